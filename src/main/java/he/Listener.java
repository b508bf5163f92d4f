package he;

/**
 * Callback receiving a single int value.
 */
public interface Listener {
    void onValue(int value);
}
