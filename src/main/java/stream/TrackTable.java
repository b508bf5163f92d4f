/*
 * Owns one FormatTable created along with the table.
 */
package stream;

public class TrackTable {
    public FormatTable formats = new FormatTable();
}
