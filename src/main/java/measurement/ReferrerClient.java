/*
 * Holds one public, mutable AnalyticsHost reference with no behavior of its own.
 */
package measurement;

public class ReferrerClient {
    public AnalyticsHost host;
}
