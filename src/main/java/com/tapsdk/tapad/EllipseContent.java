/*
 * Builds and caches an ellipse outline as four cubic Bézier arcs whose size and centre come from
 * keyframe animations. The constructor registers both animations with the layer and listens to
 * them. Any value change marks the cached path stale and invalidates the drawable, and the next
 * getPath rebuilds it. setContents picks up a preceding trim path, which getPath applies after
 * building the shape, and value callbacks can replace the output of the size or position
 * animation.
 */
package com.tapsdk.tapad;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.content.PackageAccess;
import com.airbnb.lottie.animation.content.PackageAccess.PathContent;
import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 椭圆
 */
public final class EllipseContent implements PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
    public final String name;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation<?, PointF> positionAnimation;
    public final PointKeyframeAnimation pointAnimation;
    public final CircleShape shapeData;

    public final Path path = new Path();

    public boolean pathDirty;
    @Nullable
    public TrimPathContent trimPath;

    /**
     * The size animation must be a PointKeyframeAnimation or the cast fails. Both animations are
     * added to the layer so it advances them, and they report back here through onValueChanged.
     */
    public EllipseContent(LottieDrawable drawable, BaseLayer layer, CircleShape ellipse) {
        this.name = ellipse.getName();
        this.drawable = drawable;
        this.pointAnimation = (PointKeyframeAnimation) ellipse.getSize().createAnimation();
        this.positionAnimation = ellipse.getPosition().createAnimation();
        this.shapeData = ellipse;

        layer.addAnimation(pointAnimation);
        layer.addAnimation(positionAnimation);
        pointAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // Here false means the cached path is stale; getPath treats true as valid and rebuilds
        // otherwise.
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only trim paths with type 1 are kept. If several qualify, the last one wins, and
                // this content subscribes to each one it picks.
                if (PackageAccess.trimsSimultaneously(trimPath)) {
                    this.trimPath = trimPath;
                    PackageAccess.addListener(this.trimPath, this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        // Returns the cached path while it is still valid, avoiding a rebuild on every draw.
        if (pathDirty) {
            return path;
        }

        path.reset();

        PointF size = (PointF) pointAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        // Control points sit this fraction of the half-axis from each arc's end, the usual cubic
        // approximation of a quarter ellipse. For example, size 100 by 60 gives offsets of about
        // 27.6 and 16.6.
        float ellipseMagicNumber = 0.55228f;
        float cpOffsetWidth = ellipseMagicNumber * halfWidth;
        float cpOffsetHeight = ellipseMagicNumber * halfHeight;
        path.reset();
        // Both directions start at the top point. Reversed runs through left, bottom and right,
        // while the default runs through right, bottom and left.
        if (shapeData.isReversed()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - cpOffsetWidth, -halfHeight, -halfWidth, 0 - cpOffsetHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + cpOffsetHeight, 0 - cpOffsetWidth, halfHeight, 0, halfHeight);
            path.cubicTo(0 + cpOffsetWidth, halfHeight, halfWidth, 0 + cpOffsetHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - cpOffsetHeight, 0 + cpOffsetWidth, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + cpOffsetWidth, -halfHeight, halfWidth, 0 - cpOffsetHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + cpOffsetHeight, 0 + cpOffsetWidth, halfHeight, 0, halfHeight);
            path.cubicTo(0 - cpOffsetWidth, halfHeight, -halfWidth, 0 + cpOffsetHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - cpOffsetHeight, 0 - cpOffsetWidth, -halfHeight, 0, -halfHeight);
        }

        // The shape is built around the origin, then shifted so its centre lands on the animated
        // position.
        PointF position = positionAnimation.getValue();
        path.offset(position.x, position.y);

        path.close();

        // The trim is applied after closing, so it cuts the finished outline.
        Utils.applyTrimPathIfNeeded(path, trimPath);

        pathDirty = true;

        return path;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Only ellipse size and position are animatable here; callbacks for other properties are
        // ignored.
        if (property == LottieProperty.ELLIPSE_SIZE) {
            pointAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.POSITION) {
            positionAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
