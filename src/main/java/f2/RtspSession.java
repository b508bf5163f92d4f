/*
 * Session state for an RTSP connection, plus two static helpers: one records the latest error, and
 * the other logs each line of a message at debug level.
 */
package f2;

import android.util.Log;
import android.util.SparseArray;
import collect.Response;
import stream.MessageSender;

public final class RtspSession {
    public String userAgent;
    public String sessionId;
    public RtspAuthenticator authenticator;
    public RtspCredentials credentials;
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    public MessageSender messageSender;
    public RtspError lastError;

    public static void dispatchError(RtspSession session, RtspError error) {
        // Overwrites any earlier error, so only the most recent one is kept.
        session.lastError = error;
    }

    public static void recordMessage(RtspSession session, Response lines) {
        for (Object line : lines) {
            // String.valueOf turns a null line into the text null instead of failing.
            Log.d("RtspSession", String.valueOf(line));
        }
    }
}
