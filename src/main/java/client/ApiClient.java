/*
 * Marker interface with no members, used as the client type.
 */
package client;

public interface ApiClient {
}
