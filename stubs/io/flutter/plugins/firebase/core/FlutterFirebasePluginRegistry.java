// Stand-in for third-party class io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry; only the members this project calls.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public class FlutterFirebasePluginRegistry {
    public static Task getPluginConstantsForFirebaseApp(Object app) {
        Task task = new Task();
        // Always an empty map; no registered plugin is asked.
        task.setResult(new HashMap<String, Object>());
        return task;
    }
}
