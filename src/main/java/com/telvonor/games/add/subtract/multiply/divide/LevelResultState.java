/*
 * Holds the game's shared static state and shows the dialog that ends a round. showResultDialog
 * builds a full-screen, non-cancelable dialog, shows correctCount and wrongCount, and adds
 * correctCount to the "total_point" total kept through PreferenceStore. Its three buttons then
 * take over. Restart relaunches the screen chosen by levelScreen with the same level, home stores
 * an unlocked level after a score of 10 and closes the host activity, and next stores progress
 * and, for key 1, opens the activity for the next level band. Callers set statics such as
 * gameMode, levelMul, mulValue, selectedKey and the two counters before the call, because the
 * dialog and its listeners read them directly.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.activity.FifthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FirstLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FourthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MultiplicationActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SecondLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SevenLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SixLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ThirdLevelActivity;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LevelResultState {

    /**
     * The three result labels are rebound from the dialog layout on each showResultDialog call:
     * correct count, wrong count and the round's points.
     */
    public static TextView txt1;
    public static TextView txt2;
    public static TextView levlpont;
    /**
     * Game variant for key 1, compared with "1" and "2". The listeners and the visibility block
     * call equals on it, so it must be non-null whenever those branches run.
     */
    public static String gameMode;
    public static ArrayList<Object> levelOptions = new ArrayList<>();
    public static ArrayList<Object> levelAnswers = new ArrayList<>();
    public static ArrayList<Object> levelHints = new ArrayList<>();
    /**
     * Replaced by each showResultDialog call. The button listeners dismiss whichever dialog this
     * field holds at the moment they run.
     */
    public static Dialog resultDialog = null;
    public static boolean isDialogShown = false;
    public static boolean isTimeUp = false;
    /**
     * Overwritten in the home and next handlers from "progress", or from "progress_1" for key 1 in
     * mode "2".
     */
    public static int progress = 0;
    /**
     * Set from "add completed level_1" when the visibility block handles mode "2".
     */
    public static int currentValue = 1;
    /**
     * Shown as "Wrong = n". Restart resets it and correctCount to 0 before relaunching.
     */
    public static int wrongCount = 0;
    public static ArrayList<Object> history = new ArrayList<>();
    public static int streakThreshold = 1;
    public static int bonusStep = 0;
    public static ImageView homeButton = null;
    public static TextView bonusText = null;
    public static ImageView nextButton = null;
    public static ImageView restartButton = null;
    public static boolean nativeEnabled = false;
    /**
     * Passed as the "key" extra when restart relaunches a screen and when next opens a level of 9
     * or below.
     */
    public static int selectedKey = 0;
    public static int currentMax = 0;
    /**
     * Below 10 it keeps the next button visible. At 10 or more with a full score, a delayed task
     * hides that button and resets this field to 0.
     */
    public static int levelMul = 0;
    public static ArrayList<Integer> multiplyOne = new ArrayList<>();
    public static ArrayList<Integer> multiplyTwo = new ArrayList<>();
    public static ArrayList<Integer> multiplyResult = new ArrayList<>();
    /**
     * Restart clears multiplyTwo, multiplyResult, level8ArrayList and barArray for screens 1 to 7.
     * Home clears only level8ArrayList.
     */
    public static ArrayList<Integer> level8ArrayList = new ArrayList<>();
    public static ArrayList<Integer> barArray = new ArrayList<>();
    public static LinearLayout quizLayout = null;
    public static LinearLayout numericView = null;
    public static LinearLayout innerElements = null;
    public static LinearLayout extraLayout = null;
    public static ArrayList<Object> colorArray = new ArrayList<>();
    public static String messages = null;
    public static String type = null;
    public static String languageCode = "en";
    public static int timerState = 0;
    public static HashMap<Integer, Integer> soundIds = new HashMap<>();
    /**
     * Number of correct answers in the round. It is also the round's point value, and exactly 10
     * counts as the full score that lets home unlock the next level.
     */
    public static int correctCount = 0;
    /**
     * Sent as the "mul" extra on restart and when next opens a level of 9 or below.
     */
    public static int mulValue = 0;
    public static boolean adActive = false;
    public static int gameType = 0;
    public static ArrayList<Integer> usedAdditionIds = new ArrayList<>();
    public static ArrayList<Integer> usedSubtractionIds = new ArrayList<>();
    public static ArrayList<Integer> usedMultiplicationIds = new ArrayList<>();
    public static ArrayList<Integer> usedDivisionIds = new ArrayList<>();
    public static ArrayList<Integer> usedMathIds = new ArrayList<>();

    /**
     * Returns true unless "is_ads_removed" is stored as true. A missing key and a stored false
     * both give true, so ads stay on until that flag is written as true.
     */
    public static boolean isAdsEnabled(Context putActivity) {
        boolean isAds = false;
        if(!PreferenceStore.hasPreference(putActivity, "is_ads_removed")){
            isAds = true;
        }else {
            boolean isPurchased = PreferenceStore.getBooleanPreference(putActivity, "is_ads_removed");
            if(isPurchased){
                isAds = false;
            }else {
                isAds = true;
            }
        }

        return isAds;
    }

    /**
     * Shows the result dialog for a finished round. It takes `correctCount` as the correct count
     * and `wrongCount` as the wrong count, adds the points to the stored total, and sets up the
     * restart, home and next buttons. playedLevel is the level just played. levelScreen picks the
     * activity that restart reopens. key picks the game whose progress keys are read and written:
     * 1 uses the "add completed level" keys, 2 "sublevelopen", 3 the per-factor "mullevelopen"
     * keys, 4 the per-factor "divlevelopen" keys and 5 "levelToOpen".
     */
    public static void showResultDialog(Context context , int playedLevel,
                          int levelScreen,
                          Activity from_where, int key) {
        Log.e("sharelevel","sharelevel: "+playedLevel+"----->?"+key);
        // Exceptions while the dialog is built, including a stored total that parseInt rejects,
        // are caught at the end and only printed. The listener bodies run later on click, outside
        // this try.
        try {
            // Single-element array so the click listeners below can read the screen.
            final int[] screen = {levelScreen};
            // Each call creates a new dialog and stores it in resultDialog, replacing any earlier
            // reference.
            resultDialog = new Dialog(context);
            // Window features must be requested before setContentView, which is why these calls
            // come first.
            resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            resultDialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            resultDialog.setContentView(R.layout.activity_result);

            // This first setLayout sizes the window to the screen width. The attributes applied
            // below then set both dimensions to MATCH_PARENT, centre the window and add the
            // DialogAnimation style.
            resultDialog.getWindow().setLayout(
                    context.getResources().getDisplayMetrics().widthPixels,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            resultDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // copyFrom keeps the window's current attributes, such as the fullscreen flag, so only
            // the fields set next change.
            lp.copyFrom(resultDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations  = R.style.DialogAnimation;

            resultDialog.getWindow().setAttributes(lp);

            // With both set to false, back presses and outside taps do not close the dialog, so it
            // closes only through the three button handlers.
            resultDialog.setCancelable(false);
            resultDialog.setCanceledOnTouchOutside(false);

            // The dialog is shown before its views are looked up and the listeners are attached. A
            // failure further down therefore leaves a visible dialog.
            resultDialog.show();

            // These lookups search the dialog's content view, which setContentView filled above.
            restartButton = (ImageView) resultDialog.findViewById(R.id.img_restart);
            homeButton = (ImageView) resultDialog
                    .findViewById(R.id.img_Home);
            txt1 = (TextView) resultDialog.findViewById(R.id.txt1);
            txt2 = (TextView) resultDialog.findViewById(R.id.txt2);
            levlpont = (TextView) resultDialog.findViewById(R.id.levlpont);
            nextButton = (ImageView) resultDialog.findViewById(R.id.img_next);
            innerElements = (LinearLayout) resultDialog.findViewById(R.id.inner_elements);
            quizLayout = (LinearLayout) resultDialog.findViewById(R.id.quiz_layout);

            txt1.setText("Correct = " + correctCount);
            txt2.setText("Wrong = " + wrongCount);

            // Points equal the correct count, so 7 correct answers add 7 to the total.
            int point = correctCount;

            levlpont.setText("" + point);

            // Add this round's points to the stored running total
            String totalPoint = PreferenceStore.getStringPreference(context, "total_point");
            StringBuilder total;
            // Example: a stored "35" with 7 points becomes "42", and with no stored value the new
            // total is just "7". A stored string that parseInt rejects throws, and the catch then
            // skips the rest of the setup, including the button listeners.
            if (!totalPoint.equals("")) {
                int sum = Integer.parseInt(totalPoint) + point;
                total = new StringBuilder();
                total.append(sum);
            } else {
                total = new StringBuilder();
                total.append(point + 0);
            }
            PreferenceStore.putStringPreference(context, "total_point", total.toString());

            // Restart clears both counters, dismisses the dialog and relaunches the screen picked
            // by levelScreen with "level" set to playedLevel, so the same level is played again.
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    correctCount = 0;
                    wrongCount = 0;
                    resultDialog.dismiss();
                    ArrayList<Object> levelHistory = new ArrayList<>();
                    Intent i;
                    //--------------------------Multiplication---------------------------------------//
                    if (screen[0] == 11) {
                        // Screen 11 is relaunched without touching the shared lists. Screens 1 to
                        // 7 clear them first.
                        i = new Intent(context,
                                MultiplicationActivity.class);
                    }
                    //--------------------------Level 1---------------------------------------//
                    else if (screen[0] == 1) {
                        // The shared lists are emptied here, so the relaunched screen gets them
                        // empty and not holding the finished round's values.
                        levelHistory.clear();
                        level8ArrayList.clear();
                        barArray.clear();
                        multiplyResult.clear();
                        multiplyTwo.clear();
                        i = new Intent(context, FirstLevelActivity.class);
                    }
                    //--------------------------Level 2---------------------------------------//
                    else if (screen[0] == 2) {
                        levelHistory.clear();
                        level8ArrayList.clear();
                        barArray.clear();
                        multiplyResult.clear();
                        multiplyTwo.clear();
                        i = new Intent(
                                context,SecondLevelActivity.class);
                    }
                    //--------------------------Level 3---------------------------------------//
                    else if (screen[0] == 3) {
                        levelHistory.clear();
                        level8ArrayList.clear();
                        barArray.clear();
                        multiplyResult.clear();
                        multiplyTwo.clear();
                        i = new Intent(
                                context, ThirdLevelActivity.class);
                    }
                    //--------------------------Level 4---------------------------------------//
                    else if (screen[0] == 4) {
                        levelHistory.clear();
                        level8ArrayList.clear();
                        barArray.clear();
                        multiplyResult.clear();
                        multiplyTwo.clear();
                        i = new Intent(
                                context,FourthLevelActivity.class);
                    }
                    //--------------------------Level 5---------------------------------------//
                    else if (screen[0] == 5) {
                        levelHistory.clear();
                        level8ArrayList.clear();
                        barArray.clear();
                        multiplyResult.clear();
                        multiplyTwo.clear();
                        i = new Intent(
                                context, FifthLevelActivity.class);
                    }
                    //--------------------------Level 6---------------------------------------//
                    else if (screen[0] == 6) {
                        levelHistory.clear();
                        level8ArrayList.clear();
                        barArray.clear();
                        multiplyResult.clear();
                        multiplyTwo.clear();
                        i = new Intent(
                                context, SixLevelActivity.class);
                    }
                    //--------------------------Level 7---------------------------------------//
                    else if (screen[0] == 7) {
                        levelHistory.clear();
                        level8ArrayList.clear();
                        barArray.clear();
                        multiplyResult.clear();
                        multiplyTwo.clear();
                        i = new Intent(
                                context, SevenLevelActivity.class);
                    } else {
                        i = null;
                    }
                    // The extras carry the level to replay plus the current mulValue and
                    // selectedKey.
                    i.putExtra("level", playedLevel);
                    i.putExtra("mul", mulValue);
                    i.putExtra("key", selectedKey);

                    context.startActivity(i);

                    ((Activity) context).finish();
                    // The fade transition is set on from_where right after the host activity is
                    // finished, in place of the default animation.
                    from_where.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });
            // Home finishes the host activity. Before that, a full score stores the next level as
            // unlocked for the game chosen by key.
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    level8ArrayList.clear();

                    Log.e("TAG", "here in share : " + playedLevel);

                    resultDialog.dismiss();

                    // A full score unlocks the next level of the current game
                    if (correctCount == 10) {
                        // codefornextlevl names the key that receives playedLevel + 1 after the
                        // branches. Mode "1", key 2 and key 5 set it.
                        String codefornextlevl = null;
                        if (key == 1) {
                            if (gameMode.equals("1")) {

                                progress = PreferenceStore.getIntPreference(
                                        context.getApplicationContext(),
                                        "progress");
                                int gameLvlOpen = PreferenceStore.getIntPreference(
                                        context,
                                        "add completed level");
                                // The test uses <=, so a stored value equal to playedLevel + 1 is
                                // rewritten with the same number. Example: playedLevel 5 with a
                                // stored 4 stores 6 and selects "addlevelopen", while a stored 8
                                // is left alone because 8 > 6. A missing key reads as 0, so a
                                // first full score on level 0 or above passes.
                                if (gameLvlOpen <= (playedLevel + 1)) {
                                    PreferenceStore.putIntPreference(context,
                                            "add completed level",
                                            playedLevel + 1);
                                    codefornextlevl = "addlevelopen";
                                }
                            } else if (gameMode.equals("2")) {
                                // Mode "2" keeps its progress under separate keys ending in "_1".
                                progress = PreferenceStore.getIntPreference(
                                        context.getApplicationContext(),
                                        "progress_1");
                                // In mode "2" the level is offset by 20 (40 for the list's
                                // levels 51-60), so level 23 counts as 3 and level 53 as 13.
                                int level = playedLevel - (playedLevel > 50 ? 40 : 20);
                                // nextLevel is the next level in offset numbering. For level 23,
                                // level is 3 and nextLevel is 4. Level 21 is special-cased to 2,
                                // which equals level + 1 anyway. Both mode-2 keys get nextLevel
                                // only while the stored progress is below it, so a replay of an
                                // earlier level keeps the later levels open.
                                int nextLevel = playedLevel != 21 ? level + 1 : 2;
                                Log.e("Cuureny", "ForAddition" + nextLevel);
                                if (PreferenceStore.getIntPreferenceOr(context,
                                        "add completed level_1", 0) < nextLevel) {
                                    PreferenceStore.putIntPreference(context,
                                            "add completed level_1", nextLevel);
                                    PreferenceStore.putIntPreference(context,
                                            "addlevelopen_1", nextLevel);

                                }

                            }
                        } else if (key == 2) {
                            // Key 2 uses the same <= test as mode "1", against "sublevelopen".
                            // Only the key name is chosen here, and the write happens after the
                            // branches.
                            progress = PreferenceStore.getIntPreference(
                                    context.getApplicationContext(),
                                    "progress");
                            int subLevel = PreferenceStore
                                    .getIntPreference(context, "sublevelopen");

                            if (subLevel <= playedLevel + 1) {

                                Log.e("completed_levels", "onClick "
                                        + "completed_levels: ");

                                codefornextlevl = "sublevelopen";

                            }
                        } else if (key == 5) {

                            // Key 5 does the same with "levelToOpen".
                            progress = PreferenceStore.getIntPreference(
                                    context.getApplicationContext(),
                                    "progress");
                            int levelOpen = PreferenceStore
                                    .getIntPreference(context, "levelToOpen");

                            if (levelOpen <= playedLevel + 1) {

                                Log.e("completed_levels", "onClick "
                                        + "completed_levels: ");
                                codefornextlevl = "levelToOpen";

                            }
                        } else {
                            // Keys 3 and 4 store progress per factor. The factor comes from
                            // "multiplyby" or "divideby" (0 when missing), so the table of 3 keeps
                            // its progress under "mullevelopen3", apart from the other tables.
                            StringBuilder keyBuilder = new StringBuilder();
                            int factor = 0;
                            String levelPrefix;
                            if (key == 3) {
                                progress = PreferenceStore.getIntPreference(
                                        context.getApplicationContext(),
                                        "progress");
                                factor = PreferenceStore
                                        .getIntPreferenceOr(context, "multiplyby", 0);
                                keyBuilder = new StringBuilder();
                                keyBuilder.append("mullevelopen").append(factor);
                                // Example: factor 3, playedLevel 4 and a stored "mullevelopen3" of
                                // 2 give 2 <= 5, so the prefix is chosen and the write below
                                // stores 5 under "mullevelopen3".
                                int mulLevel = PreferenceStore.getIntPreference(context, keyBuilder.toString());

                                if (mulLevel <= playedLevel + 1) {

                                    Log.e("completed_levels", "onClick "
                                            + "completed_levels: ");
                                    keyBuilder = new StringBuilder();
                                    levelPrefix = "mullevelopen";
                                } else {
                                    levelPrefix = null;
                                }
                            } else if (key == 4) {
                                progress = PreferenceStore.getIntPreference(
                                        context.getApplicationContext(),
                                        "progress");
                                // Division follows the multiplication branch, using "divlevelopen"
                                // and the "divideby" factor.
                                factor = PreferenceStore.getIntPreferenceOr(context,
                                        "divideby", 0);
                                keyBuilder = new StringBuilder();
                                keyBuilder.append("divlevelopen").append(factor);
                                int divLevel = PreferenceStore.getIntPreference(context,
                                        keyBuilder.toString());
                                if (divLevel <= playedLevel + 1) {

                                    keyBuilder = new StringBuilder();
                                    levelPrefix = "divlevelopen";
                                } else {
                                    levelPrefix = null;
                                }
                            } else {
                                levelPrefix = null;
                            }
                            // keyBuilder was reset in the matching branch above, so the key is
                            // exactly prefix + factor. The home path stores playedLevel + 1 there.
                            String levelKey = keyBuilder.append(levelPrefix).append(factor)
                                    .toString();

                            PreferenceStore.putIntPreference(context, levelKey, playedLevel + 1);
                        }
                        // After the branches, the key in codefornextlevl receives playedLevel + 1,
                        // the same value written to the progress keys above.
                        PreferenceStore.putIntPreference(context, codefornextlevl, playedLevel + 1);
                    }

                    ((Activity) context).finish();
                    from_where.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });
            // Next records progress using strict < tests against level, which is playedLevel + 1.
            // For key 1 it then opens the next level's activity, while keys 2 to 5 only save and
            // finish the host activity.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int level = playedLevel + 1;
                    Log.e("TAG", "here in share : " + playedLevel);
                    resultDialog.dismiss();
                    ArrayList<Object> levelHistory = new ArrayList<>();
                    Log.e("Valur of Click", "" + key);
                    StringBuilder keyBuilder = new StringBuilder();
                    // nextAddLevel starts at 2 because mode "2" leaves it unchanged for level 21.
                    int nextAddLevel = 2;
                    Intent i = null;
                    String codefornextlevl;
                    int levelToSave;
                    // Unlike home, this test is strict and does not check the score. Example:
                    // playedLevel 5 with a stored 5 stores 6 and selects "addlevelopen", while a
                    // stored 6 is left unchanged.
                    if (key == 1) {
                        if (gameMode.equals("1")) {
                            levelHistory.clear();
                            progress = PreferenceStore.getIntPreference(
                                    context.getApplicationContext(),
                                    "progress");
                            if (PreferenceStore.getIntPreferenceOr(context, "add completed level", 0) < level) {
                                PreferenceStore.putIntPreference(context,
                                        "add completed level",
                                        level);
                                codefornextlevl = "addlevelopen";
                            } else {
                                codefornextlevl = null;
                            }
                        } else {
                            if (gameMode.equals("2")) {
                                progress = PreferenceStore.getIntPreference(
                                        context.getApplicationContext(),
                                        "progress_1");
                                int completed = PreferenceStore.getIntPreferenceOr(context, "add completed level_1", 0);
                                // Level 21 keeps nextAddLevel at 2. Any other level moves one past
                                // the level played, in the home path's offset numbering.
                                if (playedLevel != 21) {
                                    nextAddLevel = playedLevel - (playedLevel > 50 ? 40 : 20) + 1;
                                }
                                Log.e("Cuureny", "ForAddition" + nextAddLevel);

                                // Example: level 23 makes nextAddLevel 4. A stored "add completed
                                // level_1" of 3 is raised to 4 in both mode-2 keys, while a stored
                                // 5 stays.
                                if (completed < nextAddLevel) {
                                    PreferenceStore.putIntPreference(context,
                                            "add completed level_1", nextAddLevel);
                                    PreferenceStore.putIntPreference(context,
                                            "addlevelopen_1", nextAddLevel);

                                }
                            }
                            codefornextlevl = null;
                        }

                        // levelToSave holds the level just played. It picks the activity band
                        // below, and plus one it becomes the "level" extra.
                        levelToSave = playedLevel;
                        // Levels up to 9 open FirstLevelActivity (MultiplicationActivity for 11, with
                        // the current mul and key extras); the band checks below take the rest, and
                        // the one activity is started after them with the next level as "level".
                        if (levelToSave <= 9) {
                            levelHistory.clear();
                            if (screen[0] == 11) {
                                i = new Intent(context, MultiplicationActivity.class);
                            } else {
                                i = new Intent(context, FirstLevelActivity.class);
                                i.putExtra("level", levelToSave + 1);
                                Log.e("Tag", "onInterstitialDismissed---------");
                                from_where.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                                ((Activity) context).finish();
                            }
                            // Each putExtra with "level" replaces the earlier value, so the final
                            // put after the bands leaves playedLevel + 1. For playedLevel 4 on
                            // FirstLevelActivity the value goes 5, then levelMul + 1, then 5
                            // again.
                            i.putExtra("level", levelMul + 1);
                            i.putExtra("mul", mulValue);
                            i.putExtra("key", selectedKey);
                            Log.e("Tag", "onInterstitialDismissed---------");
                            from_where.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                            ((Activity) context).finish();
                        }

                        else if (levelToSave <= 19) {
                            levelHistory.clear();
                            if (!isAdsEnabled(context)) {
                                i = new Intent(
                                        context,
                                        SecondLevelActivity.class);
                            } else {
                                i = new Intent(
                                        context,
                                        SecondLevelActivity.class);
                            }
                        } else if (levelToSave <= 29) {
                            levelHistory.clear();
                            if (!isAdsEnabled(context)) {
                                i = new Intent(
                                        context,
                                        ThirdLevelActivity.class);
                                i.putExtra("level", levelToSave + 1);
                            } else {
                                i = new Intent(
                                        context,
                                        ThirdLevelActivity.class);
                                i.putExtra("level", levelToSave + 1);
                            }
                            Log.e("level", "level: " + levelToSave + 1);
                            from_where.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                            ((Activity) context).finish();
                        } else if (levelToSave <= 39) {
                            levelHistory.clear();
                            if (!isAdsEnabled(context)) {
                                i = new Intent(
                                        context,
                                        FourthLevelActivity.class);

                            } else {
                                i = new Intent(
                                        context, FourthLevelActivity.class);
                            }

                        } else if (levelToSave <= 49) {
                            levelHistory.clear();
                            if (!isAdsEnabled(context)) {
                                i = new Intent(
                                        context,
                                        FifthLevelActivity.class);

                            } else {
                                i = new Intent(
                                        context,
                                        FifthLevelActivity.class);
                            }
                        } else if (levelToSave <= 59) {
                            levelHistory.clear();
                            if (!isAdsEnabled(context)) {
                                i = new Intent(
                                        context,
                                        SixLevelActivity.class);
                            } else {
                                i = new Intent(
                                        context,
                                        SixLevelActivity.class);
                            }

                        } else {
                            if (levelToSave <= 69) {
                                levelHistory.clear();
                                if (!isAdsEnabled(context)) {
                                    i = new Intent(
                                            context,
                                            SevenLevelActivity.class);
                                } else {
                                    i = new Intent(
                                            context,
                                            SevenLevelActivity.class);
                                }
                            }
                            ((Activity) context).finish();
                        }
                        i.putExtra("level", levelToSave + 1);
                        // The next level's activity starts before the host activity finishes, with
                        // the fade transition set in between.
                        context.startActivity(i);
                        from_where.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                        ((Activity) context).finish();
                        ((Activity) context).finish();
                    } else if (key == 2) {
                        // Key 2 records only whether "sublevelopen" is below level. No new
                        // activity is started, and the host activity simply finishes.
                        levelHistory.clear();
                        progress = PreferenceStore.getIntPreference(
                                context.getApplicationContext(),
                                "progress");
                        if (PreferenceStore.getIntPreferenceOr(context, "sublevelopen", 0) < level) {
                            codefornextlevl = "sublevelopen";
                        } else {
                            codefornextlevl = null;
                        }
                        levelToSave = playedLevel;
                        ((Activity) context).finish();
                    } else {
                        int factor;
                        String levelPrefix;
                        if (key == 3) {
                            // The stored "mullevelopen" + factor value is compared with level,
                            // still playedLevel + 1, before the last line of this branch resets
                            // level to playedLevel.
                            progress = PreferenceStore.getIntPreference(
                                    context.getApplicationContext(),
                                    "progress");
                            factor = PreferenceStore.getIntPreferenceOr(context, "multiplyby", 0);
                            int mulLevel = PreferenceStore.getIntPreferenceOr(context, "mullevelopen" + factor, 0);
                            Log.e("Share class Mutiply by", "value: " + factor);
                            if (mulLevel < level) {
                                keyBuilder = new StringBuilder();
                                levelPrefix = "mullevelopen";
                            } else {
                                levelPrefix = null;
                            }
                            level = playedLevel;
                            ((Activity) context).finish();
                        } else {
                            levelPrefix = null;
                            factor = 0;
                        }
                        // For key 4, level still equals playedLevel + 1, because only the key 3
                        // branch resets it.
                        if (key == 4) {
                            levelHistory.clear();
                            progress = PreferenceStore.getIntPreference(
                                    context.getApplicationContext(),
                                    "progress");
                            factor = PreferenceStore.getIntPreferenceOr(context, "divideby", 0);
                            // A missing "divlevelopen" + factor key reads as 0, so any level above
                            // 0 passes the test below.
                            int divLevel = PreferenceStore.getIntPreferenceOr(context, "divlevelopen" + factor, 0);
                            Log.e("Share class Mutiply by", "value: " + factor);
                            if (divLevel < level) {
                                keyBuilder = new StringBuilder();
                                levelPrefix = "divlevelopen";
                            }
                            codefornextlevl = null;
                        } else if (key == 5) {
                            levelHistory.clear();
                            progress = PreferenceStore.getIntPreference(
                                    context.getApplicationContext(),
                                    "progress");
                            // Key 5 uses a strict test against "levelToOpen", where home uses <=.
                            if (PreferenceStore.getIntPreferenceOr(context, "levelToOpen", 0) < level) {
                                codefornextlevl = "levelToOpen";
                            } else {
                                codefornextlevl = null;
                            }
                        } else {
                            codefornextlevl = null;
                        }
                        int savedLevel = playedLevel;
                        ((Activity) context).finish();
                        // Same per-factor key scheme as the home path. Here the value written is
                        // playedLevel, the level just finished, not playedLevel + 1.
                        String levelKey = keyBuilder.append(levelPrefix).append(factor).toString();
                        PreferenceStore.putIntPreference(context, levelKey, savedLevel);
                        levelToSave = playedLevel;
                        ((Activity) context).finish();
                    }
                    // For key 1 mode "1", key 2 and key 5, the chosen key receives playedLevel, the
                    // level just finished.
                    PreferenceStore.putIntPreference(context, codefornextlevl, levelToSave);
                    ((Activity) context).finish();
                }

            });

            Log.e("TAG", "openCodeDialog: levelmul  " + levelMul);
            // With levelMul under 10, the next button and innerElements stay visible.
            if (levelMul < 10) {
                Log.e("levelmul else", "levelmul : " + levelMul);
                nextButton.setVisibility(View.VISIBLE);
                innerElements.setVisibility(View.VISIBLE);
            } else if (correctCount == 10) {
                Log.e("levelmul of", "levelmul: " + levelMul);
                nextButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextButton.setVisibility(View.GONE);
                        innerElements.setVisibility(View.GONE);
                        quizLayout.setVisibility(View.VISIBLE);
                        levelMul = 0;
                    }
                }, 100L);

                // For keys other than 1 the mode is checked again. Mode "1" shows the next
                // controls below level 50, mode "2" below level 60, and otherwise the same delayed
                // switch to quizLayout is posted.
                if (key != 1) {
                    if (gameMode.equals("1")) {
                        Log.e("levelAdd", "openCodeDialog levelAdd: " + playedLevel);
                        if (playedLevel < 50) {
                            Log.e("levelmul else", "levelmul : " + levelMul);
                            nextButton.setVisibility(View.VISIBLE);
                            innerElements.setVisibility(View.VISIBLE);
                            quizLayout.setVisibility(View.GONE);
                        } else if (correctCount == 10) {
                            Log.e("levelmul of", "levelmul: " + levelMul);
                            nextButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nextButton.setVisibility(View.GONE);
                                    innerElements.setVisibility(View.GONE);
                                    quizLayout.setVisibility(View.VISIBLE);
                                }
                            }, 100L);
                        } else {
                            quizLayout.setVisibility(View.GONE);
                        }
                    } else if (gameMode.equals("2")) {
                        // currentValue is refreshed from "add completed level_1" each time this
                        // mode-2 branch runs.
                        currentValue = PreferenceStore.getIntPreference(context, "add completed level_1");
                        Log.e("currentValue", "currentValue: " + currentValue);
                        Log.e("level", "openCodeDialog level: " + playedLevel);
                        if (playedLevel < 60) {
                            Log.e("levelmul else", "levelmul : " + levelMul);
                            nextButton.setVisibility(View.VISIBLE);
                            innerElements.setVisibility(View.VISIBLE);
                            quizLayout.setVisibility(View.GONE);
                        } else if (correctCount == 10) {
                            Log.e("levelmul of", "levelmul: " + levelMul);
                            nextButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nextButton.setVisibility(View.GONE);
                                    innerElements.setVisibility(View.GONE);
                                    quizLayout.setVisibility(View.VISIBLE);
                                }
                            }, 100L);
                        } else {
                            quizLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception excep) {
            // An exception leaves the dialog as far as setup had reached, which may be shown
            // without its button listeners, and is only printed.
            excep.printStackTrace();

        }
    }
}
