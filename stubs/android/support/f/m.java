// Stand-in for the obfuscated support-library transition class android.support.f.m (the support
// Transition), used only by android/support/f/o.java; no registry serves it under this name and
// the transition library is not on the classpath. A transition that animates nothing.
package android.support.f;

import android.view.View;
import android.view.ViewGroup;

public class m {

    /** Copy of this transition (clone). It keeps no state, so it is its own copy. */
    public m o() {
        return this;
    }

    /** Pause on the given container. */
    public void d(View view) {
    }

    /** Resume on the given container. */
    public void e(View view) {
    }

    /** Capture the start or end values of the container. */
    public void a(ViewGroup sceneRoot, boolean start) {
    }

    /** Clear the captured start or end values. */
    public void a(boolean start) {
    }

    /** Add a listener told when the transition ends; it ends at once, so none is kept. */
    public m a(n listener) {
        return this;
    }

    /** Play the transition on the container. */
    public void a(ViewGroup sceneRoot) {
    }
}
