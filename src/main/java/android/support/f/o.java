package android.support.f;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps per-container state: o.a lists containers with a pending change, and the thread-local map
 * holds the m entries added for each container in onPreDraw.
 */
public class o
{
    private static m b;
    static ArrayList<ViewGroup> a;
    private static ThreadLocal<WeakReference<android.support.v4.g.a<ViewGroup, ArrayList<m>>>> c;

    static {
        o.b = new b();
        o.c = new ThreadLocal<WeakReference<android.support.v4.g.a<ViewGroup, ArrayList<m>>>>();
        o.a = new ArrayList<ViewGroup>();
    }

    /**
     * Returns this thread's map. A new empty map is made when none was set or the weak reference
     * was cleared, so entries can vanish once nothing else holds the map.
     */
    static android.support.v4.g.a<ViewGroup, ArrayList<m>> a() {
        final WeakReference<android.support.v4.g.a<ViewGroup, ArrayList<m>>> weakReference = o.c.get();
        if (weakReference != null) {
            final android.support.v4.g.a<ViewGroup, ArrayList<m>> existing = weakReference.get();
            if (existing != null) {
                return existing;
            }
        }
        final android.support.v4.g.a<ViewGroup, ArrayList<m>> map = new android.support.v4.g.a<ViewGroup, ArrayList<m>>();
        o.c.set(new WeakReference<android.support.v4.g.a<ViewGroup, ArrayList<m>>>(map));
        return map;
    }

    private static void b(final ViewGroup viewGroup, final m transition) {
        if (transition == null || viewGroup == null) {
            return;
        }
        final a preDrawListener = new a(transition, viewGroup);
        viewGroup.addOnAttachStateChangeListener(preDrawListener);
        viewGroup.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Every m already listed for the container gets d(viewGroup) before the new transition's
     * a(viewGroup, true) runs.
     */
    private static void c(final ViewGroup viewGroup, final m transition) {
        final ArrayList<m> list = a().get(viewGroup);
        if (list != null && list.size() > 0) {
            final Iterator<m> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().d(viewGroup);
            }
        }
        if (transition != null) {
            transition.a(viewGroup, true);
        }
        final l currentScene = l.a(viewGroup);
        if (currentScene != null) {
            currentScene.a();
        }
    }

    /**
     * Does nothing for a container already pending or one that r.w rejects. o.b itself is never
     * passed on; only the result of o() is.
     */
    public static void a(final ViewGroup viewGroup, m defaultTransition) {
        if (!o.a.contains(viewGroup)) {
            if (android.support.v4.h.r.w(viewGroup)) {
                // Added before the listener is registered. onPreDraw acts only if it can remove
                // the container from o.a, so each call is handled once.
                o.a.add(viewGroup);
                if (defaultTransition == null) {
                    defaultTransition = o.b;
                }
                final m clone = defaultTransition.o();
                c(viewGroup, clone);
                l.a(viewGroup, null);
                b(viewGroup, clone);
            }
        }
    }

    /**
     * Unregisters from both sources on the first callback of either kind, so it fires at most
     * once.
     */
    private static class a implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener
    {
        m a;
        ViewGroup b;

        a(final m transition, final ViewGroup viewGroup) {
            super();
            this.a = transition;
            this.b = viewGroup;
        }

        private void a() {
            this.b.getViewTreeObserver().removeOnPreDrawListener(this);
            this.b.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(final View view) {
        }

        @Override
        public void onViewDetachedFromWindow(final View view) {
            this.a();
            o.a.remove(this.b);
            final ArrayList<m> list = o.a().get(this.b);
            if (list != null && list.size() > 0) {
                final Iterator<m> iterator = list.iterator();
                while (iterator.hasNext()) {
                    iterator.next().e(this.b);
                }
            }
            this.a.a(true);
        }

        @Override
        public boolean onPreDraw() {
            this.a();
            // Detach already removed the container. Drawing goes on and nothing is started.
            if (!o.a.remove(this.b)) {
                return true;
            }
            final android.support.v4.g.a<ViewGroup, ArrayList<m>> runningTransitions = o.a();
            ArrayList<m> list = runningTransitions.get(this.b);
            ArrayList<m> list2 = null;
            if (list == null) {
                list = new ArrayList<m>();
                runningTransitions.put(this.b, list);
            }
            else if (list.size() > 0) {
                // The copy is taken before this.a is added, so the e(...) loop below reaches only
                // earlier entries.
                list2 = new ArrayList<m>(list);
            }
            list.add(this.a);
            this.a.a(new n() {
                @Override
                public void a(final m transition) {
                    // Removes the finished entry from the list of the same map captured above.
                    runningTransitions.get(a.this.b).remove(transition);
                }
            });
            this.a.a(this.b, false);
            if (list2 != null) {
                final Iterator<m> iterator = list2.iterator();
                while (iterator.hasNext()) {
                    iterator.next().e(this.b);
                }
            }
            this.a.a(this.b);
            // Returning true lets the current frame draw.
            return true;
        }
    }
	
}
