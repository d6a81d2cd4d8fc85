/*
 * Finishes a level with a chosen score, lets LevelResultState.showResultDialog show its dialog
 * over a real FirstLevelActivity, then taps the dialog's buttons and checks the stored progress,
 * the activities started and whether the host finishes. finishLevel fills the static
 * LevelResultState fields, opens a fresh host and keeps it in a field, so every test calls it
 * before onlyStarted or any preference read. The tests loop over tables of cases, and each case
 * starts with its own finishLevel.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.activity.FirstLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ResultActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SecondLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SevenLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ThirdLevelActivity;
import com.telvonor.games.multiply.subtract.add.divide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The end-of-level dialog, shown over a real level screen the way the level screens show it, tapped through its views. */
@RunWith(RobolectricTestRunner.class)
public class ResultDialogTest {

    /**
     * Replaced on every finishLevel call; onlyStarted and the preference reads always use the
     * latest host.
     */
    private FirstLevelActivity host;

    /** Finishes level {@code level} of game {@code key} with {@code correct} of 10 right and returns the dialog shown. */
    private Dialog finishLevel(int key, String mode, int level, int correct) {
        AppTestSupport.startApp();
        LevelResultState.gameType = 1;
        LevelResultState.levelMul = 0;
        LevelResultState.gameMode = mode;
        host = AppTestSupport.open(FirstLevelActivity.class, new Intent().putExtra("level", level));
        // Set after the host opens and just before the dialog is shown, so nothing the host does
        // while starting changes them; wrong is the rest of 10, e.g. 7 right gives 3 wrong.
        LevelResultState.correctCount = correct;
        LevelResultState.wrongCount = 10 - correct;
        LevelResultState.showResultDialog(host, level, 1, host, key);
        // The dialog just shown is the latest one Robolectric recorded.
        return ShadowDialog.getLatestDialog();
    }

    /** The one activity the host started (fails if it started more). */
    private Intent onlyStarted() {
        // getNextStartedActivity takes intents off a queue, so a second call that gives null
        // proves exactly one start; if none started, started is null and the caller fails on
        // getComponent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNull("a second activity was started", shadowOf(host).getNextStartedActivity());
        return started;
    }

    @Test
    public void fullScoreThenHomeOpensTheNextRowOfEachGameAndALowerScoreDoesNot() {
        // game key, addition mode, level played, the key its list reads, the row (0-based) of the next level
        Object[][] games = {
                {1, "1", 5, "addlevelopen", 5},
                {1, "2", 23, "addlevelopen_1", 3},
                {1, "2", 51, "addlevelopen_1", 11},
                {2, null, 5, "sublevelopen", 5},
                {5, null, 5, "levelToOpen", 5},
                {3, null, 5, "mullevelopen4", 5},
                {4, null, 5, "divlevelopen6", 5},
        };
        // Each game is played twice, with 9 and then 10 right, so only the full score should move
        // its list.
        for (Object[] g : games) {
            for (int correct = 9; correct <= 10; correct++) {
                finishLevel((int) g[0], (String) g[1], (int) g[2], correct);
                // the multiplication and division lists store the table they show
                PreferenceStore.putIntPreference(host, "multiplyby", 4);
                PreferenceStore.putIntPreference(host, "divideby", 6);
                ShadowDialog.getLatestDialog().findViewById(R.id.img_Home).performClick();

                // the list opens row p while p < the stored value
                int stored = PreferenceStore.getIntPreference(host, (String) g[3]);
                int nextRow = (int) g[4];
                String what = g[3] + " after " + correct + " correct";
                // Example: addition level 5, row 5. With 10 right the stored value must exceed 5;
                // with 9 right it must stay at 5 or below.
                assertEquals(what + ": next row open", correct == 10, nextRow < stored);
                // Stored may be at most nextRow + 1, e.g. 6 for row 5, so a level opens one row
                // and never two.
                assertTrue(what + ": the row after it stays locked", nextRow + 1 >= stored);
                assertTrue(host.isFinishing());
            }
        }
    }

    @Test
    public void theSecondAdditionListMovesOnePastTheLevelPlayedAndAReplayKeepsItsProgress() {
        // stored progress, level played, button, progress after
        Object[][] cases = {{3, 23, R.id.img_next, 4}, {8, 23, R.id.img_next, 8}, {8, 23, R.id.img_Home, 8}};
        for (Object[] c : cases) {
            // Both keys get the same value, and the test expects them to stay equal after the tap.
            PreferenceStore.putIntPreference(RuntimeEnvironment.getApplication(), "add completed level_1", (int) c[0]);
            PreferenceStore.putIntPreference(RuntimeEnvironment.getApplication(), "addlevelopen_1", (int) c[0]);
            finishLevel(1, "2", (int) c[1], 10);
            ShadowDialog.getLatestDialog().findViewById((int) c[2]).performClick();
            String what = "level " + c[1] + " played with " + c[0] + " stored";
            // c[3] is an Integer, so this uses the Object overload and compares boxed values.
            assertEquals(what, c[3], PreferenceStore.getIntPreference(host, "add completed level_1"));
            assertEquals(what, c[3], PreferenceStore.getIntPreference(host, "addlevelopen_1"));
        }
    }

    @Test
    public void dialogShowsTheCountsAndThePointsAddUpInTheScoreScreen() {
        Dialog dialog = finishLevel(1, "1", 3, 7);
        // 7 right and 3 wrong, as set by finishLevel.
        AppTestSupport.assertCounts("", dialog, 7, 3);
        assertEquals("7", ((TextView) dialog.findViewById(R.id.levlpont)).getText().toString());
        finishLevel(1, "1", 4, 10);

        // 17 = 7 + 10, so the first level's points outlast the second finishLevel call.
        ScoreActivity score = AppTestSupport.open(ScoreActivity.class, new Intent());
        assertEquals("17", ((TextView) score.findViewById(R.id.total_point)).getText().toString());
        ResultActivity result = AppTestSupport.open(ResultActivity.class, new Intent());
        // 10 and 0 are the second level's right and wrong counts.
        assertEquals("10", ((TextView) result.findViewById(R.id.txt1)).getText().toString());
        assertEquals("0", ((TextView) result.findViewById(R.id.txt2)).getText().toString());
    }

    @Test
    public void restartReopensTheSameLevel() {
        finishLevel(1, "1", 4, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_restart).performClick();

        Intent started = onlyStarted();
        assertEquals(FirstLevelActivity.class.getName(), started.getComponent().getClassName());
        // Restart keeps the level number played, 4, and the count set to 6 goes back to 0.
        assertEquals(4, started.getIntExtra("level", -1));
        assertEquals(0, LevelResultState.correctCount);
        assertTrue(host.isFinishing());
    }

    @Test
    public void nextAfterAnAdditionLevelOpensTheNextLevelInItsBandOnce() {
        // Level played and the activity expected for the next one, e.g. Next after 10 starts
        // SecondLevelActivity with level 11, while after 9 it starts FirstLevelActivity with level
        // 10.
        Object[][] cases = {
                {9, FirstLevelActivity.class},
                {10, SecondLevelActivity.class},
                {25, ThirdLevelActivity.class},
                {69, SevenLevelActivity.class},
        };
        for (Object[] c : cases) {
            int level = (int) c[0];
            finishLevel(1, "1", level, 10);
            ShadowDialog.getLatestDialog().findViewById(R.id.img_next).performClick();

            Intent started = onlyStarted();
            assertEquals("after " + level, ((Class<?>) c[1]).getName(), started.getComponent().getClassName());
            assertEquals(level + 1, started.getIntExtra("level", -1));
        }
    }
}
