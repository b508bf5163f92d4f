package measurement;

/**
 * Holds a single untyped callback reference, with no behavior.
 */
public class JobHelper {
    public Object callback;
}
