// Stand-in for the obfuscated support-library class android.support.v4.g.a (the support
// ArrayMap), used only by android/support/f/o.java; it is the real android.support.v4.util.ArrayMap.
package android.support.v4.g;

import android.support.v4.util.ArrayMap;

public class a<K, V> extends ArrayMap<K, V> {
}
