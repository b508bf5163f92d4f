/*
 * Holds an atomically swappable app instance id, null at first, and one ConsentState that
 * consent() returns.
 */
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public class Storage {
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    public final ConsentState consent = new ConsentState();

    public ConsentState consent() {
        return consent;
    }
}
