/*
 * Checks the bundled question database. The first test opens every level screen in modes 1, 2 and
 * 5, reads the question and option texts it shows, and looks for a matching row in the table for
 * that mode. The second test runs `AssetDatabaseHelper.createIfMissing` with a context whose
 * assets are empty and expects no database file to be left behind. A helper with the real context
 * must then copy the bank, and reading addition questions for `1` must return one.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.activity.FifthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FirstLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FourthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SecondLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SevenLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SixLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ThirdLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.database.AssetDatabaseHelper;
import com.telvonor.games.multiply.subtract.add.divide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Every level screen, in addition, subtraction and all operations, shows a question read from the shipped bank. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /**
     * The index is the band, so each screen is opened at level band * 10 + 1: 1, 11, and so on up
     * to 61.
     */
    private static final Class<?>[] SCREENS = {FirstLevelActivity.class, SecondLevelActivity.class,
            ThirdLevelActivity.class, FourthLevelActivity.class, FifthLevelActivity.class, SixLevelActivity.class,
            SevenLevelActivity.class};

    @Test
    public void everyLevelScreenShowsAQuestionFromTheBank() {
        AppTestSupport.startApp();
        SQLiteDatabase bank = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("hindi_database.sql").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Indexed by mode; only 1, 2 and 5 are used, and the null entries only fill the unused
        // indexes.
        String[] tables = {null, "Addition", "Subtraction", null, null, "MathQuestion"};
        for (int band = 0; band < SCREENS.length; band++) {
            for (int mode : new int[]{1, 2, 5}) {
                LevelResultState.gameType = mode;
                Activity screen = AppTestSupport.open(SCREENS[band].asSubclass(Activity.class),
                        new Intent().putExtra("level", band * 10 + 1));
                String[] shown = new String[7];
                // This order matches the query's placeholders: Number1, Opreator, Number2, then
                // Option1 to Option4.
                int[] ids = {R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt8, R.id.txt9, R.id.txt10, R.id.txt11};
                for (int i = 0; i < ids.length; i++) {
                    shown[i] = ((TextView) screen.findViewById(ids[i])).getText().toString();
                }
                // The shown texts are bound as arguments, and the row must also have its Answer
                // among its four options.
                Cursor rows = bank.rawQuery("SELECT count(*) FROM " + tables[mode] + " WHERE Number1 = ? AND Opreator = ?"
                        + " AND Number2 = ? AND Option1 = ? AND Option2 = ? AND Option3 = ? AND Option4 = ?"
                        + " AND Answer IN (Option1, Option2, Option3, Option4)", shown);
                rows.moveToFirst();
                // The count is reduced to 0 or 1, so a question stored more than once still
                // passes.
                assertEquals(SCREENS[band].getSimpleName() + " mode " + mode + " shows " + String.join(" ", shown),
                        1, rows.getInt(0) > 0 ? 1 : 0);
                rows.close();
            }
        }
        bank.close();
    }

    @Test
    public void aFailedCopyLeavesNoFileSoTheNextStartCopiesTheBank() throws Exception {
        // The wrapper hands out this `AssetManager`, created through its no-argument constructor,
        // instead of the application's assets.
        final AssetManager noAssets = AssetManager.class.getConstructor().newInstance();
        ContextWrapper withoutBank = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return noAssets;
            }
        };
        String dir = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        new AssetDatabaseHelper(withoutBank, dir).createIfMissing();
        // The failed copy must leave no database file in the directory.
        assertFalse(new File(dir, "hindi_database.sql").exists());

        AssetDatabaseHelper bank = new AssetDatabaseHelper(RuntimeEnvironment.getApplication(), dir);
        bank.createIfMissing();
        // The second helper must create the file, and the query for `1` must then return exactly
        // one addition question.
        assertEquals(1, bank.getAdditionQuestions("1").size());
    }
}
