package filters;

import android.view.View;

/**
 * Predicate deciding, for each View, whether it counts as focused.
 */
public interface Filter {

    boolean isFocused(View view);
}
