/*
 * A name and an untyped value, both fixed at construction; getValue() returns the value.
 */
package measurement;

public class UserAttribute {
    public final String name;
    public final Object value;

    public UserAttribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
