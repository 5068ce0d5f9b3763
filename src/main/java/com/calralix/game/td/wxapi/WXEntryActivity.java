/*
 * Declares no members of its own and relies entirely on WXEntryBaseActivity.
 */
package com.calralix.game.td.wxapi;

import com.calralix.sdks.wechat.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity {
}
