// Stand-in for third-party class androidx.fragment.app.FragmentLink; only the members this project calls.
package androidx.fragment.app;

public class FragmentLink {
    public Object d;
}
