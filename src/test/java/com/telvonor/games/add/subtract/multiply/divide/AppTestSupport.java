package com.telvonor.games.add.subtract.multiply.divide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telvonor.games.multiply.subtract.add.divide.R;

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

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The whole-number result of the equation a level screen shows in txt3, txt4, txt5 (+ - x /). */
    public static String shownResult(Activity screen) {
        int a = Integer.parseInt(text(screen, R.id.txt3));
        int b = Integer.parseInt(text(screen, R.id.txt5));
        String op = text(screen, R.id.txt4);
        return String.valueOf(op.equals("+") ? a + b : op.equals("-") ? a - b : op.equals("x") ? a * b : a / b);
    }

    /** The result dialog shows these counts. */
    public static void assertCounts(String what, Dialog result, int correct, int wrong) {
        assertEquals(what, "Correct = " + correct, ((TextView) result.findViewById(R.id.txt1)).getText().toString());
        assertEquals(what, "Wrong = " + wrong, ((TextView) result.findViewById(R.id.txt2)).getText().toString());
    }
}
