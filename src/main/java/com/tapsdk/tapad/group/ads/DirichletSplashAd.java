package com.tapsdk.tapad.group.ads;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdWrapper;

import java.util.Map;

@Keep
public class DirichletSplashAd extends AdWrapper<DirichletSplashInnerAd, DirichletSplashAd> {
    private final DirichletSplashInnerAd ad;

    public DirichletSplashAd(DirichletSplashInnerAd ad) {
        super(ad);
        this.ad = ad;
        ad.setOuterAd(this);
    }

    public void show(ViewGroup container) {
        ad.show(container);
    }

    public boolean isValid() {
        return ad.isValid();
    }

    public void destroy() {
        ad.destroy();
    }

    public Map<String, Object> getDirichletExtraInfo() {
        return ad.getDirichletExtraInfo();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        if (ad.getListener() instanceof DirichletSplashInnerAd.SplashListener) {
            ((DirichletSplashInnerAd.SplashListener) ad.getListener()).interactionListener = listener;
        }
    }

    @Keep
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
