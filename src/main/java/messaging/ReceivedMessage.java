/*
 * Wraps a single Intent in a mutable field.
 */
package messaging;

import android.content.Intent;

public class ReceivedMessage {
    public Intent intent;

    public ReceivedMessage(Intent intent) {
        this.intent = intent;
    }
}
