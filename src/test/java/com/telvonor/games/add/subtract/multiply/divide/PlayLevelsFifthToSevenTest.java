/*
 * Drives the three screens that open levels 42 to 66 through their option views and Next button,
 * checking when the result dialog appears and what counts it shows. Each run starts with `open`,
 * which resets the static counts in `LevelResultState` and sets its `gameType` before the screen
 * is launched. `tap` works out which option is right from the shown question and picks a right or
 * wrong one. `ShadowDialog` keeps every dialog shown during a test, so each check compares against
 * the count taken just after the screen opened.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.activity.FifthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SevenLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SixLevelActivity;
import com.telvonor.games.multiply.subtract.add.divide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Plays levels on the Fifth, Six and Seven screens through their own views, as a player would. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelsFifthToSevenTest {

    /**
     * Parallel arrays indexed by `s`: a screen, the level just before its first mode, and its time
     * limit in seconds.
     */
    private static final Class<?>[] SCREENS = {FifthLevelActivity.class, SixLevelActivity.class, SevenLevelActivity.class};
    /**
     * The level extra is this value plus the mode, e.g. Six in mode 5 opens level 51 + 5 = 56.
     */
    private static final int[] FIRST_LEVEL = {41, 51, 61};
    private static final int[] LIMIT_SECONDS = {100, 110, 120};
    /**
     * The four answer options; `tap` scans them in this order and clicks the first one that
     * matches.
     */
    private static final int[] OPTIONS = {R.id.txt8, R.id.txt9, R.id.txt10, R.id.txt11};

    @Before
    public void copyQuestionBank() {
        AppTestSupport.startApp();
    }

    @Test
    public void tenAnswersEndInTheDialogWithTheirCounts() {
        for (int s = 0; s < SCREENS.length; s++) {
            for (int mode : new int[]{1, 2, 5}) {
                Activity screen = open(s, mode);
                // The baseline is taken per run because dialogs from earlier screens in the same
                // test stay in the shown list.
                int shown = ShadowDialog.getShownDialogs().size();
                for (int q = 1; q <= 10; q++) {
                    // Odd questions are answered right at once; even ones after a wrong pick, which counts them wrong.
                    if (q % 2 == 0) {
                        // This needs an enabled wrong option, so the question must still be open
                        // after this miss for the right tap that follows.
                        tap(screen, false);
                    }
                    tap(screen, true);
                    // No dialog may appear before the tenth answer; the Next press and idle then
                    // move on to the next question.
                    if (q < 10) {
                        assertEquals(SCREENS[s].getSimpleName() + " mode " + mode + " ended at question " + q,
                                shown, ShadowDialog.getShownDialogs().size());
                        screen.findViewById(R.id.btnnext).performClick();
                        AppTestSupport.idle(1000);
                    }
                }
                // The five odd questions count right and the five even ones, missed first, count
                // wrong.
                assertDialog(SCREENS[s].getSimpleName() + " mode " + mode, shown, 5, 5);
                // The settled level's countdown is stopped: no second dialog when its limit passes.
                AppTestSupport.idle((LIMIT_SECONDS[s] + 5) * 1000L);
                assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            }
        }
    }

    @Test
    public void aTimeOutOnALaterQuestionEndsTheLevel() {
        for (int s = 0; s < SCREENS.length; s++) {
            Activity screen = open(s, 1);
            int shown = ShadowDialog.getShownDialogs().size();
            tap(screen, true);
            screen.findViewById(R.id.btnnext).performClick();
            // The second question gets the screen's full limit, then the level ends.
            AppTestSupport.idle((LIMIT_SECONDS[s] - 2) * 1000L);
            assertEquals(SCREENS[s].getSimpleName(), shown, ShadowDialog.getShownDialogs().size());
            AppTestSupport.idle(4000);
            // The first question counts right and the timed-out second question adds to neither
            // count.
            assertDialog(SCREENS[s].getSimpleName(), shown, 1, 0);
        }
    }

    @Test
    public void nextOnUnansweredQuestionsCountsEachWrong() {
        for (int s = 0; s < SCREENS.length; s++) {
            Activity screen = open(s, 5);
            int shown = ShadowDialog.getShownDialogs().size();
            for (int q = 1; q <= 10; q++) {
                screen.findViewById(R.id.btnnext).performClick();
                AppTestSupport.idle(1000);
            }
            // Ten Next presses with no answer give 0 right and 10 wrong.
            assertDialog(SCREENS[s].getSimpleName(), shown, 0, 10);
        }
    }

    /**
     * The counts are zeroed so the dialog reflects only this run, and `gameType` is set before the
     * launch so the screen opens in that mode.
     */
    private static Activity open(int screen, int mode) {
        LevelResultState.gameType = mode;
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCREENS[screen]);
        intent.putExtra("level", FIRST_LEVEL[screen] + mode);
        return AppTestSupport.open(SCREENS[screen].asSubclass(Activity.class), intent);
    }

    /** Taps the right option, or an enabled wrong one, worked out from the shown question. */
    private static void tap(Activity screen, boolean right) {
        String answer = AppTestSupport.shownResult(screen);
        for (int id : OPTIONS) {
            TextView option = screen.findViewById(id);
            // With `right` false this matches the first enabled option whose text differs from the
            // answer; disabled options are never clicked.
            if (option.isEnabled() && option.getText().toString().equals(answer) == right) {
                option.performClick();
                AppTestSupport.idle(1000);
                return;
            }
        }
        // Reached when no enabled option fits, for instance when every option is locked after an
        // answer.
        throw new AssertionError("no " + (right ? "right" : "wrong") + " option for " + answer);
    }

    private static void assertDialog(String what, int shownBefore, int correct, int wrong) {
        // Exactly one new dialog since the baseline; the counts are then read from the latest one.
        assertEquals(what + ": result dialogs", shownBefore + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.assertCounts(what, dialog, correct, wrong);
    }
}
