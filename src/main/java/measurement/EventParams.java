/*
 * Wraps a Bundle, using an empty one in place of null; toBundle returns a copy, so keys added to
 * it do not reach the stored Bundle.
 */
package measurement;

import android.os.Bundle;

public class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
