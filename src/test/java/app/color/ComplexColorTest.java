/*
 * Robolectric tests, run with native graphics so that shaders really draw, checking that
 * TypedHolder turns color resource XML into gradient shaders or state-driven selector colors.
 * Gradient cases paint the shader over a 20x10 bitmap and sample chosen pixels. Selector cases
 * apply state sets and read back the resolved color. Malformed or non-color XML must raise
 * XmlPullParserException.
 */
package app.color;

import static android.graphics.Color.*;
import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplexColorTest {
    Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * xyColor is a flat list of x, y and expected-color triples. A gradient holder must report
     * itself as not stateful before drawing.
     */
    void assertPixels(int id, int... xyColor) throws Exception {
        TypedHolder holder = TypedHolder.createFromXml(res, id, null);
        assertFalse(holder.isStateful());
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // For gradient resources the holder's source must be a Shader, or this cast fails.
        paint.setShader((Shader) holder.source);
        new Canvas(bitmap).drawPaint(paint);
        for (int i = 0; i < xyColor.length; i += 3) {
            int pixel = bitmap.getPixel(xyColor[i], xyColor[i + 1]);
            for (int shift = 0; shift < 32; shift += 8) {
                // Shifts 0, 8, 16 and 24 compare blue, green, red and alpha separately, each
                // within 40. Expected RED 0xFFFF0000 against pixel 0xFFF00A00 passes, since red is
                // off by 15 and green by 10.
                assertEquals(xyColor[i + 2] >> shift & 255, pixel >> shift & 255, 40);
            }
        }
    }

    @Test
    public void gradients() throws Exception {
        // Linear case: red at the left edge, green at (5,9), blue at (9,0) and red again at the
        // far right column x=19.
        assertPixels(R.color.linear, 0, 0, RED, 5, 9, GREEN, 9, 0, BLUE, 19, 0, RED);
        // Radial case: red at the origin, blue at x=9 and red at x=10, so adjacent pixels must
        // differ sharply.
        assertPixels(R.color.radial, 0, 0, RED, 9, 0, BLUE, 10, 0, RED);
        // Sweep case: red at (19,5) and blue one pixel above at (19,4).
        assertPixels(R.color.sweep, 19, 5, RED, 19, 4, BLUE);
        // Resources missing a radius or an offset must be rejected while parsing.
        assertThrows(XmlPullParserException.class, () -> TypedHolder.createFromXml(res, R.color.no_radius, null));
        assertThrows(XmlPullParserException.class, () -> TypedHolder.createFromXml(res, R.color.no_offset, null));
    }

    @Test
    public void selector() throws Exception {
        // The selector is parsed with the app theme, and with no state applied its color is BLUE.
        TypedHolder holder = TypedHolder.createFromXml(res, R.color.selector, RuntimeEnvironment.getApplication().getTheme());
        assertEquals(BLUE, holder.index);
        assertTrue(holder.isStateful());
        int enabled = android.R.attr.state_enabled;
        // setState returns true when the resolved color changes; enabled plus pressed resolves to
        // GREEN.
        assertTrue(holder.setState(new int[] {enabled, android.R.attr.state_pressed}));
        assertEquals(GREEN, holder.index);
        // An empty state set resolves to 0x80ff0000, which is red at about half alpha.
        assertTrue(holder.setState(new int[0]));
        assertEquals(0x80ff0000, holder.index);
        // Applying the same empty set again leaves the color unchanged, so setState returns false.
        assertFalse(holder.setState(new int[0]));
        // Going back to enabled only gives BLUE again, the same as the initial color.
        assertTrue(holder.setState(new int[] {enabled}));
        assertEquals(BLUE, holder.index);
        // A layout resource is not color XML, so parsing it must throw.
        assertThrows(XmlPullParserException.class, () -> TypedHolder.createFromXml(res, android.R.layout.simple_list_item_1, null));
    }
}
