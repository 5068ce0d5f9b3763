package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.AdManager;
import com.tapsdk.tapad.group.DirichletAdConfig;

/**
 * The device's OAID as the app supplies it through its custom controller. Never null: an
 * unknown OAID is empty, so it can be hashed and put into a message.
 */
public final class OaidModel {
    public static String getOaid() {
        DirichletAdConfig config = AdManager.getInstance().adConfig;
        String oaid = config == null || config.mCustomController == null ? null : config.mCustomController.getDevOaid();
        return oaid == null ? "" : oaid;
    }
}
