package fonts;

import android.graphics.Typeface;

public interface Listener {
    /**
     * A single-method callback that receives a Typeface.
     */
    void onTypeface(Typeface typeface);
}
