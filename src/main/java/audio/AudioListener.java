/*
 * Callback contract that receives exceptions reported by an audio sink.
 */
package audio;

public interface AudioListener {
    void onAudioSinkError(Exception exception);
}
