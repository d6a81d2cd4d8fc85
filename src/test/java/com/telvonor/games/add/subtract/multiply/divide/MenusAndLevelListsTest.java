/*
 * Each test starts from a fresh splash run and main menu, clicks a view, then opens the screen
 * that click started, so a chain of clicks walks from screen to screen. openFrom joins the click
 * to opening the started screen; assertList and assertLockAt read lock icons through lockOf, which
 * scrolls each row into place first, and tap sends real touch events so a disabled row stays
 * inert. Sound checks read the static MainActivity.soundPool through ShadowSoundPool and through
 * the StopRecordingSoundPool shadow set in @Config.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import static com.telvonor.games.add.subtract.multiply.divide.AppTestSupport.idle;
import static com.telvonor.games.add.subtract.multiply.divide.AppTestSupport.open;
import static com.telvonor.games.add.subtract.multiply.divide.AppTestSupport.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.activity.AdditionActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.AdditionLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FifthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FirstLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FourthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.LevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MultiFirstActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MultiplicationActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MultiplicationLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MultiplicationTrickActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SixLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SubtractionActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ThirdLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.adapter.AddLevelAdapter;
import com.telvonor.games.add.subtract.multiply.divide.adapter.AddLevelSecondAdapter;
import com.telvonor.games.add.subtract.multiply.divide.adapter.LevelAdapter;
import com.telvonor.games.add.subtract.multiply.divide.adapter.LevelSelectAdapter;
import com.telvonor.games.add.subtract.multiply.divide.adapter.SubLevelAdapter;
import com.telvonor.games.multiply.subtract.add.divide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;


/** Main menu tiles → menus and trick screens → level lists → level screens, and the locks on those lists. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StopRecordingSoundPool.class)
public class MenusAndLevelListsTest {

    private MainActivity main;

    /**
     * Runs before every test: the splash run comes first, then the language code is fixed, then
     * the main menu opens as the start of every openFrom chain.
     */
    @Before
    public void openMainMenu() {
        AppTestSupport.startApp();
        LevelResultState.languageCode = "en";
        main = open(MainActivity.class, new Intent());
    }

    @Test
    public void plusTileLeadsThroughBothPanelsAndTheirTrickScreensToTheirLists() throws Exception {
        Activity addition = openFrom(main, R.id.img_plus);
        assertEquals(AdditionActivity.class, addition.getClass());
        // The additional panel leads to a trick screen first; its next button opens the 50-row
        // list whose row 0 starts level 1.
        Activity list = openFrom(openFrom(addition, R.id.liner_additional), R.id.img_trick_next);
        assertList(list, AddLevelAdapter.class, 50, FirstLevelActivity.class, 1);

        Activity trick = openFrom(addition, R.id.liner_adding_close_to_100);
        LinearLayout texts = trick.findViewById(R.id.liner_text);
        String[] lines = trick.getResources().getStringArray(R.array.addition_close_to_100);
        // One child view is expected per entry of the string array, and the fourth child's text
        // must match entry 3 exactly.
        assertEquals(lines.length, texts.getChildCount());
        assertEquals(lines[3], ((TextView) texts.getChildAt(3)).getText().toString());
        // Row 0 of this second list starts level 21, not 1.
        assertList(openFrom(trick, R.id.img_trick_next), AddLevelSecondAdapter.class, 20, ThirdLevelActivity.class, 21);
    }

    @Test
    public void minusAllMultiplyAndDivideTilesReachTheirLists() throws Exception {
        Activity subTrick = openFrom(main, R.id.img_minus);
        // The minus tile opens a trick screen rather than the list; its next button opens the 70
        // SubLevelAdapter rows, where position 0 maps to FirstLevelActivity with level 1.
        assertList(openFrom(subTrick, R.id.img_trick_next), SubLevelAdapter.class, 70, FirstLevelActivity.class, 1);
        assertList(openFrom(main, R.id.img_all), LevelAdapter.class, 70, FirstLevelActivity.class, 1);
        // Both tiles reuse the recycle_multiplication id, so only the row count, 10 against 8,
        // tells them apart.
        RecyclerView mulTables = openFrom(main, R.id.img_multiply).findViewById(R.id.recycle_multiplication);
        assertEquals(10, mulTables.getAdapter().getItemCount());
        RecyclerView divTables = openFrom(main, R.id.img_division).findViewById(R.id.recycle_multiplication);
        assertEquals(8, divTables.getAdapter().getItemCount());
    }

    @Test
    public void tableRowOpensItsTrickScreenOnceAndNextOpensThatTablesLevels() throws Exception {
        Activity mulTables = openFrom(main, R.id.img_multiply);
        // Row 2 must start the trick screen for table 3 with key 3 and type mul, and the same
        // extras must reach the level list the trick screen's next button starts.
        Intent trick = clickTableRow(mulTables, 2);
        assertExtras(trick, MultiplicationTrickActivity.class, 3, 3, "mul");
        Activity mulTrick = open(MultiplicationTrickActivity.class, trick);
        mulTrick.findViewById(R.id.img_trick_next).performClick();
        Intent levels = shadowOf(mulTrick).getNextStartedActivity();
        assertExtras(levels, MultiplicationLevelActivity.class, 3, 3, "mul");
        Activity mulLevels = open(MultiplicationLevelActivity.class, levels);
        assertList(mulLevels, LevelSelectAdapter.class, 10, MultiFirstActivity.class, 1);

        Activity divTables = openFrom(main, R.id.img_division);
        // On the divide list row 3 carries table 5, two above its position, where multiply row 2
        // carried table 3.
        Intent divTrick = clickTableRow(divTables, 3);
        assertExtras(divTrick, MultiplicationTrickActivity.class, 5, 4, "div");
        Activity divLevels = openFrom(open(MultiplicationTrickActivity.class, divTrick), R.id.img_trick_next);
        // The intent row 0 starts must still carry table 5, so the table passes from list to level
        // screen.
        assertEquals(5, assertList(divLevels, LevelSelectAdapter.class, 10, MultiplicationActivity.class, 1).getIntExtra("mul", 0));
    }

    @Test
    public void trickScreenShowsEachTablesOwnImages() {
        // Table 1 expects its two images in this order, simple_trick_2 on top; the other tables
        // check only the first image.
        Activity simple = trickScreen("mul", 1);
        assertImage(simple, R.id.img_sub_1, R.drawable.simple_trick_2);
        assertImage(simple, R.id.img_sub_2, R.drawable.simple_trick_1);
        assertImage(trickScreen("mul", 3), R.id.img_sub_1, R.drawable.multiply_3_trick_1);
        assertImage(trickScreen("div", 5), R.id.img_sub_1, R.drawable.divideby_5);
    }

    /** Row p is open while p &lt; the stored value; the row at the stored value shows its lock and a tap on it opens nothing. */
    @Test
    public void unlockValuesDecideTheLocksAndOpenRowsOpenTheirBandsScreen() throws Exception {
        // Each case writes one value under its keys, then expects row stored locked and row stored
        // − 1 opening its band. For example, 36 under sublevelopen locks row 36, and row 35 starts
        // FourthLevelActivity at level 36, since positions 35 to 39 go there.
        Intent add1 = new Intent().putExtra("key", 1).putExtra("value", "1");
        assertLockAt(36, AdditionLevelActivity.class, add1, FourthLevelActivity.class, 36, "addlevelopen", "add completed level");
        Intent add2 = new Intent().putExtra("key", 1).putExtra("value", "2");
        // The second addition list at 16 opens SixLevelActivity with level 56, so its level extra
        // runs 40 above its position.
        assertLockAt(16, AdditionLevelActivity.class, add2, SixLevelActivity.class, 56, "addlevelopen_1", "add completed level_1");
        assertLockAt(36, LevelActivity.class, new Intent().putExtra("key", 2), FourthLevelActivity.class, 36, "sublevelopen");
        assertLockAt(46, LevelActivity.class, new Intent().putExtra("key", 5), FifthLevelActivity.class, 46, "levelToOpen");
        Intent mul7 = new Intent().putExtra("key", 3).putExtra("mul", 7).putExtra("type", "mul");
        assertLockAt(4, MultiplicationLevelActivity.class, mul7, MultiFirstActivity.class, 4, "mullevelopen7");
        Intent div6 = new Intent().putExtra("key", 4).putExtra("mul", 6).putExtra("type", "div");
        assertLockAt(5, MultiplicationLevelActivity.class, div6, MultiplicationActivity.class, 5, "divlevelopen6");
    }

    @Test
    public void touchSoundPlaysOncePerTapAndIsStoppedOnTheMenuPoolWhenSoundIsOff() throws Exception {
        // Every screen here plays through the static MainActivity.soundPool, so one shadow sees
        // them all; clearPlayed drops the plays made before this tap.
        ShadowSoundPool menuPool = shadowOf(MainActivity.soundPool);
        Activity addition = openFrom(main, R.id.img_plus);
        menuPool.clearPlayed();
        addition.findViewById(R.id.liner_adding_close_to_100).performClick();
        assertEquals(1, menuPool.getResourcePlaybacks(R.raw.touch_sound).size());

        // With sound off each tap must record exactly one stop; the list is cleared after the
        // screen opens so only the tap counts.
        PreferenceStore.putBooleanPreference(main, PreferenceStore.onValue, false);
        StopRecordingSoundPool stops = Shadow.extract(MainActivity.soundPool);
        Activity subtraction = open(SubtractionActivity.class, new Intent());
        stops.stopped.clear();
        subtraction.findViewById(R.id.liner_sub).performClick();
        assertEquals(1, stops.stopped.size());

        Intent mul2 = new Intent().putExtra("key", 3).putExtra("mul", 2).putExtra("type", "mul");
        RecyclerView levels = open(MultiplicationLevelActivity.class, mul2).findViewById(R.id.recycler_view);
        stops.stopped.clear();
        levels.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, stops.stopped.size());
    }

    /**
     * performClick fires the listener even on a disabled view, so this helper suits only views
     * meant to be open.
     */
    private static Activity openFrom(Activity from, int viewId) throws ClassNotFoundException {
        from.findViewById(viewId).performClick();
        return openStarted(from);
    }

    private static Intent clickTableRow(Activity tables, int position) {
        RecyclerView rows = tables.findViewById(R.id.recycle_multiplication);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(tables).getNextStartedActivity();
        // getNextStartedActivity consumes each intent it returns, so a second null proves the row
        // started exactly one screen.
        assertNull("a table row starts one screen", shadowOf(tables).getNextStartedActivity());
        return started;
    }

    private static void assertExtras(Intent intent, Class<?> screen, int table, int key, String type) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A missing int extra reads as 0, which none of the expected values here equal, so an
        // absent extra fails.
        assertEquals(table, intent.getIntExtra("mul", 0));
        assertEquals(key, intent.getIntExtra("key", 0));
        assertEquals(type, intent.getStringExtra("type"));
    }

    /** A fresh list: its adapter and row count, row 1 open and opening its screen, row 2 locked. */
    private static Intent assertList(Activity list, Class<?> adapter, int rows, Class<?> firstScreen, int firstLevel) {
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        assertEquals(adapter, recycler.getAdapter().getClass());
        assertEquals(rows, recycler.getAdapter().getItemCount());
        // With the settings the splash run writes, row 1 must show its lock and row 0 must not.
        assertEquals(View.VISIBLE, lockOf(recycler, 1).getVisibility());
        assertEquals(View.GONE, lockOf(recycler, 0).getVisibility());
        return assertTapOpens(list, recycler, 0, firstScreen, firstLevel);
    }

    private void assertLockAt(int stored, Class<? extends Activity> screen, Intent intent,
                              Class<?> bandScreen, int level, String... keys) {
        // Written before the screen opens, so the step view and each row's first bind both see the
        // value.
        for (String key : keys) {
            PreferenceStore.putIntPreference(main, key, stored);
        }
        Activity list = open(screen, intent);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // The step view's private progress field is read by reflection and must equal the stored
        // count.
        assertEquals(stored, (int) ReflectionHelpers.getField(list.findViewById(R.id.step_view1), "progress"));
        assertEquals(View.VISIBLE, lockOf(recycler, stored).getVisibility());
        // A real tap, since performClick would still fire the listener of the disabled row.
        tap(recycler.findViewHolderForAdapterPosition(stored).itemView);
        assertNull("a locked row opens nothing", shadowOf(list).getNextStartedActivity());
        assertEquals(View.GONE, lockOf(recycler, stored - 1).getVisibility());
        assertTapOpens(list, recycler, stored - 1, bandScreen, level);
    }

    private static Intent assertTapOpens(Activity list, RecyclerView recycler, int position, Class<?> screen, int level) {
        tap(recycler.findViewHolderForAdapterPosition(position).itemView);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(level, started.getIntExtra("level", 0));
        return started;
    }

    private static View lockOf(RecyclerView recycler, int position) {
        // A row off screen has no holder, so the list scrolls to it and the looper runs for 100 ms
        // to lay it out before the lookup.
        recycler.scrollToPosition(position);
        idle(100);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_lock);
    }

    /** A finger tap: unlike performClick, a disabled view ignores it. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events land at (1, 1) inside the view, the up 50 ms after the down; a disabled view
        // consumes them without clicking.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The click runs from a runnable posted on ACTION_UP, so the looper must run before the
        // started screen can be read.
        idle(100);
    }

    private static Activity trickScreen(String type, int table) {
        // Opened straight from extras, skipping the table list; no key extra is set.
        return open(MultiplicationTrickActivity.class, new Intent().putExtra("type", type).putExtra("mul", table));
    }

    private static void assertImage(Activity screen, int viewId, int drawable) {
        ImageView image = screen.findViewById(viewId);
        assertNotNull(screen.getResources().getResourceEntryName(viewId) + " shows no image", image.getDrawable());
        // Ids become entry names so a mismatch names both images; getCreatedFromResId is the id
        // the shadow drawable was loaded from.
        assertEquals(screen.getResources().getResourceEntryName(drawable),
                screen.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));
    }
}
