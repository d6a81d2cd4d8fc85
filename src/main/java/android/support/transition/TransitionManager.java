/*
 * Runs a delayed transition on a container view. beginDelayedTransition pauses the transitions
 * already listed for the container, captures start values on a clone, then registers a
 * MultiListener. On the container's next pre-draw, that listener adds the clone to the thread's
 * per-container list, captures end values, resumes the earlier transitions and plays the clone; on
 * end the clone removes itself from the list. If the container detaches first, the listener
 * instead resumes the listed transitions and discards the captured start values.
 * sPendingTransitions is the shared guard that lets each call act only once.
 */
package android.support.transition;

import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps per-container state: sPendingTransitions lists containers with a pending change, and the
 * thread-local map holds the transitions added for each container in onPreDraw.
 */
public class TransitionManager
{
    private static Transition sDefaultTransition;
    static ArrayList<ViewGroup> sPendingTransitions;
    /**
     * The map is held only through a WeakReference for each thread, so the garbage collector may
     * drop it and its lists at any time.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> sRunningTransitions;

    static {
        sDefaultTransition = new AutoTransition();
        sRunningTransitions = new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();
        sPendingTransitions = new ArrayList<ViewGroup>();
    }

    /**
     * Returns the current thread's map, or makes, stores and returns a new empty one when none was
     * set or the weak reference was cleared.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        final WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> weakReference = sRunningTransitions.get();
        if (weakReference != null) {
            final ArrayMap<ViewGroup, ArrayList<Transition>> existing = weakReference.get();
            if (existing != null) {
                return existing;
            }
        }
        final ArrayMap<ViewGroup, ArrayList<Transition>> map = new ArrayMap<ViewGroup, ArrayList<Transition>>();
        sRunningTransitions.set(new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(map));
        return map;
    }

    /**
     * One listener object is registered for both events, and whichever callback fires first
     * unregisters both through removeListeners.
     */
    private static void sceneChangeRunTransition(final ViewGroup viewGroup, final Transition transition) {
        if (transition == null || viewGroup == null) {
            return;
        }
        final MultiListener preDrawListener = new MultiListener(transition, viewGroup);
        viewGroup.addOnAttachStateChangeListener(preDrawListener);
        viewGroup.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Every transition already listed for the container is paused before the new transition's
     * start values are captured.
     */
    private static void sceneChangeSetup(final ViewGroup viewGroup, final Transition transition) {
        final ArrayList<Transition> list = getRunningTransitions().get(viewGroup);
        if (list != null && list.size() > 0) {
            final Iterator<Transition> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().pause(viewGroup);
            }
        }
        if (transition != null) {
            // The true argument marks these as start values; onPreDraw captures the end values
            // later with false.
            transition.captureValues(viewGroup, true);
        }
        // Any scene recorded for the container exits here, and beginDelayedTransition then records
        // no scene for it.
        final Scene currentScene = Scene.getCurrentScene(viewGroup);
        if (currentScene != null) {
            currentScene.exit();
        }
    }

    /**
     * Does nothing for a container already pending or one not yet laid out. sDefaultTransition
     * itself is never passed on; only its clone is.
     */
    public static void beginDelayedTransition(final ViewGroup viewGroup, Transition defaultTransition) {
        if (!sPendingTransitions.contains(viewGroup)) {
            if (ViewCompat.isLaidOut(viewGroup)) {
                // Added before the listener is registered. onPreDraw acts only if it can remove
                // the container from sPendingTransitions, so each call is handled once.
                sPendingTransitions.add(viewGroup);
                if (defaultTransition == null) {
                    defaultTransition = sDefaultTransition;
                }
                final Transition clone = defaultTransition.clone();
                sceneChangeSetup(viewGroup, clone);
                Scene.setCurrentScene(viewGroup, null);
                sceneChangeRunTransition(viewGroup, clone);
            }
        }
    }

    private static class MultiListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener
    {
        Transition mTransition;
        ViewGroup mSceneRoot;

        MultiListener(final Transition transition, final ViewGroup viewGroup) {
            super();
            this.mTransition = transition;
            this.mSceneRoot = viewGroup;
        }

        private void removeListeners() {
            this.mSceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.mSceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(final View view) {
        }

        @Override
        public void onViewDetachedFromWindow(final View view) {
            this.removeListeners();
            // Removing the container here makes a later beginDelayedTransition on it act again. It
            // also keeps a stale onPreDraw from starting anything, because that check needs the
            // entry.
            sPendingTransitions.remove(this.mSceneRoot);
            final ArrayList<Transition> list = getRunningTransitions().get(this.mSceneRoot);
            if (list != null && list.size() > 0) {
                final Iterator<Transition> iterator = list.iterator();
                while (iterator.hasNext()) {
                    iterator.next().resume(this.mSceneRoot);
                }
            }
            // The start values captured in sceneChangeSetup are dropped, since this transition is
            // not played.
            this.mTransition.clearValues(true);
        }

        @Override
        public boolean onPreDraw() {
            this.removeListeners();
            // A false result means the container was already taken off the pending list, for
            // example by a detach, so nothing starts. Returning true lets the frame draw.
            if (!sPendingTransitions.remove(this.mSceneRoot)) {
                return true;
            }
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
            ArrayList<Transition> list = runningTransitions.get(this.mSceneRoot);
            ArrayList<Transition> list2 = null;
            if (list == null) {
                list = new ArrayList<Transition>();
                runningTransitions.put(this.mSceneRoot, list);
            }
            else if (list.size() > 0) {
                // The copy is taken before mTransition is added, so the resume loop below reaches
                // only earlier entries.
                list2 = new ArrayList<Transition>(list);
            }
            list.add(this.mTransition);
            // The callback removes the finished transition from the list in this map, the one
            // fetched above, found by the same container key.
            this.mTransition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(final Transition transition) {
                    runningTransitions.get(MultiListener.this.mSceneRoot).remove(transition);
                }
            });
            // End values are taken here, in the pre-draw pass after the container's changes have
            // been laid out. The start values came from before those changes.
            this.mTransition.captureValues(this.mSceneRoot, false);
            if (list2 != null) {
                final Iterator<Transition> iterator = list2.iterator();
                while (iterator.hasNext()) {
                    iterator.next().resume(this.mSceneRoot);
                }
            }
            // The earlier transitions are resumed before this call, so they run again alongside
            // the new one.
            this.mTransition.playTransition(this.mSceneRoot);
            return true;
        }
    }
	
}
