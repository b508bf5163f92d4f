// Stand-in for third-party class androidx.lifecycle.e_2; only the members this project calls.
package androidx.lifecycle;

public interface e_2 {
    void a(u_2 owner);

    void b(u_2 owner);

    void d(u_2 owner);

    void e(u_2 owner);

    void f(u_2 owner);

    void onResume(u_2 owner);
}
