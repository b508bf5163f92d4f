/*
 * Pairs a ReferrerClient with a package name string in two mutable fields.
 */
package measurement;

public class ReferrerConnection {
    public ReferrerClient client;
    public String packageName;
}
