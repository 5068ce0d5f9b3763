/*
 * Connects a rewarded-video ad to the game's plugin interface. submitOrder stores the activity and
 * the IDs read from JSON, then starts the ad SDK on the UI thread, which then loads the first ad.
 * loadAd, gated by the loadIdle and canLoad flags, sends requestRewardVideoAd. Its listener
 * records the ad, readiness and last error, and tells the preload callback. requestLogin shows the
 * held ad and answers the show callback once, and a close or video error starts the next load;
 * requestPay reports readiness and the last error code.
 */
package com.calralix.sdks.taptap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.Nullable;

import com.calralix.game.sdkcommon.SdkPlugin;
import com.calralix.game.sdkcommon.StatusCallback;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.Callback;
import com.tapsdk.tapad.CustomUser;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.UserAction;
import com.tapsdk.tapad.exceptions.AdException;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseImpl implements SdkPlugin {

	private Activity m_activity;
	/**
	 * Last loaded ad. It is cleared by a load error and once shown, and requestLogin answers false
	 * at once while it is null.
	 */
	private TapRewardVideoAd rewardVideoAd = null;

	private String logTag = "taptap adn";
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
	/**
	 * Never cleared: it is told of every cached ad and of load errors that arrive while no show is
	 * pending.
	 */
	private StatusCallback preloadCallback = null;//提交订单的回调函数

	private boolean adReady = false;
	/**
	 * False while a request is in flight and while a loaded ad is held; a load error, an ad close
	 * or a video error sets it true so loadAd can run.
	 */
	private boolean loadIdle = true;
	private boolean loadFailed;
	/**
	 * Code of the latest load error, 0 until one arrives; a later success does not reset it.
	 */
	private int errorCode = 0;
	private int retryCount = 0;

	/**
	 * Cleared when an ad is cached and set again when one loads or is shown, so loadAd ignores
	 * calls while a cached ad waits.
	 */
	private boolean canLoad = true;

	private TapAdNative adNative = null;

	public void onSdkInit() {
	}

	private void doLoadAd() {
		Log.d(logTag, "taptap adn doLoadAd------>");
		requestRewardVideoAd();
	}

	private void requestRewardVideoAd() {
		if (adNative == null){
			adNative = TapAdManager.get().createAdNative(m_activity);
		}

		// adUnitId must be a decimal int, or parseInt throws NumberFormatException.
		AdRequest request = new AdRequest.Builder()
				.withSpaceId(Integer.parseInt(adUnitId))
				.withExtra1("td_888")
				.withUserId(userId)
				.build();
		adNative.loadRewardVideoAd(request, new TapAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String msg) {
				// loadIdle must be true before the retry, since loadAd runs only then. Errors one
				// to five in a row each start a new load; the sixth stops the chain until
				// requestPay calls loadAd again.
				loadFailed = true;
				errorCode = code;
				loadIdle = true;
				rewardVideoAd = null;
				retryCount++;
				if (retryCount <= 5){
					loadAd();
				}
				// A pending show is answered false; otherwise the preload caller gets the failure.
				if (showCallback != null) {
					showCallback.onFinish(false);
					showCallback = null;
				} else if (preloadCallback != null) {
					preloadCallback.onResult(false, adUnitId);
				}
				Log.d(logTag, "onRewardedAdShowFail, errCode: " + code + ", errMsg: " + msg);
			}

			@Override
			public void onRewardVideoAdLoad(TapRewardVideoAd tapRewardVideoAd) {
				// Only onRewardVideoCached sets adReady and reports to the preload caller;
				// loadIdle stays false, so no second load starts while this ad is held.
				canLoad = true;
				rewardVideoAd = tapRewardVideoAd;
				retryCount = 0;
				Log.d(logTag, "onRewardVideoAdLoad");
			}

			@Override
			public void onRewardVideoCached(TapRewardVideoAd tapRewardVideoAd) {
				adReady = true;
				canLoad = false;
				rewardVideoAd = tapRewardVideoAd;
				retryCount = 0;
				if (preloadCallback != null) {
					preloadCallback.onResult(true, adUnitId);
				}
				Log.d(logTag, "onRewardVideoCached....缓存成功");
			}
		});
	}

	/**
	 * mediaId must be a decimal int. The controller allows every permission check and gives no
	 * OAID, a zero location and a fixed user profile; the SDK starts with m_activity, not the
	 * context argument.
	 */
	private void initTapAdSdk(Context context) {
		TapAdConfig config = new TapAdConfig.Builder()
				.withMediaId(Integer.parseInt(mediaId))
				.withMediaName(mediaName)
				.withMediaKey(mediaKey)
				.withMediaVersion("1")
				.enableDebug(true) //是否打印日志文件
				.shakeEnabled(true) //摇一摇是否打开
				.withGameChannel("taptap")
				.withCustomController(new TapAdCustomController() {
					@Override
					public boolean alist() {
						return true;
					}

					@Override
					public boolean isCanUseWifiState() {
						return true;
					}

					@Override
					public String getDevOaid() {
						return null;
					}

					@Override
					public boolean isCanUseWriteExternal() {
						return true;
					}

					@Override
					public TapAdLocation getTapAdLocation() {
						return new TapAdLocation(0, 0, 0);
					}

					@Override
					public CustomUser provideCustomUser() {
						return new CustomUser.Builder()
								.withRealAge(18)
								.withRealSex(0)
								.withAvatarSex(0)
								.withAvatarLevel(10)
								.withNewUserStatus(0)
								.withPayedUserStatus(1)
								.withBeginMissionFinished(1)
								.withAvatarPayedToolCnt(1)
								.build();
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
					public boolean isCanUseAndroidId() {
						return true;
					}
				})
				.build();
		TapAdSdk.init(m_activity, config);

		setPersonalAdsEnabled(true);
	}

	private void initAdSdk(Context context) {
		// Init, onSdkInit and the first loadAd run in that order in one UI-thread task, so loading
		// follows init.
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				initTapAdSdk(context);
				onSdkInit();

				loadAd();
			}
		});
	}

	public void loadAd() {
		Log.d(logTag, "taptap adn loadAd");
		// A load starts only when none is in flight, submitOrder has set the activity and no
		// cached ad waits; otherwise the call does nothing. adReady is cleared first, so
		// requestPay reports not ready until the new ad is cached.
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
		TapAdSdk.putMediaGlobalSettings("personal_ads_type", enabled ? "1" : "0");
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
		showCallback = callback;
		if (rewardVideoAd == null) {
			if (showCallback != null) {
				showCallback.onFinish(false);
				showCallback = null;
			}
			return ;
		}

		rewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
			@Override
			public void onAdShow(TapRewardVideoAd tapRewardVideoAd) {
				// canLoad is set again here so the load started on close or error can run, and the
				// shown ad is dropped so a show before the next ad fails at once.
				canLoad = true;
				rewardVideoAd = null;
				Log.d(logTag, "onRewardedAdShow");
			}

			@Override
			public void onAdValidShow(TapRewardVideoAd tapRewardVideoAd) {

			}

			@Override
			public void onAdClick(TapRewardVideoAd tapRewardVideoAd) {

			}

			@Override
			public void onAdClose(TapRewardVideoAd tapRewardVideoAd) {
				// Frees the load slot and starts the next load, then answers false only if
				// onRewardVerify has not already cleared showCallback. So verify true then close
				// gives one true, and a close with no verify gives one false.
				Log.d(logTag, "onRewardedAdClosed");
				loadIdle = true;
				loadAd();
				if (showCallback != null) {
					showCallback.onFinish(false);
					showCallback = null;
				}
			}

			@Override
			public void onVideoComplete(TapRewardVideoAd tapRewardVideoAd) {
				Log.d(logTag, "onVideoComplete");
			}

			@Override
			public void onVideoError(TapRewardVideoAd tapRewardVideoAd) {
				loadIdle = true;
				loadAd();
				if (showCallback != null) {
					showCallback.onFinish(false);
					showCallback = null;
				}
				Log.d(logTag, "onVideoError");
			}

			@Override
			public void onSkippedVideo(TapRewardVideoAd tapRewardVideoAd) {
				Log.d(logTag, "onSkippedVideo");
				// Answers false but starts no load; that waits for a close, a video error or
				// requestPay.
				if (showCallback != null) {
					showCallback.onFinish(false);
					showCallback = null;
				}
			}

			@Override
			public void onRewardVerify(TapRewardVideoAd tapRewardVideoAd, boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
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
		// A load started here clears adReady, so the posted report is false unless a cache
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
		Log.d(logTag, "taptap adn init ....");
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

			// An empty value ends setup with no SDK start and no callback.
			if(mediaId == null || mediaId.isEmpty()){
				return;
			}
			if(mediaName == null || mediaName.isEmpty()){
				return;
			}
			if(adUnitId == null || adUnitId.isEmpty()){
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
