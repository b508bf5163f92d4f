// Stand-in for the plugins' own handling of a request; it keeps the handled requests.
package plugin;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    public static final Object LOCK = new Object();
    public final List<Request> handled = new ArrayList<>();

    public static void handle(Registry registry, Request request) {
        registry.handled.add(request);
    }
}
