/*
 * Combines several ad plugins behind one SdkPlugin. initContext loads the BU, GDT and CORAL
 * implementations by class name, and lifecycle, attachContext and submitOrder calls are forwarded
 * to each plugin that loaded, with their permissions merged. requestPay rolls a weighted random
 * order of BU and GDT in chooseAdsType, and loadWithFallback calls each plugin's requestPay in
 * turn until one succeeds or the order runs out. requestLogin delegates to the type in
 * currentAdsType and then rolls again. Weights come from the order passed to submitOrder, and
 * CORAL is loaded but never queued.
 */
package com.calralix.sdks.calralix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.calralix.game.sdkcommon.SdkPlugin;
import com.calralix.game.sdkcommon.StatusCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseImpl implements SdkPlugin {
    private String logTag = "AggregateAds";

    /**
     * Each plugin that loads is also stored in adsImpls under its type; a field stays null if its
     * class could not be instantiated.
     */
    private SdkPlugin buAds = null;
    private SdkPlugin gdtAds = null;
    private SdkPlugin coralAds = null;

    /**
     * These fields drive the roll in chooseAdsType, while the adsWeights map gates loading; the
     * fields start at 50 but the map stays empty until submitOrder fills it.
     */
    private int buAdsWeight = 50;
    private int gdtAdsWeight = 50;

    /**
     * Starts as GDTADS, so a requestLogin before any roll delegates to the GDT plugin.
     */
    private AdType currentAdsType = AdType.GDTADS;

    enum AdType {
        GDTADS,
        BUADS,
        CORAL,
    }

    /**
     * Types left to try for the current roll, refilled by chooseAdsType.
     */
    private List<AdType> adsOrder = null;
    private HashMap<AdType, SdkPlugin> adsImpls = null;
    private HashMap<AdType, Integer> adsWeights = null;

    /*
     * 按顺序依次加载广告，失败时尝试下一个
     */
    private void loadWithFallback(final String adsId, final StatusCallback callback) {
        // adsOrder is consumed from the front, so each type is tried at most once per roll. Before
        // submitOrder sets the weights every type is skipped and the callback gets (false,
        // lastErrorCode).
        if (adsOrder.size() > 0) {
            AdType cur = adsOrder.get(0);
            adsOrder.remove(0);
            // A type is skipped if it has no weight entry, a weight of 0 or less, or a plugin that
            // failed to load.
            if (adsWeights.containsKey(cur) && adsWeights.get(cur) > 0) {
                currentAdsType = cur;
                SdkPlugin impl = adsImpls.get(currentAdsType);
                if (impl != null) {
                    impl.requestPay(adsId, new StatusCallback() {
                        @Override
                        public void onCode(boolean success, int code) {
                            // A failure from the last queued type goes straight to the caller with
                            // its own code; lastErrorCode only records failures that lead to
                            // another attempt.
                            if (success || adsOrder.size() <= 0) {
                                callback.onCode(success, code);
                            } else {
                                lastErrorCode = code;
                                loadWithFallback(adsId, callback);
                            }
                        }
                    });
                    return;
                }
            }

            loadWithFallback(adsId, callback);
        } else {
            callback.onCode(false, lastErrorCode);
        }
    }

    /**
     * Code from the last failure that triggered a fallback, in this or any earlier request; it
     * starts at 0.
     */
    private int lastErrorCode = 0;


    private void chooseAdsType() {
        adsOrder.clear();
        // r is uniform over 0 to sum minus 1; with weights 30 and 70, the 30 values below 30 put
        // BU first and the other 70 put GDT first; with both weights 0, r is 0 and GDT goes first.
        int r = (int) (Math.random() *(buAdsWeight + gdtAdsWeight));
        if (r < this.buAdsWeight) {
            currentAdsType = AdType.BUADS;
            adsOrder.add(AdType.BUADS);
            adsOrder.add(AdType.GDTADS);
        } else {
            currentAdsType = AdType.GDTADS;
            adsOrder.add(AdType.GDTADS);
            adsOrder.add(AdType.BUADS);
        }
        Log.d(logTag, String.format("random cur ads type, buads[1:%d] vs gdt[0:%d], r=%d, winner: ", buAdsWeight, gdtAdsWeight, r) + currentAdsType);
    }

    public AdvertiseImpl(){
        this.adsImpls = new HashMap<>();
        this.adsWeights = new HashMap<>();
        this.adsOrder = new ArrayList<>();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // Lifecycle calls reach only plugins in adsImpls, so initContext must run first, and the
        // order among plugins follows HashMap iteration.
        for (Map.Entry<AdType, SdkPlugin> p:adsImpls.entrySet()) {
            p.getValue().onActivityCreate(activity);
        }
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        for (Map.Entry<AdType, SdkPlugin> p:adsImpls.entrySet()) {
            p.getValue().onActivityDestroy(activity);
        }
    }

    @Nullable
    @Override
    public String[] getPermissions() {
        // The set drops permissions requested by more than one plugin; the result is an empty
        // array, never null, when no plugin asks for any.
        Set<String> permissions=new HashSet<>();
        for (Map.Entry<AdType, SdkPlugin> p: adsImpls.entrySet()) {
            String[] requestPermissions = p.getValue().getPermissions();
            if (requestPermissions != null) {
                for (int j = 0; j < requestPermissions.length; j++) {
                    permissions.add(requestPermissions[j]);
                }
            }
        }
        return permissions.toArray(new String[0]);
    }

    @Override
    public int getPluginId() {
        // The aggregate reports the BU plugin's id as its own, or -1 (no id) without it.
        return buAds != null ? buAds.getPluginId() : -1;
    }

    @Override
    public void onActivityPause(Activity activity) {
        for (Map.Entry<AdType, SdkPlugin> p:adsImpls.entrySet()) {
            p.getValue().onActivityPause(activity);
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        for (Map.Entry<AdType, SdkPlugin> p:adsImpls.entrySet()) {
            p.getValue().onActivityResume(activity);
        }
    }

    @Override
    public void attachContext(Context context) {
        for (Map.Entry<AdType, SdkPlugin> p:adsImpls.entrySet()) {
            p.getValue().attachContext(context);
        }
    }

    @Override
    public void requestLogin(String adPosId, StatusCallback callback) {
        // Delegates to whatever type currentAdsType holds at this moment, with no fallback to the
        // other type.
        SdkPlugin impl = adsImpls.get(currentAdsType);
        if (null == impl) {
            callback.onFinish(false);
            Log.e(logTag, "can't find impl for ads sdk type = " + currentAdsType);
            return;
        }
        impl.requestLogin(adPosId, callback);
        // Rolls after delegating so the next call gets a new pick; when no plugin is found the
        // method returns before this and keeps the current type.
        chooseAdsType();
    }

    @Override
    public void requestPay(String adPosId, final StatusCallback callback) {
        // Each request rolls a fresh order, so every type can serve or fall back. A failure rolls
        // again, and a success leaves currentAdsType on the type that served for the show.
        chooseAdsType();
        loadWithFallback(adPosId, new StatusCallback() {
            @Override
            public void onCode(boolean success, int code) {
                if (!success) {
                    chooseAdsType();
                }
                callback.onCode(success, code);
            }
        });
    }

    @Override
    public void initContext(Context context) {
        // Each plugin is loaded only while its field is null, so a later call retries only classes
        // that failed to instantiate; one whose initContext throws stays assigned but out of
        // adsImpls.
        if (buAds == null) {
            try {
                // Class.newInstance needs a public no-argument constructor; a class absent from
                // the build throws ClassNotFoundException, which is logged and leaves that type
                // unavailable.
                buAds = (SdkPlugin) Class.forName("com.calralix.sdks.buads.AdvertiseImpl").newInstance();
                buAds.initContext(context);
                adsImpls.put(AdType.BUADS, buAds);
            } catch (Exception e) {
                Log.e(logTag, e.getLocalizedMessage(), e);
            }
        }
        if (gdtAds == null) {
            try {
                gdtAds = (SdkPlugin) Class.forName("com.calralix.sdks.gdtads.AdvertiseImpl").newInstance();
                gdtAds.initContext(context);
                adsImpls.put(AdType.GDTADS, gdtAds);
            } catch (Exception e) {
                Log.e(logTag, e.getLocalizedMessage(), e);
            }
        }
        if (coralAds == null) {
            try {
                coralAds = (SdkPlugin) Class.forName("com.calralix.sdks.coralads.AdvertiseImpl").newInstance();
                coralAds.initContext(context);
                adsImpls.put(AdType.CORAL, coralAds);
            } catch (Exception e) {
                Log.e(logTag, e.getLocalizedMessage(), e);
            }
        }
    }

    @Override
    public void setChannel(String channel) {

    }

    @Override
    public boolean initApplication(Application application) {
        return false;
    }

    @Override
    public void submitOrder(Activity activity, JSONObject order, StatusCallback callback) {
        for (Map.Entry<AdType, SdkPlugin> p:adsImpls.entrySet()) {
            p.getValue().submitOrder(activity, order, callback);
        }


        // If "buadsOdd" is read but "gdtadsOdd" is missing, the BU weight is stored while GDT
        // keeps its old field value and gets no map entry, so loads skip GDT.
        try {
            buAdsWeight = order.getInt("buadsOdd");
            adsWeights.put(AdType.BUADS, buAdsWeight);
            gdtAdsWeight = order.getInt("gdtadsOdd");
            adsWeights.put(AdType.GDTADS, gdtAdsWeight);
        } catch (JSONException e) {
            Log.e(logTag, e.toString(), e);
        }

        // Rolls again so the next load uses the new weights.
        chooseAdsType();
    }
}
