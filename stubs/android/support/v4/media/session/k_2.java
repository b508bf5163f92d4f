// Stand-in for third-party class android.support.v4.media.session.k_2; only the members this project calls.
package android.support.v4.media.session;

public class k_2 {
    public Object d;
}
