/*
 * Loads one or more express feed ads from the GDT SDK. After the init check, the accepted size is
 * converted from pixels to dp and passed with the space id to a NativeExpressAD, which is asked
 * for the configured number of ads. Its listener wraps every returned view in a
 * TapGDTExpressFeedAd, records each view and wrapper pair in a map and reports the whole list.
 * Later render, exposure, click and close events find their wrapper by view and go to that
 * wrapper's listener.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;
import com.tapsdk.tapad.group.model.ExpressFeedAdLoadRunnable;
import com.tapsdk.tapad.group.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class TapGDTExpressFeedAdLoadRunnable extends ExpressFeedAdLoadRunnable {

    /**
     * Every wrapper built in onADLoaded receives this loader. Each loadAd call replaces it.
     */
    NativeExpressAD nativeExpressAD;

    @Override
    protected void loadAd(
            @NonNull Context context,
            @NonNull DirichletAdRequest adRequest,
            @NonNull IAdIpc.IAdLoadListener<DirichletExpressFeedInnerAd> listener
    ) {
        //需要保证初始化流程完成
        if (!TapGDTManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "gdt sdk not init");
            return;
        }

        // The (int) cast truncates the dp value. A result of 0 is replaced by -1 for width and by
        // -2 for height. For example, an accepted width of 0 px, or any width under 1 dp, becomes
        // ADSize width -1.
        int width = (int) UIUtils.pxToDp(context, adRequest.expressViewAcceptedWidth);
        int h = (int) UIUtils.pxToDp(context, adRequest.expressViewAcceptedHeight);
        if (h == 0) {
            h = -2;
        }
        if (width == 0) {
            width = -1;
        }
        nativeExpressAD = new NativeExpressAD(context, new ADSize(width, h)
                , config.getNetworkSpaceId(), new NativeExpressAD.NativeExpressADListener() {
            // Both live inside the listener object, so each loadAd call gets its own
            // view-to-wrapper map and its own success flag.
            final ConcurrentHashMap<NativeExpressADView, TapGDTExpressFeedAd> map = new ConcurrentHashMap<>();
            boolean loadSuccess = false;

            @Override
            public void onNoAD(AdError adError) {
                // After onADLoaded has run, a later onNoAD is only logged and is not reported as a
                // load failure. The load listener therefore gets no failure after its success.
                if (!loadSuccess) {
                    listener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    Log.i("TapADN", "广告渲染失败，失败原因" + adError.getErrorCode() + "," + adError.getErrorMsg());

                }

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                loadSuccess = true;
                List<DirichletExpressFeedInnerAd> adList = new ArrayList<>();
                for (NativeExpressADView nativeExpressADView : list) {
                    TapGDTExpressFeedAd ad = new TapGDTExpressFeedAd(nativeExpressAD,
                            nativeExpressADView);
                    // Registering the view here is what lets the per-view callbacks below find
                    // this wrapper.
                    map.put(nativeExpressADView, ad);
                    adList.add(ad);
                }
                listener.onLoadSuccess(adList);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // Views never registered in onADLoaded are ignored, and a null lookup also
                // returns, so no event reaches a missing wrapper. The same guard repeats in each
                // per-view callback below.
                if (!map.containsKey(nativeExpressADView)) {
                    return;
                }
                DirichletExpressFeedInnerAd ad = map.get(nativeExpressADView);
                if (ad == null) {
                    return;
                }
                // The SDK callback supplies only the view, so render failures carry the fixed code
                // -1 and an empty message.
                ad.getListener().onRenderFail(ad, nativeExpressADView, -1, "");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (!map.containsKey(nativeExpressADView)) {
                    return;
                }
                DirichletExpressFeedInnerAd ad = map.get(nativeExpressADView);
                if (ad == null) {
                    return;
                }
                ad.getListener().onRenderSuccess(ad, nativeExpressADView, 0, 0);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                if (!map.containsKey(nativeExpressADView)) {
                    return;
                }
                DirichletExpressFeedInnerAd ad = map.get(nativeExpressADView);
                if (ad == null) {
                    return;
                }
                ad.getListener().onShow(ad, nativeExpressADView);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                if (!map.containsKey(nativeExpressADView)) {
                    return;
                }
                DirichletExpressFeedInnerAd ad = map.get(nativeExpressADView);
                if (ad == null) {
                    return;
                }
                ad.getListener().onClick(ad, nativeExpressADView, null);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                if (!map.containsKey(nativeExpressADView)) {
                    return;
                }
                DirichletExpressFeedInnerAd ad = map.get(nativeExpressADView);
                if (ad == null) {
                    return;
                }
                ad.getListener().onClose(ad);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });
        // The space config supplies the number of ads requested.
        nativeExpressAD.loadAD(config.getSpaceConfig().getAdsCount());
    }

}
