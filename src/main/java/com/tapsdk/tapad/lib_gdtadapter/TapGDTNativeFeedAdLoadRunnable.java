package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.model.NativeFeedAdLoadRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the space's count of native ads and wraps each one as a TapGDTNativeFeedInnerAd.
 */
@Keep
public class TapGDTNativeFeedAdLoadRunnable extends NativeFeedAdLoadRunnable {

    @Override
    protected void loadAd(@NonNull Context context, @NonNull DirichletAdRequest adRequest,
                          @NonNull IAdIpc.IAdLoadListener<DirichletNativeFeedInnerAd> listener) {
        if (!TapGDTManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "gdt sdk not init");
            return;
        }
        new NativeUnifiedAD(context, config.getNetworkSpaceId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                List<DirichletNativeFeedInnerAd> ads = new ArrayList<>();
                for (NativeUnifiedADData data : list) {
                    ads.add(new TapGDTNativeFeedInnerAd(data, adRequest, context));
                }
                listener.onLoadSuccess(ads);
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onLoadFail(error.getErrorCode(), error.getErrorMsg());
            }
        }).loadData(config.getSpaceConfig().getAdsCount());
    }
}
