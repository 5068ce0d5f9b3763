package com.taptap.sdk.review.internal;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\b\n\0\n\u0002\u0010\u000e\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0002", d2 = {"DEFAULT_TAP_DOWNLOAD_URL", "", "tap-review_release"}, k = 2, mv = {1, 5, 1}, xi = 48)
public final class TapReviewInternalKt {
    @NotNull
    private static final String DEFAULT_TAP_DOWNLOAD_URL = "https://www.taptap.com/mobile";
}
