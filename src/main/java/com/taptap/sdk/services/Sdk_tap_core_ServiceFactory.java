package com.taptap.sdk.services;

import com.taptap.sdk.common.services.GidService;
import com.taptap.sdk.common.services.OpenLogService;
import com.taptap.sdk.gid.GidServiceImpl;
import com.taptap.sdk.initializer.api.service.InitializerService;
import com.taptap.sdk.initializer.service.InitializerServiceImpl;
import com.taptap.sdk.openlog.internal.OpenLogServiceImpl;
import com.taptap.sdk.servicemanager.ServiceManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\"\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J(\u0010\u0003\u001a$\u0012\f\u0012\n\u0012\u0006\b\u0001\u0012\u00020\u00060\u0005\u0012\u0012\u0012\u0010\u0012\f\u0012\n\u0012\u0006\b\u0001\u0012\u00020\u00060\u00050\u00070\u0004\u00a8\u0006\b", d2 = {"Lcom/taptap/sdk/services/Sdk_tap_core_ServiceFactory;", "", "()V", "provide", "", "Ljava/lang/Class;", "Lcom/taptap/sdk/servicemanager/ServiceManager$Service;", "", "tap-core_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class Sdk_tap_core_ServiceFactory {
    // Maps each service interface to the set of its implementation classes
    @NotNull
    public final Map<Class<? extends ServiceManager.Service>, Set<Class<? extends ServiceManager.Service>>> provide() {
        Map map = new LinkedHashMap<>();
        Object gidImpls = map.get(GidService.class);
        if (gidImpls == null) {
            gidImpls = SetsKt.emptySet();
            map.put(GidService.class, gidImpls);
        }
        Pair gidEntry = TuplesKt.to(GidService.class, SetsKt.plus((Set) gidImpls, GidServiceImpl.class));
        map.put(gidEntry.getFirst(), gidEntry.getSecond());
        Object initializerImpls = map.get(InitializerService.class);
        if (initializerImpls == null) {
            initializerImpls = SetsKt.emptySet();
            map.put(InitializerService.class, initializerImpls);
        }
        Pair initializerEntry = TuplesKt.to(InitializerService.class, SetsKt.plus((Set) initializerImpls, InitializerServiceImpl.class));
        map.put(initializerEntry.getFirst(), initializerEntry.getSecond());
        Object openLogImpls = map.get(OpenLogService.class);
        if (openLogImpls == null) {
            openLogImpls = SetsKt.emptySet();
            map.put(OpenLogService.class, openLogImpls);
        }
        Pair openLogEntry = TuplesKt.to(OpenLogService.class, SetsKt.plus((Set) openLogImpls, OpenLogServiceImpl.class));
        map.put(openLogEntry.getFirst(), openLogEntry.getSecond());
        return map;
    }
}
