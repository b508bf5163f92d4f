/*
 * Mutable username and password pair; RtspAuthenticator rejects usernames that contain a colon.
 */
package f2;

public final class RtspCredentials {
    public String username;
    public String password;

    public RtspCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
