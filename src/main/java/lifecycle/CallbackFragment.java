package lifecycle;

import android.os.Bundle;

/**
 * Plain holder of an int state and a saved Bundle, with no behavior.
 */
public class CallbackFragment {
    public int state;
    public Bundle savedState;
}
