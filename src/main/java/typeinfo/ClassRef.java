/*
 * Holds a Class reference in a mutable field.
 */
package typeinfo;

public class ClassRef {
    public Class<?> type;

    public ClassRef(Class<?> type) {
        this.type = type;
    }
}
