/*
 * Sends Messages through a remote Messenger and reports each send as a PendingTask that is already
 * complete when send returns. getInstance lazily creates one process-wide instance under a class
 * lock. The service field must be set before any send can succeed.
 */
package messaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.IOException;

import tasks.PendingTask;

public class MessengerClient {
    public static MessengerClient instance;
    public Messenger service;

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerClient();
        }
        return instance;
    }

    public PendingTask send(int what, Bundle data) {
        PendingTask task = new PendingTask();
        // With no service set, the task fails with an IOException whose message is
        // MISSING_SERVICE; nothing is thrown to the caller.
        if (service == null) {
            task.setException(new IOException("MISSING_SERVICE"));
            return task;
        }
        Message message = Message.obtain(null, what);
        message.setData(data);
        try {
            service.send(message);
            // Success means only that the Messenger accepted the message. No reply is awaited, so
            // the result is null.
            task.setResult(null);
        } catch (RemoteException e) {
            task.setException(e);
        }
        return task;
    }
}
