// Stand-in for third-party class androidx.fragment.app.n_2; only the members this project calls.
package androidx.fragment.app;

public class n_2 {
    public boolean o;
}
