/*
 * Holds the AudioEventDispatcher that an audio renderer reports through.
 */
package audio;

public class AudioRenderer {
    public AudioEventDispatcher eventDispatcher;
}
