package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.AdWrapper;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;

import java.util.Map;

/**
 * What the mediation asks of every inner ad; the network adapters answer the network's part.
 */
public abstract class AdBean<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> {
    public abstract void win(long winPrice);

    public abstract void loss(long winPrice, String lossReason, String winAdn);

    public abstract AdCodeBitConfig getConfig();

    public abstract void destroy();

    public abstract Map<String, Object> getDirichletExtraInfo();

    public abstract IDirichletAdListener<T, B> getListener();

    public abstract void recordId();

    public abstract boolean isValid();

    public abstract AdType getAdType();

    /** The network's own price of this ad (bidding code bits). */
    protected abstract long getNetworkPrice();

    protected abstract Map<String, Object> getMediaExtraInfo();

    /** Tells the network its ad won, at the second price. */
    public abstract void innerWin(long secondPrice, long ownPrice, String winAdn);

    public abstract void innerLoss(long winPrice, String lossReason, String winAdn);
}
