/*
 * Answers whether playback is possible for a given size, width, height, refresh rate and
 * activation type.
 */
package values;

public interface ColorProvider {

    boolean canPlay(int size, int widthPixels, int heightPixels, int refreshRate, int requiredActivationType);
}
