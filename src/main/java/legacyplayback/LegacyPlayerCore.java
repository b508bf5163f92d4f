package legacyplayback;

/**
 * Holds untyped analytics and timeline references; currentTimeline returns the stored timeline as
 * is.
 */
public class LegacyPlayerCore {
    public Object analytics, timeline;

    public Object currentTimeline() {
        return timeline;
    }
}
