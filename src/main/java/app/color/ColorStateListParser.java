/*
 * Builds a ColorStateList from a selector XML element by walking the parser over that element's
 * direct children. Each "item" child adds one state spec and one color, and the two lists are kept
 * in step so that index i of each describes the same item. ColorStateList matches specs in order,
 * so earlier items take precedence over later ones.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import dd.XmlAttrs;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListParser {
    public static ColorStateList inflate(Resources resources, XmlPullParser parser, AttributeSet set, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Depth of the element's direct children. Deeper tags are skipped, and an END_TAG above
        // this depth ends the loop.
        int innerDepth = parser.getDepth() + 1;
        List<int[]> specs = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT && (parser.getDepth() >= innerDepth || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || parser.getDepth() > innerDepth || !parser.getName().equals("item")) {
                continue;
            }
            TypedArray a = XmlAttrs.obtainAttributes(resources, theme, set, new int[] {android.R.attr.color, android.R.attr.alpha});
            // If the item has no color attribute, the color falls back to opaque magenta
            // (0xffff00ff).
            int color = a.getColor(0, 0xffff00ff);
            float alpha = a.getFloat(1, 1.0f);
            a.recycle();
            int[] spec = new int[set.getAttributeCount()];
            int n = 0;
            for (int i = 0; i < spec.length; i++) {
                int id = set.getAttributeNameResource(i);
                if (id != android.R.attr.color && id != android.R.attr.alpha) {
                    // A state attribute set to true is stored as its positive id, and one set to
                    // false as its negated id. For example, state_pressed="false" becomes
                    // −state_pressed.
                    spec[n++] = set.getAttributeBooleanValue(i, false) ? id : -id;
                }
            }
            // Trims the unused slots left where color and alpha were skipped, so the spec holds
            // only state ids.
            specs.add(Arrays.copyOf(spec, n));
            // Scales the color's own alpha by the alpha attribute and keeps the RGB bits. For
            // example, 0x80FF0000 with alpha 0.5 gives round(128 × 0.5) = 64, which is 0x40FF0000.
            colors.add(color & 0xffffff | Math.round((color >>> 24) * alpha) << 24);
        }
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
        }
        return new ColorStateList(specs.toArray(new int[0][]), colorArray);
    }
}
