// Stand-in for the obfuscated support-library class android.support.f.l (the support Scene), used
// only by android/support/f/o.java: remembers the current scene of a container.
package android.support.f;

import android.view.View;

import java.util.WeakHashMap;

public class l {

    private static final WeakHashMap<View, l> current = new WeakHashMap<>();

    /** The current scene of the view, or null. */
    static l a(View view) {
        return current.get(view);
    }

    /** Sets (or with null clears) the current scene of the view. */
    static void a(View view, l scene) {
        current.put(view, scene);
    }

    /** Exits this scene; a stand-in scene has nothing to undo. */
    public void a() {
    }
}
