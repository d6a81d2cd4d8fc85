/*
 * Opens the launcher activity named in the manifest, runs the main looper 3 seconds ahead so the
 * splash can start the next screen, and checks that it is MainActivity. It then builds
 * MainActivity from that intent, prints its visible app views and checks that the information tile
 * starts ScoreActivity.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.multiply.subtract.add.divide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the manifest's launcher activity, waits out the splash and prints what the main menu shows. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherReachesMainMenuAndScoreTileOpensScore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        // The launcher class is read from the manifest's launch intent, so the test follows
        // whichever activity the manifest names.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs tasks posted up to 3 seconds ahead; a longer splash delay would leave next null.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the splash sent, so its extras reach the menu.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Shows " + main.getClass().getSimpleName() + ":");
        print(main.getWindow().getDecorView(), "  ");

        main.findViewById(R.id.img_information).performClick();
        assertEquals(ScoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void print(View view, String indent) {
        // Both INVISIBLE and GONE views are skipped together with all their children, because this
        // returns before the loop.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The top byte 0x7f marks the app's own resource package, so framework views and views
        // without an id are left out, and getResourceEntryName gets only names it can find.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed unchanged, so the tree prints as a flat list.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
