/*
 * Receives WeChat's callbacks: every intent the activity gets, at creation or later, is passed to
 * the shared WechatWrapper, which calls back onReq or onResp here. onResp routes login, share and
 * pay responses to the wrapper by command type and then closes the activity.
 */
package com.calralix.sdks.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {


	@Override
	public void onCreate(Bundle bundle) {
		android.util.Log.d("WXEntryBaseActivity", "============ onCreate!!!!!!");
		super.onCreate(bundle);
        // If WechatWrapper has no API yet, the intent is dropped and neither handler runs.
        WechatWrapper.getInstance().handleIntent(this.getIntent(), this);
	}

    @Override
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WechatWrapper.getInstance().handleIntent(intent, this);
    }

    @Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are not handled; the activity just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            android.util.Log.d("loginWithWechat", "got resp! errorCode = " + resp.errCode);
            WechatWrapper.getInstance().onLoginResp((SendAuth.Resp)resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            android.util.Log.d("shareApp2Wechat", "got resp! errorCode = " + resp.errCode);
            WechatWrapper.getInstance().onShareResp(resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            android.util.Log.d("payWithWechat", "got resp! errorCode = " + resp.errCode);
            WechatWrapper.getInstance().onPayResp(resp);
        }else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Mini program launch responses are only logged, and any other type falls through to
            // finish.
            android.util.Log.d("openMiniProgram", "got resp! errorCode = " + resp.errCode);
        }
        finish();
    }
}
