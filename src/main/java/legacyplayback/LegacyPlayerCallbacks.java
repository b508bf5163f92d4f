package legacyplayback;

/**
 * Holds a reference to a LegacyPlayerCore, with no behavior.
 */
public class LegacyPlayerCallbacks {
    public LegacyPlayerCore player;
}
