/*
 * Holds a single mutable static int, zero until assigned.
 */
package values;

public class Flags {

    public static int value;
}
