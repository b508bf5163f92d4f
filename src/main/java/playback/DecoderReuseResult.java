/*
 * Class with no fields or methods.
 */
package playback;

public class DecoderReuseResult {
}
