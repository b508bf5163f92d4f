/*
 * Copies the FirebaseMessaging auto-init flag once at construction, so later changes to that flag
 * are not reflected here.
 */
package messagingplugin;

import com.google.firebase.messaging.FirebaseMessaging;

public class AutoInitStatus {
    public final boolean autoInitEnabled;

    public AutoInitStatus(MessagingPlugin plugin, FirebaseMessaging m) {
        this.autoInitEnabled = m.autoInitEnabled;
    }
}
