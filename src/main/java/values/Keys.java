/*
 * Holds a single mutable static int, zero until assigned.
 */
package values;

public class Keys {

    public static int value;
}
