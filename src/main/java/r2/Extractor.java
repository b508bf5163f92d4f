/*
 * Finds seek points in a stream input for a target sample number.
 */
package r2;

public interface Extractor {
    SeekPoints getSeekPoints(StreamInput input, long targetSample);
}
