/*
 * Decodes a character back to its SettingValue by linear search, falling back to UNINITIALIZED for
 * any unknown character.
 */
package measurement;

public class SettingValues {
    public static SettingValue fromChar(char c) {
        for (SettingValue value : SettingValue.values()) {
            if (value.code == c) {
                return value;
            }
        }
        return SettingValue.UNINITIALIZED;
    }
}
