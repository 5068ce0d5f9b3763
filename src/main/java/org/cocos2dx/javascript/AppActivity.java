package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import com.calralix.game.fragment.SplashFragment;
import com.calralix.game.receivers.BatteryChangeReceiver;
import com.calralix.game.recorder.ScreenRecorder;
import com.calralix.game.sdk.SDKProxy;
import com.calralix.game.sdkcommon.ExitCallback;
import com.calralix.game.utils.ApkInstaller;
import com.calralix.game.utils.Consts;
import com.calralix.game.utils.Logger;
import com.calralix.game.utils.NativeCall;
import com.calralix.game.utils.PatchDownloader;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.PermissionManager;

/**
 * 游戏主Activity：初始化原生模块和SDK，显示启动图直到游戏发来 onShowLoading，
 * 并把生命周期、授权和返回键转给 SDKProxy / NativeCall
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    private static final String SPLASH_TAG = "splash";
    private static AppActivity sInstance = null;
    // the launch image is an androidx fragment: this activity, a plain one as the engine's is,
    // hosts it through a FragmentController and passes its lifecycle on, as a FragmentActivity does
    private final FragmentController mFragments = FragmentController.createController(
            new FragmentHostCallback<AppActivity>(this, new Handler(Looper.getMainLooper()), 0) {
                @Override
                public AppActivity onGetHost() {
                    return AppActivity.this;
                }

                @Override
                public View onFindViewById(int id) {
                    return findViewById(id);
                }
            });

    public static AppActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.attachHost(null);
        mFragments.dispatchCreate();
        sInstance = this;

        NativeCall.getInstance().initNativeCall(this);
        PermissionManager.getInstance().setActivity(this);
        ScreenRecorder.getInstance().init(this);
        ApkInstaller.getInstance().init(this);
        PatchDownloader.getInstance().init(this);
        BatteryChangeReceiver.getInstance().register(this);

        // the saved state must reach the SDK before it is loaded
        SDKProxy.getInstance().setSavedBundle(savedInstanceState);
        // SDK 初始化结果(delayInitSDK)通知游戏
        SDKProxy.getInstance().setLoginListener(this, new ExitCallback() {
            @Override
            public void onSuccess() {
                notifySdkInit(true);
            }

            @Override
            public void onError() {
                notifySdkInit(false);
            }
        });
        SDKProxy.getInstance().onActivityCreate(this);
        SDKProxy.getInstance().onCreateState(this, savedInstanceState);

        // 启动图，游戏显示加载界面时移除
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SplashFragment(), SPLASH_TAG)
                .commit();
        mFragments.dispatchActivityCreated();
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments.getSupportFragmentManager();
    }

    private void notifySdkInit(boolean success) {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "initSDKDone");
            JSONObject data = new JSONObject();
            data.put("success", success);
            msgObj.put("args", data);
            NativeCall.getInstance().callJs(msgObj.toString());
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    public void removeLaunchImage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment splash = getSupportFragmentManager().findFragmentByTag(SPLASH_TAG);
                if (splash != null) {
                    getSupportFragmentManager().beginTransaction().remove(splash).commitAllowingStateLoss();
                    Logger.debug(TAG, "launch image removed");
                }
            }
        });
    }

    public void keepAlive(boolean keep) {
        Logger.debug(TAG, "keepAlive " + keep);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.dispatchResume();
        SDKProxy.getInstance().onAppResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
        SDKProxy.getInstance().onAdClose(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchDestroy();
        SDKProxy.getInstance().onGameDestroy(this);
        BatteryChangeReceiver.getInstance().unregister(this);
        ScreenRecorder.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Consts.REQUEST_PRJ_CODE) {
            ScreenRecorder.getInstance().onActivityResult(requestCode, resultCode, data);
        } else {
            SDKProxy.getInstance().handleActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onPermissionsResult(requestCode, permissions, grantResults);
        SDKProxy.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        SDKProxy.getInstance().onIntentChanged(this, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKProxy.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKProxy.getInstance().onConfigChanged(this, newConfig);
    }

    @Override
    public void onBackPressed() {
        // 返回键交给游戏处理，游戏决定后以 exitGame 回复
        NativeCall.getInstance().onBackPressed();
    }
}
