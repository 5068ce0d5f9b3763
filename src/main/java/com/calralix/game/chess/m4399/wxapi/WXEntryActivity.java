/*
 * Empty subclass; all of its behavior comes from WXEntryBaseActivity.
 */
package com.calralix.game.chess.m4399.wxapi;

import com.calralix.sdks.wechat.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity {
}
