/*
 * Declares no members of its own; all behaviour is inherited from WXEntryBaseActivity.
 */
package com.calralix.game.td.wxapi;

import com.calralix.sdks.wechat.WXEntryBaseActivity;

public class WXPayEntryActivity extends WXEntryBaseActivity {
}
