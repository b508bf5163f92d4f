package legacyvideo;

/**
 * Holds a single untyped listener reference, with no behavior.
 */
public class VideoEventTarget {
    public Object listener;
}
