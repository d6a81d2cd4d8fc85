/*
 * Runs one timed level of ten arithmetic questions in mode 1, 2 or 5, read from
 * LevelResultState.gameType. For each question, nextQuestion draws a random key and a
 * recordNumberMode method stores it in that mode's static history in LevelResultState.
 * loadQuestionOptions then queries QuestionDatabase with the newest key and shows the first row's
 * operands and four options. The option listeners score answers into the static
 * LevelResultState.correctCount and wrongCount, and the next button counts an unscored question as
 * wrong and restarts the clock. One CountDownTimer, sharing elapsedSeconds and secondsLeft, ends
 * the level through LevelResultState.showResultDialog once the 120 second limit runs out; ten
 * counted answers also end it.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.add.subtract.multiply.divide.database.QuestionDatabase;
import com.telvonor.games.add.subtract.multiply.divide.model.Question;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.Random;

public class SevenLevelActivity extends AppCompatActivity {

    /**
     * Tag for most Log.e calls here; several calls pass their own literal tags instead.
     */
    public static String logTag = "TAG";
    TextView titleText1, titleText2, titleText3;
    TextView optionText1, optionText2, optionText3, optionText4;
    TextView timerText;
    Random random;
    ImageView dotImage1, dotImage2, dotImage3, dotImage4, dotImage5, dotImage6, dotImage7;
    ImageView dotImage8;
    private ImageView nextButton;
    private TextView levelText, scoreText;
    ImageView dotImage9, dotImage10;
    /**
     * Filled by loadQuestionOptions with the rows for the current key; only element 0 is shown,
     * and every option listener compares against its answer.
     */
    ArrayList<Question> questions = new ArrayList<Question>();
    ProgressBar timerProgress;
    /**
     * questionNumber is the question on screen, counting from 1, and feeds the score text;
     * totalAnswered caches correctCount plus wrongCount and picks the dot that nextQuestion
     * lights.
     */
    int questionNumber = 1, totalAnswered;
    Handler handler;
    QuestionDatabase questionGenerator;
    /**
     * Database key of the current question as text, taken from the newest entry of the mode's
     * history.
     */
    String lastNumber;
    /**
     * Level number from the launching intent's extras; stays 0 when the extras are missing.
     */
    int level = 0;
    private Runnable autoSubmitTask = new AutoSubmitTask(this);
    /**
     * Guard shared by the recordNumberMode methods and their recursive calls: once true, no
     * further value is added. nextQuestion resets it before each draw.
     */
    boolean numberAdded = false;
    /**
     * timedOut is set when the clock shows the result dialog; timeExpired is set when secondsLeft
     * reaches 0. AutoSubmitTask does nothing if either is set.
     */
    boolean timedOut = false;
    boolean timeExpired = false;
    private Runnable refreshTask = new RefreshTask(this);
    /**
     * Seconds shown in timerText; it drops by one each tick and is reset to 120 together with
     * elapsedSeconds by the next button.
     */
    private int secondsLeft = 120;
    /**
     * Wrong picks on the current question only, reset in nextQuestion, unlike the level total in
     * LevelResultState.wrongCount. Any miss makes a later correct pick score as wrong.
     */
    int wrongCount = 0;
    /**
     * Per-question limit; onTick compares elapsedSeconds with this divided by 1000, which is 120
     * seconds.
     */
    int totalTimeMillis = 120000;
    Context context = this;
    /**
     * Stream ids stopped on MainActivity.soundPool whenever an option is tapped.
     */
    int soundStreamId1, soundStreamId2;
    RelativeLayout adContainer;
    AdView adView;
    /**
     * Copy of LevelResultState.gameType made in onCreate; 1, 2 and 5 select the history list, the
     * draw range and the query used.
     */
    int gameMode;
    /**
     * Runs for up to 300 seconds with one tick per second, longer than the 120 second limit. The
     * limit is therefore enforced by counting ticks in elapsedSeconds, not by the timer reaching
     * its own end.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(300000, 1000) {
        SevenLevelActivity activity = SevenLevelActivity.this;

        // Puts the clock at 0 and the bar at full. onTick also calls this directly when the count
        // runs out; the framework calls it only if the timer reaches 300 seconds without being
        // cancelled.
        public void onFinish() {
            activity.timerText.setText("0");
            activity.timerProgress.setProgress(100);
        }

        @Override
        public void onTick(long l) {

            Log.e("CountDownTimer::", "onTick i--->" + elapsedSeconds);
            // Checked before this tick is counted. With a 120 second limit, ticks 1 to 120 raise
            // elapsedSeconds to 120 and lower secondsLeft to 0. Tick 121 lands here: it cancels
            // the timer, disables all options, sets timedOut and shows the result dialog, then
            // returns so nothing more is counted.
            if (activity.elapsedSeconds >= (activity.totalTimeMillis) / 1000) {
                activity.timerText.setText("0");
                countDownTimer.cancel();
                activity.optionText1.setClickable(false);
                activity.optionText2.setClickable(false);
                activity.optionText3.setClickable(false);
                activity.optionText4.setClickable(false);
                activity.optionText1.setEnabled(false);
                activity.optionText2.setEnabled(false);
                activity.optionText3.setEnabled(false);
                activity.optionText4.setEnabled(false);
                if(activity.secondsLeft == 0){
                    countDownTimer.onFinish();
                    activity.timedOut = true;
                    LevelResultState.showResultDialog(activity.context, activity.level, 7, SevenLevelActivity.this, gameMode);
                    return;
                }
            }

            elapsedSeconds++;
            // seconds and minutes feed only the log line below and do not change what is
            // displayed.
            int seconds = ((elapsedSeconds + 1000) / 1000) % 60;
            long minutes = elapsedSeconds + 1000 - seconds;
            minutes = (minutes / 1000) / 60;


            // secondsLeft and elapsedSeconds move in step, so after each start or restart their
            // sum stays at 120.
            activity.secondsLeft-=1;

            Log.e("currentsec::: ", "minutes::" + minutes + " seconds:::" + seconds);
            // The bar shows the used share of the limit with integer division; after 30 ticks, for
            // example, 30 * 100 / 120 = 25 percent.
            activity.timerProgress.setProgress(elapsedSeconds * 100 / (totalTimeMillis / 1000));
            activity.timerText.setText("" + String.valueOf(activity.secondsLeft));
            // On the tick that reaches 0, the clock is shown as finished and timeExpired is set;
            // the result dialog waits for the next tick's check above.
            if (activity.secondsLeft == 0) {
                countDownTimer.onFinish();

                activity.timeExpired = true;
                if (!activity.timeExpired && !activity.timedOut) {
                    LevelResultState.showResultDialog(activity.context, activity.level, 7, activity, gameMode);
                    activity.timeExpired = false;
                }
            }
        }
    };
    private int elapsedSeconds = 0;

    /**
     * Shows the result dialog unless the level has timed out or its countdown has run out.
     */
    class AutoSubmitTask implements Runnable {
        SevenLevelActivity activity;

        AutoSubmitTask(SevenLevelActivity original) {
            this.activity = original;
        }

        public void run() {
            if (!activity.timedOut && !activity.timeExpired) {
                LevelResultState.showResultDialog(activity.context, activity.level, 7, SevenLevelActivity.this, gameMode);
            }
        }
    }

    /**
     * Runnable wrapper that calls nextQuestion on the activity passed to its constructor.
     */
    class RefreshTask implements Runnable {
        SevenLevelActivity activity;

        RefreshTask(SevenLevelActivity original) {
            this.activity = original;
        }

        public void run() {
            activity.nextQuestion();
        }
    }

    /**
     * Records number in usedAdditionIds, the history for addition mode, and tries to avoid repeats.
     * On a duplicate it draws a new value in 321..369 and recurses. The inner call sets
     * numberAdded, which ends the outer loop and skips the add below.
     */
    private void recordNumberMode1(int number) {
        if (!numberAdded) {
            // An empty history has nothing to compare against, so control falls through to the add
            // below.
            if (LevelResultState.usedAdditionIds.size() == 0) {

            } else if (LevelResultState.usedAdditionIds.size() == 40) {
                // At 40 entries the history starts over, holding only this value.
                LevelResultState.usedAdditionIds.clear();
                LevelResultState.usedAdditionIds.add(number);
                numberAdded = true;
            } else if (!numberAdded) {
                // The loop stops as soon as a recursive call has added a value. Example: with
                // history [350, 360] and number 360, the match at k = 1 redraws, say, 330. A fresh
                // call finds no match and adds it, leaving [350, 360, 330], and this call skips
                // its own add.
                for (int k = 0; k < LevelResultState.usedAdditionIds.size() && !numberAdded; k++) {
                    if (LevelResultState.usedAdditionIds.get(k).equals(number)) {
                        //duplicate generated
                        //regenerate value
                        number = random.nextInt(49)+ 321;
                        // The redrawn value is checked the same way, so another match triggers
                        // another redraw and another call.
                        recordNumberMode1(number);
                    }
                }
            }
        }
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> "+number);
            LevelResultState.usedAdditionIds.add(number);
        }
        // Set even when a deeper call did the add, so every caller up the chain skips its add.
        numberAdded = true;

        int c = LevelResultState.usedAdditionIds.size();
        // Reads the newest entry, which exists because at least one add or the reset branch has
        // run.
        Log.e(logTag, "onCreate: list: "+LevelResultState.usedAdditionIds.get(c-1));
    }

    /**
     * Same scheme for usedMathIds in mode 5. The history is cleared at 50 entries, and
     * duplicates are redrawn in 582..675, the same range nextQuestion draws from.
     */
    private void recordNumberMode5(int number) {
        // A deeper call has already added a value, so every check and the add below are skipped.
        if (numberAdded) {
            Log.e(logTag, "openActivity1: added");
            //number added already
        } else if (LevelResultState.usedMathIds.size() == 0) {

        } else if (LevelResultState.usedMathIds.size() == 50) {
            // At 50 entries the history starts over, holding only this value.
            LevelResultState.usedMathIds.clear();
            LevelResultState.usedMathIds.add(number);
            numberAdded = true;
        } else if (!numberAdded) {
            // Same early exit as in mode 1: a recursive call that adds a value sets numberAdded
            // and stops this loop.
            for (int k = 0; k < LevelResultState.usedMathIds.size() && !numberAdded; k++) {
                if (LevelResultState.usedMathIds.get(k).equals(number)) {
                    //duplicate generated
                    //regenerate value
                    number = random.nextInt(94)+ 582;
                    Log.e(logTag, "openActivity1: regenerate number randomTT >>>> "+number);
                    // Recursion ends once a drawn value matches no entry; that call adds it and
                    // sets numberAdded.
                    recordNumberMode5(number);
                }
            }
        }
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> "+number);
            LevelResultState.usedMathIds.add(number);
        }
        numberAdded = true;

        int c = LevelResultState.usedMathIds.size();
        Log.e(logTag, "onCreate: list: "+LevelResultState.usedMathIds.get(c-1));
    }

    /**
     * Binds every widget field used later from the current content view, so it has to run after
     * setContentView, as it does in onCreate.
     */
    private void findViews() {
        timerProgress = (ProgressBar) findViewById(R.id.progressbar);
        dotImage1 = (ImageView) findViewById(R.id.img1);
        dotImage2 = (ImageView) findViewById(R.id.img2);
        dotImage3 = (ImageView) findViewById(R.id.img3);
        dotImage4 = (ImageView) findViewById(R.id.img4);
        dotImage5 = (ImageView) findViewById(R.id.img5);
        dotImage6 = (ImageView) findViewById(R.id.img6);
        dotImage7 = (ImageView) findViewById(R.id.img7);
        dotImage8 = (ImageView) findViewById(R.id.img8);
        nextButton = (ImageView) findViewById(R.id.btnnext);
        levelText = (TextView) findViewById(R.id.txtlvl);
        scoreText = (TextView) findViewById(R.id.txtscore);
        dotImage9 = (ImageView) findViewById(R.id.img9);
        dotImage10 = (ImageView) findViewById(R.id.img10);
        timerText = (TextView) findViewById(R.id.txt_timer);
        titleText1 = (TextView) findViewById(R.id.txt3);
        titleText2 = (TextView) findViewById(R.id.txt4);
        titleText3 = (TextView) findViewById(R.id.txt5);
        optionText1 = (TextView) findViewById(R.id.txt8);
        optionText2 = (TextView) findViewById(R.id.txt9);
        optionText3 = (TextView) findViewById(R.id.txt10);
        optionText4 = (TextView) findViewById(R.id.txt11);
    }

    /**
     * Same scheme for usedSubtractionIds in mode 2. The history is cleared at 45 entries, and duplicates
     * are redrawn in 321..369, while nextQuestion draws from 266..319.
     */
    private void recordNumberMode2(int number) {
        if (!numberAdded) {
            if (LevelResultState.usedSubtractionIds.size() == 0) {

            } else if (LevelResultState.usedSubtractionIds.size() == 45) {
                // At 45 entries the history starts over, holding only this value.
                LevelResultState.usedSubtractionIds.clear();
                LevelResultState.usedSubtractionIds.add(number);
                numberAdded = true;
            } else if (!numberAdded) {
                // Redraws come from 321..369, which does not overlap the first-draw range
                // 266..319, so a repeat in mode 2 is replaced by a value a first draw never
                // produces.
                for (int k = 0; k < LevelResultState.usedSubtractionIds.size() && !numberAdded; k++) {
                    if (LevelResultState.usedSubtractionIds.get(k).equals(number)) {
                        //duplicate generated
                        //regenerate value
                        number = random.nextInt(49)+ 321;
                        Log.e(logTag, "openActivity1: regenerate number randomTT >>>> "+number);
                        recordNumberMode2(number);
                    }
                }
            }
        }
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> "+number);
            LevelResultState.usedSubtractionIds.add(number);
        }
        numberAdded = true;

        int c = LevelResultState.usedSubtractionIds.size();
        Log.e(logTag, "onCreate: list: "+LevelResultState.usedSubtractionIds.get(c-1));
    }

    /**
     * Loads the question for the newest value in the current mode's history. The database key is
     * the last entry of usedAdditionIds in mode 1, usedSubtractionIds in mode 2 and usedMathIds in mode
     * 5. The matching add call must have run first, or get(size - 1) fails on an empty list.
     */
    private void loadQuestionOptions() {
        ArrayList<Question> list = new ArrayList<>();
        // Drops the previous question's rows so that index 0 is the row for the new key.
        if (questions != null && questions.size() > 0) {
            questions.clear();
        }

        // list is pointed at questions, so addAll fills the field itself; the empty list created
        // above is discarded.
        if (gameMode == 1) {
            lastNumber = String.valueOf(LevelResultState.usedAdditionIds.get(LevelResultState.usedAdditionIds.size()-1));
            Log.e("VALUE5!!!!",gameMode+"");
            list = questions;
            list.addAll(questionGenerator.getAdditionQuestions(lastNumber));
        } else if (gameMode == 2) {
            lastNumber = String.valueOf(LevelResultState.usedSubtractionIds.get(LevelResultState.usedSubtractionIds.size()-1));
            Log.e("VALUE2!!!!",gameMode+"");
            list = questions;
            list.addAll(questionGenerator.getSubtractionQuestions(lastNumber));
        } else if (gameMode == 5) {
            int c = LevelResultState.usedMathIds.size();
            Log.e(logTag, "onCreate: list: "+LevelResultState.usedMathIds.get(c-1));

            lastNumber = String.valueOf(LevelResultState.usedMathIds.get(LevelResultState.usedMathIds.size()-1));
            Log.e("VALUE1!!!!",gameMode+"");

            list = questions;
            list.addAll(questionGenerator.getMathQuestions(lastNumber));
        }
        // Only the first returned row is shown. If the mode is not 1, 2 or 5, or the query returns
        // no rows, questions is empty and get(0) throws IndexOutOfBoundsException.
        titleText1.setText("" + questions.get(0).getNumber1());
        titleText2.setText("" + questions.get(0).getOperator());
        titleText3.setText("" + questions.get(0).getNumber2());
        optionText1.setText("" + questions.get(0).getOption1());
        optionText2.setText("" + questions.get(0).getOption2());
        optionText3.setText("" + questions.get(0).getOption3());
        optionText4.setText("" + questions.get(0).getOption4());
    }

    /**
     * The tenth counted answer lights the last dot, stops the countdown and ends the level.
     */
    private void endLevelAtTenAnswers() {
        // Tests for exactly 10 on the static counters, which the listeners and the next button
        // raise by one at a time.
        if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            countDownTimer.cancel();
            LevelResultState.showResultDialog(context, level, 7, SevenLevelActivity.this, gameMode);
        }
    }

    /**
     * Installs one listener per option and one on the next button. Each reads questions.get(0), so
     * loadQuestionOptions must have filled it before any tap.
     */
    public void setClickListeners() {
        optionText1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every tap first stops both tracked sound streams, if the shared pool exists.
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamId1);
                    MainActivity.soundPool.stop(soundStreamId2);
                }
                // The tapped option's text must match the stored answer string exactly.
                if (optionText1.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    // Only a first-try correct pick scores as correct. A miss followed by a hit
                    // adds one to LevelResultState.wrongCount instead.
                    if (wrongCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }

                    optionText1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    optionText1.setClickable(false);
                    optionText2.setClickable(false);
                    optionText3.setClickable(false);
                    optionText4.setClickable(false);
                    optionText1.setEnabled(false);
                    optionText2.setEnabled(false);
                    optionText3.setEnabled(false);
                    optionText4.setEnabled(false);
                    // A correct answer disables every option; the tenth counted answer ends the level.
                    endLevelAtTenAnswers();
                } else {

                    // A miss marks this option with ic_qq and reveals the right one with ic_q.
                    // Only the tapped option is disabled, so the player can try another.
                    optionText1.setBackground(getResources()
							.getDrawable(R.drawable.ic_qq));
                    if (optionText1.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText1.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText2.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText2.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText3.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText3.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText4.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText4.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    // Counts the miss, so a later correct pick on this question scores as wrong.
                    wrongCount++;
                    optionText1.setClickable(false);
                    optionText1.setEnabled(false);
                }
            }
        });
        // Same scoring and reveal as the first option's listener, applied to the second option.
        optionText2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamId1);
                    MainActivity.soundPool.stop(soundStreamId2);
                }
                if (optionText2.getText().toString()
                        .contentEquals(questions.get(0).getAnswer())) {
                    if (wrongCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }

                    optionText2.setBackground(getResources().getDrawable(
                            R.drawable.ic_q));
                    optionText1.setClickable(false);
                    optionText2.setClickable(false);
                    optionText3.setClickable(false);
                    optionText4.setClickable(false);
                    optionText1.setEnabled(false);
                    optionText2.setEnabled(false);
                    optionText3.setEnabled(false);
                    optionText4.setEnabled(false);
                    endLevelAtTenAnswers();
                } else {

                    wrongCount++;
                    optionText2.setClickable(false);
                    optionText2.setEnabled(false);

                    optionText2.setBackground(getResources()
							.getDrawable(R.drawable.ic_qq));
                    if (optionText1.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText1.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText2.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText2.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText3.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText3.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText4.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText4.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                }
            }
        });
        // Same scoring and reveal for the third option.
        optionText3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamId1);
                    MainActivity.soundPool.stop(soundStreamId2);
                }
                if (optionText3.getText().toString()
                        .contentEquals(questions.get(0).getAnswer())) {
                    if (wrongCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }

                    optionText3.setBackground(getResources().getDrawable(
                            R.drawable.ic_q));
                    optionText1.setClickable(false);
                    optionText2.setClickable(false);
                    optionText3.setClickable(false);
                    optionText4.setClickable(false);
                    optionText1.setEnabled(false);
                    optionText2.setEnabled(false);
                    optionText3.setEnabled(false);
                    optionText4.setEnabled(false);
                    endLevelAtTenAnswers();
                } else {

                    wrongCount++;
                    optionText3.setClickable(false);
                    optionText3.setEnabled(false);
                    optionText3.setBackground(getResources()
							.getDrawable(R.drawable.ic_qq));
                    if (optionText1.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText1.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText2.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText2.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText3.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText3.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText4.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText4.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                }
            }
        });
        // Same scoring and reveal for the fourth option.
        optionText4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamId1);
                    MainActivity.soundPool.stop(soundStreamId2);
                }
                if (optionText4.getText().toString()
                        .contentEquals(questions.get(0).getAnswer())) {
                    if (wrongCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }

                    optionText4.setBackground(getResources().getDrawable(
                            R.drawable.ic_q));
                    optionText1.setClickable(false);
                    optionText2.setClickable(false);
                    optionText3.setClickable(false);
                    optionText4.setClickable(false);
                    optionText1.setEnabled(false);
                    optionText2.setEnabled(false);
                    optionText3.setEnabled(false);
                    optionText4.setEnabled(false);
                    endLevelAtTenAnswers();
                } else {

                    wrongCount++;
                    optionText4.setClickable(false);
                    optionText4.setEnabled(false);
                    optionText4.setBackground(getResources()
							.getDrawable(R.drawable.ic_qq));
                    if (optionText1.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText1.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText2.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText2.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText3.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText3.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                    if (optionText4.getText().toString()
                            .contentEquals(questions.get(0).getAnswer())) {
                        optionText4.setBackground(getResources().getDrawable(
                                R.drawable.ic_q));
                    }
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Counts are read first to tell whether the question on screen has been scored
                // yet.
                totalAnswered = LevelResultState.correctCount
                        + LevelResultState.wrongCount;
                // questionNumber starts at 1. Pressing next on question 1 before any answer counts
                // that question as wrong.
                if (questionNumber == 1 && totalAnswered == 0) {
                    questionNumber++;
                    LevelResultState.wrongCount++;
                } else {
                    // When the current question has no scored answer, the scored count equals
                    // questionNumber - 1. This includes a question with only wrong picks, since
                    // misses alone leave the static counters unchanged. Example: on question 3
                    // with 2 counted, the skip adds a wrong answer and the total becomes 3.
                    if ((questionNumber - 1) == totalAnswered) {
                        LevelResultState.wrongCount++;
                        totalAnswered = LevelResultState.correctCount
                                + LevelResultState.wrongCount;
                    }
                    questionNumber++;
                }


                totalAnswered = LevelResultState.correctCount
						+ LevelResultState.wrongCount;
				// Reaching 10 here ends the level instead of loading another question.
				if (totalAnswered == 10) {
					countDownTimer.cancel();
					LevelResultState.showResultDialog(context, level, 7, SevenLevelActivity.this, gameMode);
				} else {
					// Shows the new question number out of 10, for example 4/10 after leaving
					// question 3.
					scoreText.setText(questionNumber + "/" 
							+ 10);
					nextQuestion();

					// Cancel then start restarts the 300 second CountDownTimer from full. Each
					// later question gets 120 seconds, as the first.
					countDownTimer.cancel();
					elapsedSeconds = 0;
                    secondsLeft = totalTimeMillis / 1000;
					countDownTimer.start();
				}
            }
        });
    }

    /**
     * Resets per-question state, lights the dot for the answers counted so far and re-enables the
     * options. It then draws and records a key for the mode and loads that key's question.
     */
    public void nextQuestion() {
        // Must be cleared before the recordNumberMode call. Otherwise the guard skips the add and
        // the previous key is loaded again.
        numberAdded = false;
        wrongCount = 0;

        ImageView dotImage = null;
        Log.e(logTag, "RandomNumberGenrate: tt :: "+totalAnswered);
        // A totalAnswered of n lights dot n; for example, two counted answers light dotImage2.
        if (totalAnswered == 1) {
            dotImage = dotImage1;
        } else if (totalAnswered == 2) {
            dotImage = dotImage2;
        } else if (totalAnswered == 3) {
            dotImage = dotImage3;
        } else if (totalAnswered == 4) {
            dotImage = dotImage4;
        } else if (totalAnswered == 5) {
            dotImage = dotImage5;
        } else if (totalAnswered == 6) {
            dotImage = dotImage6;
        } else if (totalAnswered == 7) {
            dotImage = dotImage7;
        } else if (totalAnswered == 8) {
            dotImage = dotImage8;
        } else if (totalAnswered == 9) {
            dotImage = dotImage9;
        } else if (totalAnswered == 10) {
            dotImage = dotImage10;
        }
        // no dot to mark before the first answer
        if (dotImage != null) {
            dotImage.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
        }
        // Restores the normal background and re-enables every option that the last question's taps
        // changed.
        optionText1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        optionText2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        optionText3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        optionText4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        optionText1.setClickable(true);
        optionText2.setClickable(true);
        optionText3.setClickable(true);
        optionText4.setClickable(true);
        optionText1.setEnabled(true);
        optionText2.setEnabled(true);
        optionText3.setEnabled(true);
        optionText4.setEnabled(true);
        if (gameMode == 1) {
            //addition
            random = new Random();
            // Draws a key in 341..369.
            int randomNumber = random.nextInt(29)
                    + 341;
            recordNumberMode1(randomNumber);
        } else if (gameMode == 2) {
            //sub
            random = new Random();
            // Draws a key in 266..319.
            int randomNumber = random.nextInt(54)
                    + 266;
            recordNumberMode2(randomNumber);
        } else if (gameMode == 5) {
            //math
            random = new Random();
            // Draws a key in 582..675.
            int randomNumber = random.nextInt(94)
                    + 582;
            totalAnswered = randomNumber;
            Log.e(logTag, "RandomNumberGenrate: randomTT:: "+randomNumber);
            recordNumberMode5(randomNumber);
        }
        // Must follow the record call, since it reads the newest history entry.
        loadQuestionOptions();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_level);
        // Views are bound before any of them is used below.
        findViews();
        numberAdded = false;

        // The game mode is read from LevelResultState.gameType. The values 1, 2 and 5 are the ones
        // this activity handles.
        gameMode = LevelResultState.gameType;
        // All five static histories are emptied, so duplicate checks start fresh for this level.
        LevelResultState.usedMultiplicationIds.clear();
        LevelResultState.usedMathIds.clear();
        LevelResultState.usedAdditionIds.clear();
        LevelResultState.usedDivisionIds.clear();
        LevelResultState.usedSubtractionIds.clear();
        try {
            // If the intent has no extras, getExtras returns null and this line throws; the catch
            // logs it, level stays 0 and the label keeps its layout text. A missing key makes
            // getInt return 0.
            level = getIntent().getExtras().getInt("level");

            levelText.setText("Level \n" + " " + level);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Static counters are reset, so the level starts at 0 of 10 counted answers.
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        wrongCount = 0;
        handler = new Handler();
        Typeface mTypeface = Typeface.createFromAsset(getAssets(),
				"KGCandyCaneStripe.ttf");
        titleText1.setTypeface(mTypeface);
        titleText2.setTypeface(mTypeface);
        titleText3.setTypeface(mTypeface);
        mTypeface = Typeface.createFromAsset(getAssets(), "arialbd.ttf");
        optionText1.setTypeface(mTypeface);
        optionText2.setTypeface(mTypeface);
        optionText3.setTypeface(mTypeface);
        optionText4.setTypeface(mTypeface);
        // The database helper must exist before nextQuestion queries it.
        questionGenerator = new QuestionDatabase(this);
        // The clock starts before the first question, with elapsedSeconds at 0 and secondsLeft at
        // 120 from their initializers.
        countDownTimer.start();
        setClickListeners();

        // Loads question 1; totalAnswered is still 0, so no dot is lit.
        nextQuestion();

        adContainer = (RelativeLayout)findViewById(R.id.rel_ads);

        // Banner uses the placement id from the fb_banner string resource at the 90 dp height.
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);

        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        MainApplication.getInstance().showInterstitialAd();

    }

    /**
     * Leaving the level finishes the activity, requests an interstitial and fades out; the timer
     * is stopped later in onDestroy.
     */
    public void onBackPressed() {
        finish();
        MainApplication.getInstance().showInterstitialAd();
        this.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so the timer no longer updates views or shows the dialog after the
        // activity is gone.
        countDownTimer.cancel();
        adView.destroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, which has already
        // requested an interstitial.
        MainApplication.getInstance().showInterstitialAd();
    }
}
