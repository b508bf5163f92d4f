// Stand-in for third-party class android.support.v4.media.session.l_2; only the members this project calls.
package android.support.v4.media.session;

public class l_2 {
    public Object e, i, v;
}
