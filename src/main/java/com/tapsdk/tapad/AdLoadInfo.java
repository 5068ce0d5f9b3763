package com.tapsdk.tapad;

import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.entities.DirichletSdk$FillMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad load as the reports name it, with the ads its code bits filled.
 */
public class AdLoadInfo {
    public String requestId;
    public long mediaId;
    public long spaceId;
    public String spaceKey;
    public final long requestTime = System.currentTimeMillis();
    public final List<DirichletSdk$FillMessage> fills = new ArrayList<>();

    public synchronized void addFill(DirichletAd<?, ?> ad, long fillTime) {
        DirichletSdk$FillMessage.Builder builder = DirichletSdk$FillMessage.newBuilder();
        DirichletSdk$FillMessage fill = builder.mutable();
        DirichletSdk$FillMessage.setCodeSpaceId(fill, ad.getConfig().getNetworkSpaceId());
        DirichletSdk$FillMessage.setNetworkType(fill, NetworkType.forNumber(ad.getConfig().adNetworkType.getValue()));
        DirichletSdk$FillMessage.setTrackId(fill, ad.getTrackId());
        DirichletSdk$FillMessage.setPrice(fill, ad.getBp());
        DirichletSdk$FillMessage.setFillTime(fill, fillTime);
        DirichletSdk$FillMessage.setRebate(fill, (int) ad.getConfig().rebate);
        DirichletSdk$FillMessage.setAdnTrackId(fill, ad.getAdnTrackId());
        fills.add(builder.build());
    }
}
