/*
 * Holds an untyped timeline, which currentTimeline() returns unchanged.
 */
package playback;

public class PlayerCore {
    public Object timeline;

    public Object currentTimeline() {
        return timeline;
    }
}
