/*
 * Holds a single mutable static int, zero until assigned.
 */
package values;

public class Placeholders {

    public static int value;
}
