/*
 * Mutable holder for one untyped options object, built by CorePlugin.optionsToMessage.
 */
package coreplugin;

public class OptionsMessage {
    public Object options;

    public OptionsMessage(Object options) {
        this.options = options;
    }
}
