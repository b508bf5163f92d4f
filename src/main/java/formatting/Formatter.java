package formatting;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Returns the component list for a given ComponentRegistrar as a raw List.
 */
public interface Formatter {

    List getComponents(ComponentRegistrar componentRegistrar);
}
