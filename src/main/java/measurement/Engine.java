/*
 * In-memory store of conditional properties, user properties and logged events, each grouped by
 * package name. Setters create a package's inner map or list on first use, and removals do nothing
 * when the package has none. prepare only sets a flag, and checkInitialized throws for a null
 * component.
 */
package measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Engine {
    public RemoteConfig config;
    public AnalyticsUtils utils;
    public Logger logger;
    public boolean prepared;
    public final Map<String, Map<String, ConditionalProperty>> conditionalProperties = new HashMap<>();
    public final Map<String, Map<String, Object>> userProperties = new HashMap<>();
    public final Map<String, List<EventParcel>> events = new HashMap<>();

    public void prepare() {
        prepared = true;
    }

    public Logger logger() {
        return logger;
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void setConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        // Keyed by the property's name, so a second property with the same name replaces the
        // first.
        conditionalProperties.computeIfAbsent(appInfo.packageName, k -> new HashMap<>()).put(property.property.name, property);
    }

    public void removeConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        // Null when nothing was ever set for this package, which counts as already removed.
        Map<String, ConditionalProperty> properties = conditionalProperties.get(appInfo.packageName);
        if (properties != null) {
            properties.remove(property.property.name);
        }
    }

    public void logEventForApp(EventParcel event, String packageName) {
        // Events keep their arrival order and any duplicates, and the list grows without a limit.
        events.computeIfAbsent(packageName, k -> new ArrayList<>()).add(event);
    }

    public void setUserProperty(UserAttribute attribute, AppInfo appInfo) {
        // Stores the value read from the attribute at call time, not the attribute itself.
        userProperties.computeIfAbsent(appInfo.packageName, k -> new HashMap<>()).put(attribute.name, attribute.getValue());
    }

    public void removeUserProperty(String name, AppInfo appInfo) {
        Map<String, Object> properties = userProperties.get(appInfo.packageName);
        if (properties != null) {
            properties.remove(name);
        }
    }
}
