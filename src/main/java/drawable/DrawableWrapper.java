/*
 * An abstract Drawable that hands drawing, sizing, padding, state, level, bounds, alpha,
 * filtering, tint and visibility to one wrapped Drawable. It registers itself as that drawable's
 * callback. Invalidate and schedule requests from the wrapped drawable are re-issued from the
 * wrapper through invalidateSelf, scheduleSelf and unscheduleSelf, so the wrapper's own host
 * receives them. Tint and hotspot calls go through DrawableCompat instead of calling the drawable
 * directly. Most overrides are final. Subclasses can still change only draw, intrinsic size,
 * setState, the two hotspot methods and setVisible.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import compat.DrawableCompat;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * The wrapped drawable. Every forwarding method dereferences it, so a wrapper built with null
     * throws NullPointerException on its first draw or query.
     */
    public Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        if (this.drawable != null) {
            this.drawable.setCallback(null);
        }
        this.drawable = drawable;

        // With this wrapper as callback, the child's invalidate and schedule requests arrive at
        // invalidateDrawable, scheduleDrawable and unscheduleDrawable below. A null drawable is
        // stored without any registration.
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return drawable.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        return drawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return drawable.getPadding(padding);
    }

    @Override
    public final int[] getState() {
        return drawable.getState();
    }

    @Override
    public boolean setState(int[] stateSet) {
        return drawable.setState(stateSet);
    }

    @Override
    public final Region getTransparentRegion() {
        return drawable.getTransparentRegion();
    }

    /**
     * The who argument is ignored. Any invalidation from the wrapped drawable becomes an
     * invalidation of the wrapper, which reaches whatever callback the wrapper itself has.
     */
    @Override
    public final void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return drawable.isAutoMirrored();
    }

    @Override
    public final boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }

    /**
     * Drawable.setBounds calls this when the wrapper's bounds change. Copying the bounds keeps the
     * child drawing in the same rectangle as the wrapper.
     */
    @Override
    public final void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    /**
     * Returns the child's setLevel result, so the wrapper reports a level change exactly when the
     * child does.
     */
    @Override
    public final boolean onLevelChange(int level) {
        return drawable.setLevel(level);
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // The runnable is rescheduled against the wrapper rather than the child. This keeps
        // scheduling consistent with unscheduleDrawable, which also routes through the wrapper.
        scheduleSelf(what, when);
    }

    @Override
    public final void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        drawable.setChangingConfigurations(configs);
    }

    @Override
    public final void setColorFilter(ColorFilter c) {
        drawable.setColorFilter(c);
    }

    @Override
    public final void setDither(boolean dither) {
        drawable.setDither(dither);
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        drawable.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(drawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
    }

    @Override
    public final void setTint(int tint) {
        DrawableCompat.setTint(drawable, tint);
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(drawable, tintMode);
    }

    /**
     * The non-short-circuit | updates both the wrapper's own visibility and the child's. The
     * result is true if either one changed, so the child is always told even when the wrapper's
     * state already matched.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) | drawable.setVisible(visible, restart);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
