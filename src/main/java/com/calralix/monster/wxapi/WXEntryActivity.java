/*
 * Declares WXEntryActivity in this package as a bare WXEntryBaseActivity subclass that overrides
 * nothing.
 */
package com.calralix.monster.wxapi;

import com.calralix.sdks.wechat.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity {
}
