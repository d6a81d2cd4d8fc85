// Stand-in for the obfuscated support-library listener android.support.f.n (the support
// Transition.TransitionListener), used only by android/support/f/o.java: told when a transition ends.
package android.support.f;

public interface n {

    void a(m transition);
}
