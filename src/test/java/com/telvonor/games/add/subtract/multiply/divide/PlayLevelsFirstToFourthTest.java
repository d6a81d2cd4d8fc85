package com.telvonor.games.add.subtract.multiply.divide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telvonor.games.add.subtract.multiply.divide.activity.FirstLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FourthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SecondLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ThirdLevelActivity;
import com.telvonor.games.multiply.subtract.add.divide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A level of levels 1-40 played through the screen's own views, as a player would, to the result dialog. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelsFirstToFourthTest {

    /** Screen, a level of its band, game kind (1 add, 2 sub, 5 all). */
    private static final Object[][] SCREENS = {{FirstLevelActivity.class, 1, 1}, {SecondLevelActivity.class, 11, 2},
            {ThirdLevelActivity.class, 21, 5}, {FourthLevelActivity.class, 31, 2}};
    private static final int[] OPTIONS = {R.id.txt8, R.id.txt9, R.id.txt10, R.id.txt11};

    @Before
    public void setUp() {
        AppTestSupport.startApp();
    }

    /** Ten questions, the 1st, 5th and 9th missed (the revealed answer then picked where still open), the rest right. */
    @Test
    public void tenAnswersEndInOneDialogWithTheirCounts() {
        for (Object[] screen : SCREENS) {
            Activity level = open(screen);
            int before = ShadowDialog.getShownDialogs().size();
            for (int q = 0; q < 10; q++) {
                int right = rightOption(level);
                if (q % 4 == 0) {
                    tap(level, OPTIONS[right == 1 ? 2 : 1]);
                    if (level.findViewById(OPTIONS[right]).isEnabled()) {
                        tap(level, OPTIONS[right]);
                    }
                } else {
                    tap(level, OPTIONS[right]);
                }
                if (ShadowDialog.getShownDialogs().size() == before) {
                    tap(level, R.id.btnnext);
                }
            }
            assertOneResult(screen, before, 7, 3);
        }
    }

    /** Next on an unanswered first and tenth question counts each wrong. */
    @Test
    public void nextOnAnUnansweredQuestionCountsItWrong() {
        for (Object[] screen : SCREENS) {
            Activity level = open(screen);
            int before = ShadowDialog.getShownDialogs().size();
            tap(level, R.id.btnnext);
            for (int q = 1; q < 9; q++) {
                tap(level, OPTIONS[rightOption(level)]);
                tap(level, R.id.btnnext);
            }
            tap(level, R.id.btnnext);
            assertOneResult(screen, before, 8, 2);
        }
    }

    /** A later question left past the screen's limit (60 to 90 s) ends the level. */
    @Test
    public void aTimeOutEndsTheLevel() {
        for (Object[] screen : SCREENS) {
            Activity level = open(screen);
            int before = ShadowDialog.getShownDialogs().size();
            tap(level, OPTIONS[rightOption(level)]);
            tap(level, R.id.btnnext);
            assertOneResult(screen, before, 1, 0);
        }
    }

    /** On the screens that allow a retry, the revealed answer picked on option 1 after a miss counts wrong. */
    @Test
    public void theRevealedAnswerOnOptionOneCountsWrong() {
        for (Object[] screen : new Object[][]{SCREENS[1], SCREENS[3]}) {
            Activity level = open(screen);
            for (int tries = 0; rightOption(level) != 0 && tries < 200; tries++) {
                level = open(screen);
            }
            tap(level, OPTIONS[1]);
            tap(level, OPTIONS[0]);
            assertEquals(screen[0] + " correct", 0, LevelResultState.correctCount);
            assertEquals(screen[0] + " wrong", 1, LevelResultState.wrongCount);
        }
    }

    /** On the first screen a wrong tenth answer stops the clock as a right one does: the dialog waits for Next. */
    @Test
    public void aWrongTenthAnswerLeavesTheDialogToNext() {
        Activity level = open(SCREENS[0]);
        int before = ShadowDialog.getShownDialogs().size();
        for (int q = 0; q < 9; q++) {
            tap(level, OPTIONS[rightOption(level)]);
            tap(level, R.id.btnnext);
        }
        tap(level, OPTIONS[(rightOption(level) + 1) % 4]);
        AppTestSupport.idle(200_000);
        assertEquals("dialogs before Next", before, ShadowDialog.getShownDialogs().size());
        tap(level, R.id.btnnext);
        assertOneResult(SCREENS[0], before, 9, 1);
    }

    /** Back during a question closes the screen, and its clock opens no result dialog afterwards. */
    @Test
    public void backDuringAQuestionLeavesNoDialog() {
        for (Object[] screen : SCREENS) {
            LevelResultState.gameType = (Integer) screen[2];
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    ((Class<?>) screen[0]).asSubclass(Activity.class), new Intent().putExtra("level", (Integer) screen[1]));
            int before = ShadowDialog.getShownDialogs().size();
            controller.setup().get().onBackPressed();
            controller.pause().stop().destroy();
            AppTestSupport.idle(200_000);
            assertEquals(screen[0] + " dialogs after back", before, ShadowDialog.getShownDialogs().size());
        }
    }

    /** On the last screen a first-try right tenth answer, on each of the four options, ends the level 10 to 0. */
    @Test
    public void aFirstTryTenthAnswerOnEachOptionEndsTheLevel() {
        for (int option = 0; option < OPTIONS.length; option++) {
            Activity level = open(SCREENS[3]);
            for (int tries = 0; rightOption(level) != option && tries < 200; tries++) {
                level = open(SCREENS[3]);
            }
            LevelResultState.correctCount = 9;
            LevelResultState.wrongCount = 0;
            int before = ShadowDialog.getShownDialogs().size();
            tap(level, OPTIONS[option]);
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            assertEquals("option " + (option + 1) + " result dialogs", before + 1, dialogs.size());
            AppTestSupport.assertCounts("option " + (option + 1), dialogs.get(before), 10, 0);
        }
    }

    private static Activity open(Object[] screen) {
        LevelResultState.gameType = (Integer) screen[2];
        LevelResultState.correctCount = 5;
        LevelResultState.wrongCount = 5;
        return AppTestSupport.open(((Class<?>) screen[0]).asSubclass(Activity.class),
                new Intent().putExtra("level", (Integer) screen[1]));
    }

    /** Index of the option that shows Number1 op Number2 as shown in txt3, txt4, txt5. */
    private static int rightOption(Activity level) {
        String result = AppTestSupport.shownResult(level);
        for (int i = 0; i < OPTIONS.length; i++) {
            if (AppTestSupport.text(level, OPTIONS[i]).equals(result)) {
                return i;
            }
        }
        throw new AssertionError("no option shows " + result);
    }

    /** Taps a view the player can tap, then waits a moment. */
    private static void tap(Activity level, int id) {
        View view = level.findViewById(id);
        assertTrue(level.getResources().getResourceEntryName(id) + " is locked", view.isEnabled());
        view.performClick();
        AppTestSupport.idle(1000);
    }

    /** Exactly one result dialog opened since {@code before}, and it stays the only one past any time limit. */
    private static void assertOneResult(Object[] screen, int before, int correct, int wrong) {
        AppTestSupport.idle(200_000);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(screen[0] + " result dialogs", before + 1, dialogs.size());
        Dialog result = dialogs.get(before);
        AppTestSupport.assertCounts(screen[0] + "", result, correct, wrong);
    }
}
