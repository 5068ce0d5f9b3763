/* Stand-in for the TapAd SDK (not served): the media settings of the global config. */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.TapAdResp;

public class MediaSettings {
    public final TapAdResp.MediaSetting setting;

    public MediaSettings(TapAdResp.MediaSetting setting) {
        this.setting = setting;
    }
}
