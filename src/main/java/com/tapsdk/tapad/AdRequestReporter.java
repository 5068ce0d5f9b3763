package com.tapsdk.tapad;

import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.entities.DirichletSdk$SdkFillRequest;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends the fill report of a finished load: the ads each code bit filled, to the event server.
 */
public final class AdRequestReporter {
    private static final AdRequestReporter INSTANCE = new AdRequestReporter();

    public static AdRequestReporter getInstance() {
        return INSTANCE;
    }

    public void report(DirichletAdRequest request, AdLoadInfo info, int adsCount, String extraInfo) {
        AdIdGenerator generator = AdManager.getInstance().configStore.idGenerator;
        DirichletSdk$SdkFillRequest.Builder builder = DirichletSdk$SdkFillRequest.newBuilder();
        DirichletSdk$SdkFillRequest fill = builder.mutable();
        DirichletSdk$SdkFillRequest.setRequestId(fill, info.requestId);
        DirichletSdk$SdkFillRequest.setRequestTime(fill, info.requestTime);
        DirichletSdk$SdkFillRequest.setMediaId(fill, info.mediaId);
        DirichletSdk$SdkFillRequest.setSpaceId(fill, request.spaceId);
        synchronized (info) {
            DirichletSdk$SdkFillRequest.addAllFillList(fill, new ArrayList<>(info.fills));
        }
        DirichletSdk$SdkFillRequest.setAdNum(fill, adsCount);
        DirichletSdk$SdkFillRequest.setMinaId(fill, request.minaId);
        DirichletSdk$SdkFillRequest.setAdnDevice(fill, DeviceIdStore.getInstance().getAdnDevice());
        DirichletSdk$SdkFillRequest.setExtraInfo(fill, extraInfo);
        generator.sendFillEvents(builder, new AtomicInteger(3));
    }
}
