/*
 * Checks that an anonymous subclass of DrawableWrapper passes drawing, bounds, level, alpha, color
 * filter, state and visibility on to the drawable it wraps. It also checks that invalidations
 * raised by the inner drawable come back out through the wrapper's own callback. Native graphics
 * mode is needed so that drawing into the bitmap produces real pixels.
 */
package drawable;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableWrapperTest {
    @Test
    public void forwardsToWrappedDrawable() {
        GradientDrawable inner = new GradientDrawable();
        inner.setColor(Color.WHITE);
        DrawableWrapper wrapper = new DrawableWrapper(inner) {};
        wrapper.setBounds(0, 0, 4, 4);
        // The tint is passed to the inner white drawable. Under the default SRC_IN tint mode the
        // drawn pixels become pure red.
        wrapper.setTint(Color.RED);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        wrapper.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(3, 3));
        assertEquals(new Rect(0, 0, 4, 4), inner.getBounds());
        wrapper.setLevel(5);
        assertEquals(5, inner.getLevel());
        wrapper.setAlpha(9);
        assertEquals(9, inner.getAlpha());
        ColorFilter filter = new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC);
        wrapper.setColorFilter(filter);
        assertSame(filter, inner.getColorFilter());
        int[] state = {android.R.attr.state_pressed};
        wrapper.setState(state);
        assertArrayEquals(state, inner.getState());
        // setVisible returns true because the visibility actually changed from visible to hidden.
        assertTrue(wrapper.setVisible(false, false));
        assertFalse(inner.isVisible());
        Drawable[] invalidated = new Drawable[1];
        wrapper.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidated[0] = who;
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        // The inner drawable's callback is the wrapper, which relays the invalidation with itself,
        // not the inner drawable, as the drawable.
        inner.invalidateSelf();
        assertSame(wrapper, invalidated[0]);
    }
}
