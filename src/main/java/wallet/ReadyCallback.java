/*
 * Binder callback that turns an incoming transaction into completion of a TaskCompletion. For kind
 * 0 it reads a status code and a ready flag from the parcel. It completes with a Boolean on
 * success or a StatusException on failure. Any other kind falls back to Binder's default handling.
 */
package wallet;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import errors.StatusException;
import tasks.TaskCompletion;

public class ReadyCallback extends Binder {
    public int callbackKind;
    public TaskCompletion completion;

    public ReadyCallback(int callbackKind, TaskCompletion completion) {
        this.callbackKind = callbackKind;
        this.completion = completion;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (callbackKind != 0) {
            return super.onTransact(code, data, reply, flags);
        }
        // The read order must match what the sender wrote: status code first, then the ready flag.
        int statusCode = data.readInt();
        int ready = data.readInt();
        // Status codes of zero or below count as success, so (0, 1) gives true and (0, 0) gives
        // false, while a status of 8 fails with a Status carrying 8.
        if (statusCode <= 0) {
            completion.setResult(ready != 0);
        } else {
            completion.setException(new StatusException(new Status(statusCode)));
        }
        return true;
    }
}
