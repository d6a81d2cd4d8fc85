package com.telvonor.games.add.subtract.multiply.divide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;

/** What several tests share: the app's own start-up, opening screens, and reading what a screen started. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the splash screen's onCreate, which copies the shipped question bank and writes the default settings. */
    public static void startApp() {
        Robolectric.buildActivity(Splash_screen.class).setup();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that {@code from} started last, as the app would. */
    public static Activity openStarted(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
