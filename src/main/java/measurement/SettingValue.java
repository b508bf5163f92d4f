/*
 * Three setting states, each mapped to the single character that encodes it.
 */
package measurement;

public enum SettingValue {
    UNINITIALIZED('-'), DENIED('0'), GRANTED('1');

    public final char code;

    SettingValue(char code) {
        this.code = code;
    }
}
