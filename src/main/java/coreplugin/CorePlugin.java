/*
 * Wraps an options object in an OptionsMessage, passing null straight through as null.
 */
package coreplugin;

public class CorePlugin {
    public static OptionsMessage optionsToMessage(Object o) {
        return o == null ? null : new OptionsMessage(o);
    }
}
