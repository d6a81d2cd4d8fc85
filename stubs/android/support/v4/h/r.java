// Stand-in for the obfuscated support-library class android.support.v4.h.r (the support
// ViewCompat), used only by android/support/f/o.java; it hands on to the real ViewCompat.
package android.support.v4.h;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class r {

    public static boolean w(View view) {
        return ViewCompat.isLaidOut(view);
    }
}
