/*
 * Runnable that delivers an exception to the dispatcher's listener, and only for kind 0. The
 * listener is read when run executes, so one cleared before then receives nothing.
 */
package audio;

public class AudioErrorTask implements Runnable {
    public AudioEventDispatcher dispatcher;
    public Exception exception;
    public int kind;

    public AudioErrorTask(AudioEventDispatcher dispatcher, Exception exception, int kind) {
        this.dispatcher = dispatcher;
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && dispatcher.listener != null) {
            dispatcher.listener.onAudioSinkError(exception);
        }
    }
}
