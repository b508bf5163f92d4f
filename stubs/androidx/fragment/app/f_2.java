// Stand-in for third-party class androidx.fragment.app.f_2; only the members this project calls.
package androidx.fragment.app;

public class f_2 {
    public FragmentLink c;
}
