/*
 * Connects a rewarded-video ad from the Dirichlet ad SDK to the game's plugin interface.
 * submitOrder stores the activity and the IDs read from JSON, registers the OAID helper and starts
 * the SDK on the UI thread; the first load runs only from the init-success callback. loadAd, gated
 * by loadIdle and canLoad, sends requestRewardVideoAd, whose one load callback marks the ad ready
 * and tells the preload callback. requestLogin shows the ad only while the SDK reports it valid
 * and answers the show callback once, and a close starts the next load; requestPay reports
 * readiness and the last error code.
 */
package com.calralix.sdks.taptap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.Nullable;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.calralix.game.sdkcommon.SdkPlugin;
import com.calralix.game.sdkcommon.StatusCallback;
import com.tapsdk.tapad.Callback;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.UserAction;
import com.tapsdk.tapad.exceptions.AdException;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletAdLocation;
import com.tapsdk.tapad.group.DirichletAdManager;
import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

public class DirichletAdvertiseImpl implements SdkPlugin {

	private Activity m_activity;
	/**
	 * Last loaded ad; it is cleared by a load error, once shown, or when found invalid at show
	 * time.
	 */
	private DirichletRewardVideoAd rewardVideoAd = null;

	private String logTag = "taptap Dirichlet adn";
	private String mediaId = "0";
	private String mediaName = "正中靶心2";
	private String mediaKey = "YOUR_MEDIA_KEY";
	private String adUnitId = "0";
	private String userId;
	private String adTag;

	private DisplayMetrics displayMetrics;

	/**
	 * Pending requestLogin caller; each path that answers it resets it to null, so a show is
	 * answered once.
	 */
	private StatusCallback showCallback = null;
	private StatusCallback preloadCallback = null;//提交订单的回调函数

	/**
	 * Set by the load callback and cleared when loadAd starts the next request; requestPay reports
	 * it.
	 */
	private boolean adReady = false;
	/**
	 * False while a request is in flight and while a loaded ad is held; a load error, an ad close
	 * or an invalid ad at show time sets it true.
	 */
	private boolean loadIdle = true;
	private boolean loadFailed;
	private int errorCode = 0;
	private int retryCount = 0;

	/**
	 * Cleared when an ad loads and set again when it is shown or expires, so only one ad waits at a
	 * time.
	 */
	private boolean canLoad = true;

	private DirichletAdNative adNative = null;

	public void onSdkInit() {
	}

	private void doLoadAd() {
		Log.d(logTag, "taptap adn doLoadAd------>");
		requestRewardVideoAd();
	}

