package measurement;

/**
 * Static int table of five ascending values.
 */
public class LevelMapping {
    public static final int[] ordinals = {1, 2, 3, 4, 5};
}
