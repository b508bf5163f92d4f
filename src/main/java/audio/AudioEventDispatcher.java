/*
 * Holds the Handler and AudioListener used to deliver audio events.
 */
package audio;

import android.os.Handler;

public class AudioEventDispatcher {
    public Handler handler;
    public AudioListener listener;
}