	private void requestRewardVideoAd() {
		if (adNative == null){
			adNative = DirichletAdManager.get().createAdNative(m_activity);
		}

		// adUnitId must parse as a long, or Long.valueOf throws NumberFormatException.
		DirichletAdRequest request = new DirichletAdRequest.Builder()
				.withSpaceId(Long.valueOf(adUnitId).longValue())
				.withUserId(userId)
				.withExtra1("td_888")
				.build();
		adNative.loadRewardVideoAd(request, new DirichletAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String msg) {
				// Errors one to five in a row each start a retry, with loadIdle set first so
				// loadAd runs; a sixth stops retries until requestPay calls loadAd.
				loadFailed = true;
				errorCode = code;
				loadIdle = true;
				rewardVideoAd = null;
				retryCount++;
				if (retryCount <= 5){
					loadAd();
				}
				if (showCallback != null) {
					showCallback.onFinish(false);
					showCallback = null;
				} else if (preloadCallback != null) {
					preloadCallback.onResult(false, adUnitId);
				}
				Log.d(logTag, "onRewardedAdShowFail, errCode: " + code + ", errMsg: " + msg);
			}

			@Override
			public void onRewardVideoAdLoad(DirichletRewardVideoAd dirichletRewardVideoAd) {
				Log.d("DirichletAd", "激励视频广告加载成功");
				// Readiness, the canLoad block and the preload report all come from this one
				// callback; loadIdle stays false while the ad is held.
				adReady = true;
				canLoad = false;
				rewardVideoAd = dirichletRewardVideoAd;
				retryCount = 0;
				if (preloadCallback != null) {
					preloadCallback.onResult(true, adUnitId);
				}
				Log.d(logTag, "onRewardVideoCached....缓存成功");
			}
		});
	}

	private void initDirichletSdk(Context context) {
		// mediaId must parse as a long. The controller allows every permission check, gives a zero
		// location and asks the OAID helper on each getDevOaid call.
		DirichletAdConfig config = new DirichletAdConfig.Builder()
				.withMediaId(Long.valueOf(mediaId).longValue()) //媒体id
				.withMediaName(mediaName) //媒体名字
				.withMediaKey(mediaKey) //媒体密钥
				.enableDebug(false) //是否打印日志文件
				.withCustomController(new DirichletAdCustomController() {

					@Override
					public boolean alist() {
						return true;
					}

					@Override
					public DirichletAdLocation getDirichletAdLocation() {
						return new DirichletAdLocation(0, 0, 0);
					}

					@Override
					public String getDevOaid() {
						String id = DeviceIdentifier.getOAID(m_activity);
						Log.d(logTag, "DeviceIdentifier->getDevOaid: " + id);
						return id;
					}

					@Override
					public boolean isCanUseWriteExternal() {
						return true;
					}

					@Override
					public boolean isCanUsePhoneState() {
						return true;
					}

					@Override
					public boolean isCanUseLocation() {
						return true;
					}

					@Override
					public boolean isCanUseWifiState() {
						return true;
					}

					@Override
					public boolean isCanUseAndroidId() {
						return true;
					}
				})
				.build();
		// Init uses the application context; only onInitSuccess starts the first load, and a
		// failed init is just logged.
		DirichletSdk.init(context.getApplicationContext(), config, new DirichletSdk.InitListener() {
			@Override
			public void onInitFail(int code, String msg) {
				Log.d("DirichletSdk", "初始化失败: " + code + ", " + msg);
			}

			@Override
			public void onInitSuccess() {
				Log.d("DirichletSdk", "初始化成功");
				loadAd();
			}
		});

		// Runs as soon as init returns, without waiting for either listener callback.
		setPersonalAdsEnabled(true);
	}

	private void initAdSdk(Context context) {
		// The OAID helper is registered before the SDK start is posted, so it is set up before
		// getDevOaid can call it; the cast needs the application context to be an Application.
		DeviceIdentifier.register((Application)m_activity.getApplicationContext());
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				initDirichletSdk(context);
				onSdkInit();
			}
		});
	}

	public void loadAd() {
		Log.d(logTag, "taptap adn loadAd");
		// A load starts only when none is in flight, submitOrder has set the activity and no
		// loaded ad waits. adReady is cleared first, so requestPay reports not ready until the
		// next load callback.
		if (loadIdle) {
			if (m_activity != null) {
				if (canLoad) {
					adReady = false;
					loadIdle = false;
					doLoadAd();
				}
			}
		}
	}

	public void setPersonalAdsEnabled(boolean enabled) {
		DirichletSdk.putMediaGlobalSettings("personal_ads_type", enabled ? "1" : "0");
	}

	public void uploadUserActions() {
		// Builds three actions with types 0, 1, 2, amounts 0, 1000, 2000 and win statuses 0, 1, 0;
		// the upload result is ignored.
		UserAction[] userActions = new UserAction[3];
		for (int i = 0; i < 3; i++) {
			UserAction userAction = new UserAction.Builder()
					.withActionType(i)
					.withActionTime(System.currentTimeMillis())
					.withAmount(i * 1000)
					.withWinStatus(i % 2)
					.build();
			userActions[i] = userAction;
		}

// 维度数据上传
		TapAdManager.get().uploadUserAction(userActions, new Callback() {
			@Override
			public void onError(AdException e) {
			}

			@Override
			public void onSuccess() {
			}
		});
	}

	@Override
	public void onActivityCreate(final Activity activity) {

	}

	@Override
	public void onActivityDestroy(Activity activity) {

	}

	@Nullable
	@Override
	public String[] getPermissions() {
		return new String[] {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
        };
	}

	@Override
	public int getPluginId() {
		return TaptapResources.IntIdsA.firstId;
	}

	@Override
	public void onActivityPause(Activity activity) {

	}

	// 显示激励广告
	@Override
	public void requestLogin(String extra, StatusCallback callback) {
		Log.e(logTag, "showRewardAds!");
		// Stored before the checks so the early return and the listener both answer through this
		// field.
		showCallback = callback;
		// An ad the SDK reports as not valid is treated like no ad: the show finishes false at
		// once, and an expired ad makes way for the next load.
		if (rewardVideoAd == null || !rewardVideoAd.isValid()) {
			// canLoad and loadIdle are both reopened because a held ad keeps them blocked, and
			// loadAd would otherwise ignore the call.
			if (rewardVideoAd != null) {
				rewardVideoAd = null;
				canLoad = true;
				loadIdle = true;
				loadAd();
			}
			if (showCallback != null) {
				showCallback.onFinish(false);
				showCallback = null;
			}
			return ;
		}

		rewardVideoAd.setRewardAdInteractionListener(new DirichletRewardVideoAd.RewardAdInteractionListener() {
			@Override
			public void onAdShow() {
				// The shown ad is dropped, so a show before the next ad fails at once.
				canLoad = true;
				rewardVideoAd = null;
				Log.d(logTag, "onRewardedAdShow");
			}

			@Override
			public void onAdClick() {
				Log.d("DirichletAd", "激励视频广告点击");
			}

			@Override
			public void onAdClose() {
				Log.d(logTag, "onRewardedAdClosed");
				// Frees the load slot and starts the next load, then answers false only if
				// onRewardVerify has not already cleared showCallback, so verify true then close
				// gives one true.
				loadIdle = true;
				loadAd();
				if (showCallback != null) {
					showCallback.onFinish(false);
					showCallback = null;
				}
			}

			@Override
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
				Log.d(logTag, "onRewardVerify: " + rewardVerify + ", rewardName: " + rewardName + ", rewardAmount: " + rewardAmount);
				if (showCallback != null) {
					showCallback.onFinish(rewardVerify);
					showCallback = null;
				}
			}
		});
		rewardVideoAd.showRewardVideoAd(m_activity);
	}

	@Override
	public void onActivityResume(Activity activity) {

	}

	@Override
	public void attachContext(Context context) {

	}

	//用户检测广告素材是否已经下载完毕
	@Override
	public void requestPay(final String extra, final StatusCallback callback) {
		Log.d(logTag, "isAdsReady: " + adReady);
		// A load started here clears adReady, so the posted report is false unless the load
		// callback runs first; errorCode is the latest error, not one from this call.
		if(loadIdle){
			loadAd();
			Log.d(logTag, "needReload! ");
		}

		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.onCode(adReady, errorCode);
			}
		});
	}

	@Override
	public void initContext(Context context) {
		Log.d(logTag, "taptap Dirichlet adn init ....");
	}

	//渠道号设置接口
	@Override
	public void setChannel(String channel) {
	}

	@Override
	public boolean initApplication(Application application) {
		return false;
	}

	@Override
	public void submitOrder(Activity activity, JSONObject params, StatusCallback callback) {
		// Only the first call takes effect, even when it stopped at an empty value or a JSON
		// error.
		if(m_activity != null){
			return;
		}

		m_activity = activity;
		preloadCallback = callback;

		displayMetrics = new DisplayMetrics();
		m_activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		try{
			mediaId = params.getString("appId");
			userId = params.getString("userId");
			mediaName = params.getString("appName");
			adUnitId = params.getString("adUnitId");
			if(params.has("appScretKey")){
				mediaKey = params.getString("appScretKey");
			}

			Log.d(logTag, "preloadAds ===>appId>" + mediaId + " appName>" + mediaName + " userId: " + userId);
			Log.d(logTag, "adUnitId: " + adUnitId);

			// appName is not checked here, so an empty name still goes on to SDK start; an empty
			// ID ends setup with no callback.
			if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(adUnitId)) {
				return;
			}

			Log.d(logTag, "TapTapAdSdkInit");

			TapAdManager.get().requestPermissionIfNecessary(m_activity, true);
			initAdSdk(m_activity);

		}catch(JSONException e) {
			Log.e(logTag, e.getLocalizedMessage(), e);
			// adUnitId is read last of the required keys, so here it still holds its default "0".
			callback.onResult(false, adUnitId);
		}
	}
}
