/*
 * Frames a PulseContentView with a GlowView, sizing this frame to the content plus an inset on
 * every side so the blurred glow has room. updateState forwards progress, state and the active
 * flag to the content, then resizes the frame, sets its margins and updates the glow fields that
 * GlowView.onDraw reads. When the content turns active it animates sizes over 220 ms, runs a 560
 * ms scale and glow swell, then calls startBreathing, which loops a faint glow change and a 1.02
 * scale pulse. Going inactive or detaching cancels these animators and restores scale 1 and the
 * resting glow values.
 */
package com.tapsdk.tapad;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.group.utils.UIUtils;

/**
 * Container that frames a content view with a glow and a gentle pulse while it is active.
 */
public final class PulseFrameLayout extends FrameLayout
    {
    public static final int INITIAL_STATE;
    /**
     * Runs the 220 ms move of content size and frame size and margins on activation; later updates
     * that start no new move cancel it.
     */
    public ValueAnimator pressAnimator;
    /**
     * Runs the 560 ms swell after activation; its end listener clears the field and calls
     * startBreathing.
     */
    public ValueAnimator releaseAnimator;
	/**
	 * Repeating 1.02 scale pulse; startBreathing skips creating it while this is non-null.
	 */
	public ValueAnimator pulseAnimator;
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final TimeInterpolator swellInterpolator = new PathInterpolator(0.18f, 0.9f, 0.28f, 1.0f);
    public final TimeInterpolator breatheInterpolator = new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
    public final TimeInterpolator easeOutInterpolator = new PathInterpolator(0.0f, 0.0f, 0.58f, 1f);
    public final GlowView glowView;
    public final PulseContentView contentView;

    static
        {
        INITIAL_STATE = 0;
        }

    /**
     * Holds the size and margins of this frame's params, used as the start and end points of the
     * press move.
     */
    public static final class LayoutSnapshot
        {
        public final int width;
        public final int height;
        public final int topMargin;
        public final int rightMargin;

        public LayoutSnapshot(int width, int height, int topMargin, int rightMargin)
            {
            this.width = width;
            this.height = height;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            }
        }

    public PulseFrameLayout(@NonNull Activity context, @NonNull String type)
        {
        super(context);
        // Lets the glow blur and the scaled content draw beyond their own bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(true);

        glowView = new GlowView(context);
        addView(glowView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        contentView = new PulseContentView(context, type);
        // Touches land on the clickable frame, not on the content.
        contentView.setClickable(false);
        contentView.setFocusable(false);
        // The content is offset by the inset on the left and top, leaving room for the glow.
        LayoutParams contentParams = new LayoutParams(contentView.getContentWidth(), contentView.getContentHeight());
        contentParams.leftMargin = getInsetPx();
        contentParams.topMargin = getInsetPx();
        addView(contentView, contentParams);
        }

    public final int getInsetPx()
        {
        return UIUtils.dp2px(getContext(), 32.0f);
        }

	/**
	 * A negative optimalHeight leaves the frame's top margin unchanged; otherwise the frame sits
	 * one inset above it, clamped at zero, so the content's top lands at optimalHeight.
	 */
	public final void updateState(
		int state,
		float progress,
		boolean isActive,
		int optimalHeight)
		{
		// Read before contentView.update, so it and the from sizes describe the panel before this
		// call.
		boolean wasActive = contentView.active;
		FrameLayout.LayoutParams oldP =
			(FrameLayout.LayoutParams) contentView.getLayoutParams();
		int fromW =
			oldP != null ? oldP.width : contentView.getContentWidth();
		int fromH =
			oldP != null ? oldP.height : contentView.getContentHeight();

		LayoutSnapshot fromLp;
		// Without FrameLayout params there is no start point, so fromLp stays null and no press
		// animation runs.
		if (getLayoutParams() instanceof FrameLayout.LayoutParams)
			{
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
			fromLp = new LayoutSnapshot(
				lp.width, lp.height, lp.topMargin, lp.rightMargin);
			}
		else
			{
			fromLp = null;
			}

		contentView.update(progress, state, isActive);

		boolean justActivated = isActive && !wasActive;
		int viewW = contentView.getContentWidth();
		int viewH = contentView.getContentHeight();
		// The frame is the content plus one inset per side: a 300 by 120 px content with a 96 px
		// inset gives 492 by 312 px.
		int glowW = getInsetPx() * 2 + contentView.getContentWidth();
		int glowH = getInsetPx() * 2 + contentView.getContentHeight();

		// MIN_VALUE marks that no top margin is wanted. With a 96 px inset, optimalHeight 150
		// gives 54 and optimalHeight 50 gives 0.
		int targetTopMargin =
			optimalHeight >= 0 ? Math.max(0, optimalHeight - getInsetPx()) : Integer.MIN_VALUE;
		PulseContentView contentPanel = contentView;
		// Only an inactive style B panel is shifted; if 10 dp is 30 px and the inset is 96 px, the
		// right margin becomes -66 px instead of -96 px.
		int variantOffset =
			!contentPanel.active && "B".equals(contentPanel.style)
				? UIUtils.dp2px(contentPanel.getContext(), -10.0f) : 0;
		int targetRightMargin =
			-variantOffset - getInsetPx();

		// Only the inactive-to-active switch with a start snapshot and a real top margin animates;
		// the check keeps the MIN_VALUE sentinel out of the interpolation.
		if (isActive && justActivated && fromLp != null && targetTopMargin != Integer.MIN_VALUE)
			{
			LayoutSnapshot toLp = new LayoutSnapshot(glowW, glowH, targetTopMargin, targetRightMargin);

			if (pressAnimator != null)
				{
				pressAnimator.cancel();
				pressAnimator = null;
				}
			pressAnimator = ValueAnimator.ofFloat(0f, 1f);
			pressAnimator.setDuration(220L);
			pressAnimator.setInterpolator(easeOutInterpolator);
			// Each frame moves the content from its old to its new size and this frame from the
			// snapshot to the target; the listener dereferences fromLp, hence the null check
			// above.
			pressAnimator.addUpdateListener(va -> {
				float p = (float) va.getAnimatedValue();
				FrameLayout.LayoutParams currentContentParams =
					(FrameLayout.LayoutParams) contentView.getLayoutParams();
				if (currentContentParams != null)
					{
					currentContentParams.width = lerpRounded(p, fromW, viewW);
					currentContentParams.height = lerpRounded(p, fromH, viewH);
					contentView.setLayoutParams(currentContentParams);
					}
				applyLayoutParams(
					lerpRounded(p, fromLp.width, toLp.width),
					lerpRounded(p, fromLp.height, toLp.height),
					lerpRounded(p, fromLp.topMargin, toLp.topMargin),
					lerpRounded(p, fromLp.rightMargin, toLp.rightMargin));
			});
			pressAnimator.start();

			// Cancelling a running swell fires its end listener, which calls startBreathing; the
			// cancels below undo that before the new swell starts.
			if (releaseAnimator != null)
				{
				releaseAnimator.cancel();
				}
			if (pulseAnimator != null)
				{
				pulseAnimator.cancel();
				pulseAnimator = null;
				}
			// The swell starts from scale 1 and the resting glow values it interpolates from, with
			// the glow drawn around the new content size.
			setScaleX(1f);
			setScaleY(1f);
			if (glowView.breatheAnimator != null)
				{
				glowView.breatheAnimator.cancel();
				glowView.breatheAnimator = null;
				}
			glowView.active = true;
			glowView.glowWidth = viewW;
			glowView.glowHeight = viewH;
			glowView.inset = getInsetPx();
			glowView.innerAlpha = 0.62f;
			glowView.innerBlur = 12f;
			glowView.outerAlpha = 0.26f;
			glowView.outerBlur = 24f;

			releaseAnimator = ValueAnimator.ofFloat(0f, 1f);
			releaseAnimator.setDuration(560L);
			releaseAnimator.setInterpolator(linearInterpolator);
			releaseAnimator.addUpdateListener(va -> {
				float p = (float) va.getAnimatedValue();
				// A triangle from 0 up to 1 at p 0.5 and back down; p 0.25 and p 0.75 both give
				// 0.5, and at the peak the scale is 1.04, inner alpha 1 and inner blur 22.
				float swell = (p <= 0.5f ? p : 1f - p) / 0.5f;
				float amount = swellInterpolator.getInterpolation(swell);
				float s = lerp(1f, 1.04f, amount);
				setScaleX(s);
				setScaleY(s);
				glowView.innerAlpha = lerp(0.62f, 1f, amount);
				glowView.innerBlur = lerp(12f, 22f, amount);
				glowView.outerAlpha = lerp(0.26f, 0.34f, amount);
				glowView.outerBlur = lerp(24f, 30f, amount);
				glowView.invalidate();
			});
			releaseAnimator.addListener(new android.animation.AnimatorListenerAdapter()
				{
				@Override
				public void onAnimationEnd(android.animation.Animator animation)
					{
					releaseAnimator = null;
					setScaleX(1f);
					setScaleY(1f);
					startBreathing();
					}
				});
			releaseAnimator.start();
			return;
			}

		// A still-running move would otherwise overwrite the params set below.
		if (pressAnimator != null)
			{
			pressAnimator.cancel();
			pressAnimator = null;
			}

		if (!isActive)
			{
			// The swell's end listener runs startBreathing, so the pulse and breathing are
			// cancelled after it.
			if (releaseAnimator != null)
				{
				releaseAnimator.cancel();
				releaseAnimator = null;
				}
			if (pulseAnimator != null)
				{
				pulseAnimator.cancel();
				pulseAnimator = null;
				}
			setScaleX(1f);
			setScaleY(1f);
			if (glowView.breatheAnimator != null)
				{
				glowView.breatheAnimator.cancel();
				glowView.breatheAnimator = null;
				}
			glowView.innerAlpha = 0.62f;
			glowView.innerBlur = 12f;
			glowView.outerAlpha = 0.26f;
			glowView.outerBlur = 24f;
			}
		else
			{
			// Already active: only the glow geometry is refreshed while the animators run.
			startBreathing();
			}

		applyLayoutParams(glowW, glowH, targetTopMargin, targetRightMargin);
		FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		// The params are changed in place; setLayoutParams, which requests a layout, runs only if
		// a value differs.
		boolean contentChanged =
			contentParams.width != viewW
				|| contentParams.height != viewH
				|| contentParams.leftMargin != getInsetPx()
				|| contentParams.topMargin != getInsetPx();
		contentParams.width = viewW;
		contentParams.height = viewH;
		contentParams.leftMargin = getInsetPx();
		contentParams.topMargin = getInsetPx();
		if (contentChanged)
			{
			contentView.setLayoutParams(contentParams);
			}

		int inset = getInsetPx();
		glowView.active = isActive;
		glowView.glowWidth = viewW;
		glowView.glowHeight = viewH;
		glowView.inset = inset;
		if (!isActive)
			{
			if (glowView.breatheAnimator != null)
				{
				glowView.breatheAnimator.cancel();
				glowView.breatheAnimator = null;
				}
			glowView.innerAlpha = 0.62f;
			glowView.innerBlur = 12f;
			glowView.outerAlpha = 0.26f;
			glowView.outerBlur = 24f;
			}
		else if (glowView.breatheAnimator == null)
			{
			glowView.innerAlpha = 0.62f;
			glowView.innerBlur = 12f;
			glowView.outerAlpha = 0.26f;
			glowView.outerBlur = 24f;
			}
		glowView.invalidate();
		}

	/**
	 * Does nothing until the parent gives this frame FrameLayout params; setLayoutParams runs only
	 * when width, height, right margin or a given top margin changed.
	 */
	public final void applyLayoutParams(int width, int height, int topMargin, int rightMargin)
		{
		if (!(getLayoutParams() instanceof FrameLayout.LayoutParams))
			{
			return;
			}
		FrameLayout.LayoutParams oldTargetParams = (FrameLayout.LayoutParams) getLayoutParams();
		boolean changed =
			oldTargetParams.width != width
				|| oldTargetParams.height != height
				|| oldTargetParams.rightMargin != rightMargin;
		oldTargetParams.width = width;
		oldTargetParams.height = height;
			// Integer.MIN_VALUE leaves the top margin as it is
			if (topMargin != Integer.MIN_VALUE) {
				changed = changed || oldTargetParams.topMargin != topMargin;
				oldTargetParams.topMargin = topMargin;
			}
		oldTargetParams.rightMargin = rightMargin;
		if (changed)
			{
			setLayoutParams(oldTargetParams);
			}
		}

    public static float lerp(float start, float end, float amount)
        {
        return start + (end - start) * amount;
        }

    /**
     * Rounds the blend to whole pixels: amount 0.5 from 300 to 492 gives 396.
     */
    public static int lerpRounded(float amount, int start, int end)
        {
        return Math.round(lerp(start, end, amount));
        }

	/**
	 * Refreshes the glow's size and inset on every call, but creates the breathe and pulse
	 * animators only when they are absent.
	 */
	public final void startBreathing()
		{
		int width = contentView.getContentWidth();
		int height = contentView.getContentHeight();
		int inset = getInsetPx();
		glowView.active = true;
		glowView.glowWidth = width;
		glowView.glowHeight = height;
		glowView.inset = inset;
		if (glowView.breatheAnimator == null)
			{
			glowView.innerAlpha = 0.62f;
			glowView.innerBlur = 12f;
			glowView.outerAlpha = 0.26f;
			glowView.outerBlur = 24f;
			}
		glowView.invalidate();

		if (glowView.breatheAnimator == null)
			{
			glowView.breatheAnimator = ValueAnimator.ofFloat(0f, 1f);
			glowView.breatheAnimator.setDuration(3200L);
			glowView.breatheAnimator.setInterpolator(glowView.linearInterpolator);
			// Restarts every 3200 ms, so the glow values drop back to rest at each cycle boundary.
			glowView.breatheAnimator.setRepeatCount(ValueAnimator.INFINITE);
			glowView.breatheAnimator.addUpdateListener(animator -> {
				float progress = (float) animator.getAnimatedValue();
				// At amount 1 the inner blur is 13.5, inner alpha 0.65, outer alpha 0.29 and outer
				// blur 27.
				float amount = glowView.easeInterpolator.getInterpolation(progress);
				glowView.innerBlur = 12f + amount * 1.5f;
				glowView.innerAlpha = 0.62f + amount * 0.03f;
				glowView.outerAlpha = 0.26f + amount * 0.03f;
				glowView.outerBlur = 24f + amount * 3f;
				glowView.invalidate();
			});
			glowView.breatheAnimator.start();
			}

		if (pulseAnimator != null)
			{
			return;
			}

		pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
		pulseAnimator.setDuration(3200L);
		pulseAnimator.setInterpolator(linearInterpolator);
		pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
		pulseAnimator.addUpdateListener(
				animator -> {
					float progress = (float) animator.getAnimatedValue();
					// The scale peaks at 1.02 at 1600 ms; progress 0.25 gives normalized 0.5.
					float phase = progress <= 0.5f ? progress : 1f - progress;
					float normalized = phase / 0.5f;
					float scale = lerp(
							1f,
							1.02f,
							breatheInterpolator.getInterpolation(normalized));
					setScaleX(scale);
					setScaleY(scale);
				});
		pulseAnimator.start();
		}

	@Override
	public final void onDetachedFromWindow()
		{
		// Cancelling the swell triggers startBreathing through its end listener; the pulse and
		// breathe cancels after it undo that.
		if (pressAnimator != null)
			{
			pressAnimator.cancel();
			pressAnimator = null;
			}
		if (releaseAnimator != null)
			{
			releaseAnimator.cancel();
			releaseAnimator = null;
			}
		if (pulseAnimator != null)
			{
			pulseAnimator.cancel();
			pulseAnimator = null;
			}
		setScaleX(1f);
		setScaleY(1f);
		if (glowView.breatheAnimator != null)
			{
			glowView.breatheAnimator.cancel();
			glowView.breatheAnimator = null;
			}
		glowView.innerAlpha = 0.62f;
		glowView.innerBlur = 12f;
		glowView.outerAlpha = 0.26f;
		glowView.outerBlur = 24f;
		super.onDetachedFromWindow();
		}

	@Override
	public final void setPressed(boolean pressed)
		{
		super.setPressed(pressed);
		// A pressed frame dims to 82 percent opacity.
		setAlpha(pressed ? 0.82f : 1f);
		}

	public static final class GlowView extends View
	{
		public ValueAnimator breatheAnimator;
		public boolean active;
		public int glowWidth;
		public int glowHeight;
		public int inset;
		public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		public final Path path = new Path();
		public final RectF rect = new RectF();
		public final LinearInterpolator linearInterpolator = new LinearInterpolator();
		public final TimeInterpolator easeInterpolator = new PathInterpolator(0.42f, 0.0f, 0.58f, 1f);
		public float innerAlpha = 0.62f;
		public float outerAlpha = 0.26f;
		public float innerBlur = 12f;
		public float outerBlur = 24f;

		public GlowView(@NonNull Activity context)
		{
			super(context);
			// BlurMaskFilter lacks hardware acceleration support on some API levels, hence the
			// software layer.
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}

		@Override
		public final void onDraw(Canvas canvas)
		{
			// Skips drawing while inactive or until a positive glow size is set.
			if (!active || glowWidth <= 0 || glowHeight <= 0)
			{
				return;
			}

			rect.set(inset, inset, inset + glowWidth, inset + glowHeight);
			Path bottomPath = path;
			RectF bottomRect = rect;
			bottomPath.reset();
			// Radii run as x,y pairs per corner clockwise from top-left, so the left corners round
			// by half the height and the right ones stay square.
			float radius = bottomRect.height() / 2f;
			float[] radii = new float[]{
					radius, radius,
					0f, 0f,
					0f, 0f,
					radius, radius
			};
			bottomPath.addRoundRect(bottomRect, radii, Path.Direction.CW);

			// The outer blur is drawn first and the inner one over it; OUTER paints only outside
			// the shape. An outerAlpha of 0.26 gives alpha 66.
			paint.setColor(Color.argb(Math.round(outerAlpha * 255f), 0, 227, 204));
			paint.setStyle(Paint.Style.FILL);
			paint.setMaskFilter(new BlurMaskFilter(UIUtils.dp2px(getContext(), outerBlur), BlurMaskFilter.Blur.OUTER));
			canvas.drawPath(path, paint);

			paint.setColor(Color.argb(Math.round(innerAlpha * 255f), 0, 227, 204));
			paint.setMaskFilter(new BlurMaskFilter(UIUtils.dp2px(getContext(), innerBlur), BlurMaskFilter.Blur.OUTER));
			canvas.drawPath(path, paint);
			paint.setMaskFilter(null);
		}
	}
}
