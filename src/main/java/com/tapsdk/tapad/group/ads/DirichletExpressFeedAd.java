/*
 * Public express feed wrapper around DirichletExpressFeedInnerAd: the constructor links the inner
 * ad back to this wrapper, and most methods forward to it. setExpressRenderListener stores the
 * callback on the inner listener when that listener is an ExpressFeedListener.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdWrapper;
import com.tapsdk.tapad.group.ads.feed.FeedOption;

import java.util.Map;

@Keep
public class DirichletExpressFeedAd extends AdWrapper<DirichletExpressFeedInnerAd,DirichletExpressFeedAd> {
    /**
     * The inner ad that every method forwards to; set once in the constructor.
     */
    DirichletExpressFeedInnerAd ad;

    /**
     * Render and interaction callbacks stored on the inner ad's ExpressFeedListener.
     */
    @Keep
    public interface ExpressRenderListener {
        void onAdShow(View ad);

        void onAdClicked(View ad);

        void onAdClosed(View ad);

        void onRenderSuccess(View ad);

        void onRenderFail(View ad, DirichletExpressFeedAd express, int code, String msg);
    }

    public DirichletExpressFeedAd(DirichletExpressFeedInnerAd ad) {
        super(ad);
        this.ad = ad;
        // 设置内部对外广告
        ad.setOuterAd(this);
    }

    public void destroy() {
        ad.destroy();
    }

    public Map<String, Object> getDirichletExtraInfo() {
        return ad.getDirichletExtraInfo();
    }

    public boolean isValid() {
        return ad.isValid();
    }

    public void loss(long winPrice, String lossReason, String winAdn) {
        ad.loss(winPrice, lossReason, winAdn);
    }


    /**
     * 触发渲染
     */
    public void render(FeedOption option) {
        ad.render(option);
    }

    public void render(Activity activity, FeedOption option) {
        ad.render(activity, option);
    }



    /**
     * With any other listener type the callback is not stored and the call does nothing.
     */
    public void setExpressRenderListener(ExpressRenderListener expressRenderListener) {
        if (ad.getListener() instanceof DirichletExpressFeedInnerAd.ExpressFeedListener) {
            ((DirichletExpressFeedInnerAd.ExpressFeedListener) ad.getListener()).renderListener = expressRenderListener;
        }

    }

    public void win(long winPrice) {
        ad.win(winPrice);
    }


}
