// Stand-in for the obfuscated support-library class android.support.f.b (the support
// AutoTransition), used only by android/support/f/o.java as its default transition.
package android.support.f;

public class b extends m {
}
