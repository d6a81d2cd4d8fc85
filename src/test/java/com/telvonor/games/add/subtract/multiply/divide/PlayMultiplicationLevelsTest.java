/*
 * Plays the table screen and the division screen under a French default locale and the `fr`
 * language code. Both are saved before each test and restored after it. `intent` sets the level,
 * table and key extras and resets `LevelResultState`. `rightOption` computes the shown equation's
 * value and finds it among the four options within a small tolerance. `assertOnlyResult` checks
 * the latest dialog's counts, then idles past a full countdown to prove no newer dialog replaces
 * it. All tests loop over rows of `SCREENS`; three of them use only the first two rows.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import static com.telvonor.games.add.subtract.multiply.divide.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.telvonor.games.add.subtract.multiply.divide.activity.MultiFirstActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MultiplicationActivity;
import com.telvonor.games.multiply.subtract.add.divide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Locale;

/**
 * Plays MultiFirstActivity (table) and MultiplicationActivity (division, and multiplication for key 3) through their
 * own views, with the app's French setting on so that division has to draw "6.25"-style options under it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayMultiplicationLevelsTest {

    private static final int[] OPTIONS = {R.id.txt8, R.id.txt9, R.id.txt10, R.id.txt11};
    /**
     * screen, level, table, key: as LevelSelectAdapter and the result dialog's restart open them. The first two rows
     * already take both classes' option listeners.
     */
    private static final Object[][] SCREENS = {
            {MultiFirstActivity.class, 2, 7, 3},
            {MultiplicationActivity.class, 1, 3, 4},
            {MultiplicationActivity.class, 3, 6, 3},
    };

    /**
     * Kept so that `restoreLanguage` can put back the JVM default locale and the static language
     * code, which would otherwise leak into later tests.
     */
    private Locale savedLocale;
    private String savedLanguage;

    @Before
    public void frenchSetting() {
        savedLocale = Locale.getDefault();
        savedLanguage = LevelResultState.languageCode;
        // Both settings are changed because they are separate values: one is the JVM default
        // locale and the other is the app's static language code.
        Locale.setDefault(Locale.FRANCE);
        LevelResultState.languageCode = "fr";
    }

    @After
    public void restoreLanguage() {
        Locale.setDefault(savedLocale);
        LevelResultState.languageCode = savedLanguage;
    }

    @Test
    public void tenAnswersEndInResultDialogWithTheirCounts() {
        for (Object[] screen : SCREENS) {
            Activity level = open(screen);
            int right = 0;
            int wrong = 0;
            for (int q = 0; q < 10; q++) {
                // Even questions answered right, odd ones wrong on option 2 or 4 in turn (the other when it is right).
                int r = rightOption(level);
                // Trace: with q = 1 and r = 0 the pick is q % 4 = 1, and with q = 3 and r = 2 it
                // is 3. When r is 1 the pick is 3, and when r is 3 it is 1, so a wrong pick is
                // always position 2 or 4 and never the right one.
                int pick = q % 2 == 0 ? r : r == 1 ? 3 : r == 3 ? 1 : q % 4;
                if (pick == r) {
                    right++;
                } else {
                    wrong++;
                }
                tap(level, OPTIONS[pick]);
                // Any pick, right or wrong, must lock all four options.
                for (int id : OPTIONS) {
                    assertFalse(level.findViewById(id).isEnabled());
                }
                AppTestSupport.idle(2000);
                tap(level, R.id.btnnext);
            }
            assertOnlyResult(right, wrong);
        }
    }

    /** Nine Next presses on unanswered questions, then the tenth answered right or wrong on each option position. */
    @Test
    public void skippedQuestionsCountWrongAndTenthAnswerOnAnyOptionEndsLevel() {
        // Only the table row and the first division row are played here.
        for (Object[] screen : Arrays.copyOf(SCREENS, 2)) {
            boolean[] rightDone = new boolean[4];
            boolean[] wrongDone = new boolean[4];
            boolean skipShowedNewQuestion = false;
            // The right position depends on the question shown, so the screen is reopened up to
            // 100 times until each of the four positions has been hit both right and wrong.
            for (int tries = 0; tries < 100 && !(all(rightDone) && all(wrongDone)); tries++) {
                Activity level = open(screen);
                String first = equation(level);
                for (int q = 0; q < 9; q++) {
                    tap(level, R.id.btnnext);
                    assertTrue(level.findViewById(R.id.txt8).isEnabled());
                    // This records whether the first Next press replaced the equation shown at
                    // opening.
                    skipShowedNewQuestion |= q == 0 && !first.equals(equation(level));
                }
                // The right option while that case is open, else the first wrong position still open.
                int r = rightOption(level);
                int pick = r;
                // While `rightDone[r]` is set, the first position p whose wrong case is still open
                // becomes the pick. When p equals r the pick stays r, because `wrongDone[r]` can
                // never be set. If every other wrong case is done, the right option is picked
                // again.
                for (int p = 0; p < 4 && rightDone[r] && pick == r; p++) {
                    pick = wrongDone[p] ? r : p;
                }
                (pick == r ? rightDone : wrongDone)[pick] = true;
                tap(level, OPTIONS[pick]);
                for (int id : OPTIONS) {
                    assertFalse(level.findViewById(id).isEnabled());
                }
                // The picked option's background must be `ic_q` when it is right and `ic_qq` when
                // it is wrong.
                assertEquals(pick == r ? R.drawable.ic_q : R.drawable.ic_qq,
                        shadowOf(level.findViewById(OPTIONS[pick]).getBackground()).getCreatedFromResId());
                assertEquals("the right option is marked", R.drawable.ic_q,
                        shadowOf(level.findViewById(OPTIONS[r]).getBackground()).getCreatedFromResId());
                AppTestSupport.idle(2000);
                tap(level, R.id.btnnext);
                // The nine skipped questions add nine wrong answers to the tenth answer's result.
                assertOnlyResult(pick == r ? 1 : 0, pick == r ? 9 : 10);
            }
            assertTrue(all(rightDone) && all(wrongDone));
            assertTrue("Next keeps showing the skipped question", skipShowedNewQuestion);
        }
    }

    /** A wrong pick on option 2 or 4 leaves the countdown running, and at its end the result shows. */
    @Test
    public void timeOutAfterWrongPickEndsLevel() {
        for (Object[] screen : Arrays.copyOf(SCREENS, 2)) {
            // Indexes 1 and 3 are the second and fourth options.
            for (int pick : new int[]{1, 3}) {
                Activity level = open(screen);
                int skipped = 0;
                // Each skip moves on to a new question and counts as one more wrong answer, so the
                // expected wrong total is `skipped` + 1.
                while (rightOption(level) == pick) {
                    tap(level, R.id.btnnext);
                    skipped++;
                }
                tap(level, OPTIONS[pick]);
                // The dialog must not be showing after 58 s, and after 62 s in all it must be
                // there.
                AppTestSupport.idle(58_000);
                assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
                AppTestSupport.idle(4_000);
                assertOnlyResult(0, skipped + 1);
                // Dismissing the dialog keeps it from counting as showing in the next iteration's
                // check after 58 s.
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
    }

    /** Back mid-question closes the screen, and its countdown shows no result afterwards. */
    @Test
    public void backEndsTheCountdown() {
        for (Object[] screen : Arrays.copyOf(SCREENS, 2)) {
            ActivityController<? extends Activity> level =
                    Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class), intent(screen)).setup();
            // Five seconds of countdown run before Back is pressed.
            AppTestSupport.idle(5_000);
            level.get().onBackPressed();
            assertTrue(level.get().isFinishing());
            level.pause().stop().destroy();
            AppTestSupport.idle(62_000);
            // No dialog was shown at any point in this test, including in the 62 s after the
            // screen was destroyed.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    private static Activity open(Object[] screen) {
        return AppTestSupport.open(((Class<?>) screen[0]).asSubclass(Activity.class), intent(screen));
    }

    private static Intent intent(Object[] screen) {
        // The key also becomes `gameType`. For example, the second row opens level 1 with table 3
        // and key 4.
        LevelResultState.gameType = (Integer) screen[3];
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        return new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[0])
                .putExtra("level", (Integer) screen[1]).putExtra("mul", (Integer) screen[2])
                .putExtra("key", (Integer) screen[3]);
    }

    /**
     * The question's three texts are concatenated, so any change to them shows up as a different
     * string.
     */
    private static String equation(Activity level) {
        return text(level, R.id.txt3) + text(level, R.id.txt4) + text(level, R.id.txt5);
    }

    /** Index into OPTIONS of the option holding the shown equation's result (division to two places). */
    private static int rightOption(Activity level) {
        float a = Float.parseFloat(text(level, R.id.txt3));
        float b = Float.parseFloat(text(level, R.id.txt5));
        // A `txt4` of `X` means multiply; any other operator text is treated as division.
        float result = text(level, R.id.txt4).equals("X") ? a * b : a / b;
        for (int i = 0; i < 4; i++) {
            try {
                // The tolerance of 0.006 covers a result printed to two places, e.g. 25 / 4 = 6.25
                // against the option `6.25`.
                if (Math.abs(Float.parseFloat(text(level, OPTIONS[i])) - result) < 0.006) {
                    return i;
                }
            } catch (NumberFormatException e) {
                // `Float.parseFloat` rejects comma decimals, so a comma-formatted option ends the
                // scan and the test fails, listing all four option texts.
                break;
            }
        }
        fail("no option shows " + equation(level) + ": " + text(level, R.id.txt8) + " " + text(level, R.id.txt9)
                + " " + text(level, R.id.txt10) + " " + text(level, R.id.txt11));
        // Never reached, because `fail` throws; the return only satisfies the compiler.
        return -1;
    }

    private static void tap(Activity level, int id) {
        // Clicks without idling; the callers idle explicitly where timing matters.
        level.findViewById(id).performClick();
    }

    /** The result dialog shows these counts, and no second one follows when its timer would have run out. */
    private static void assertOnlyResult(int right, int wrong) {
        Dialog result = ShadowDialog.getLatestDialog();
        assertNotNull(result);
        assertTrue(result.isShowing());
        AppTestSupport.assertCounts("", result, right, wrong);
        // After 62 s, any second result dialog from a countdown would have become the latest one.
        AppTestSupport.idle(62_000);
        assertSame(result, ShadowDialog.getLatestDialog());
    }

    private static boolean all(boolean[] done) {
        return done[0] && done[1] && done[2] && done[3];
    }
}
