/*
 * Own code in Lottie's package, beside the library's classes. Lottie keeps PathContent and a trim
 * path's type and listeners package-private; com.tapsdk.tapad.EllipseContent, an ellipse content
 * outside this package, reaches them here.
 */
package com.airbnb.lottie.animation.content;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;

public final class PackageAccess {
    /** Lottie's PathContent, for an implementer outside this package. */
    public interface PathContent extends com.airbnb.lottie.animation.content.PathContent {
    }

    /** A trim path of type 1: it trims the shapes it follows together. */
    public static boolean trimsSimultaneously(TrimPathContent trimPath) {
        return trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY;
    }

    public static void addListener(TrimPathContent trimPath, BaseKeyframeAnimation.AnimationListener listener) {
        trimPath.addListener(listener);
    }
}
