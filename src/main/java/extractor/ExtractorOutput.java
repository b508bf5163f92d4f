/*
 * Sink an extractor fills: tracks by id and type, the end of tracks, and a SeekMap.
 */
package extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
