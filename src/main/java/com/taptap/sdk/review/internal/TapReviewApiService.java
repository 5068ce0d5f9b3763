package com.taptap.sdk.review.internal;

import com.taptap.sdk.base.network.annotation.Module;
import com.taptap.sdk.base.network.annotation.RequiresAuthorization;
import retrofit2.http.POST;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Module(name = "TapSDKCore", version = "4.10.9")
@RequiresAuthorization
@Metadata(d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bc\u0018\u00002\u00020\u0001J\u0010\u0010\u0003\u001a\u00020\u0002H\u00a7@\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/taptap/sdk/review/internal/TapReviewApiService;", "", "Lcom/taptap/sdk/review/internal/TapCrossAppCode;", "fetchCrossAppCode", "(Lkotlin/coroutines/d;)Ljava/lang/Object;", "tap-review_release"}, k = 1, mv = {1, 5, 1})
interface TapReviewApiService {
    @POST(value = "/sdk-core/v1/cross-app-code")
    @Nullable
    Object fetchCrossAppCode(@NotNull Continuation<? super TapCrossAppCode> continuation);
}
