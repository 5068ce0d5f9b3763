package com.taptap.sdk.update.network;

import com.taptap.sdk.base.network.annotation.Module;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.taptap.sdk.update.bean.ForceUpdateResult;
import com.taptap.sdk.update.bean.UpdateResult;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Module(name = "TapUpdate", version = "4.10.9")
@Metadata(d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001J.\u0010\b\u001a\u00020\u00072\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u0005\u001a\u00020\u00042\b\b\u0001\u0010\u0006\u001a\u00020\u0002H\u00a7@\u00a2\u0006\u0004\b\b\u0010\tJ$\u0010\r\u001a\u00020\f2\b\b\u0001\u0010\n\u001a\u00020\u00022\b\b\u0001\u0010\u000b\u001a\u00020\u0004H\u00a7@\u00a2\u0006\u0004\b\r\u0010\u000e\u00a8\u0006\u000f", d2 = {"Lcom/taptap/sdk/update/network/UpdateApiService;", "", "", "packageName", "", "versionCode", "updateId", "Lcom/taptap/sdk/update/bean/UpdateResult;", "requestUpdateInfo", "(Ljava/lang/String;ILjava/lang/String;Lkotlin/coroutines/d;)Ljava/lang/Object;", "gamePackageName", "gameVersion", "Lcom/taptap/sdk/update/bean/ForceUpdateResult;", "checkForceUpdate", "(Ljava/lang/String;ILkotlin/coroutines/d;)Ljava/lang/Object;", "tap-update_release"}, k = 1, mv = {1, 5, 1})
public interface UpdateApiService {
    @GET(value = "/app/v1/get-latest")
    @Nullable
    Object checkForceUpdate(@Query(value = "identifier") @NotNull String gamePackageName, @Query(value = "app_version_code") int gameVersion, @NotNull Continuation<? super ForceUpdateResult> continuation);

    @GET(value = "/app/v1/get-uri-by-identifier")
    @Nullable
    Object requestUpdateInfo(@Query(value = "identifier") @NotNull String packageName, @Query(value = "taptap_version_code") int versionCode, @Query(value = "update_id") @NotNull String updateId, @NotNull Continuation<? super UpdateResult> continuation);
}
