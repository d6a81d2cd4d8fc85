/*
 * Runs one timed level of ten arithmetic questions, choosing each question by a random number that
 * is stored in a shared LevelResultState list, so that a number already stored is redrawn until
 * that list is reset. onCreate clears those lists and the shared correct and wrong counts, starts
 * a one-second CountDownTimer and calls showNextQuestion. showNextQuestion resets the answer
 * views, draws and records a number through the record method for mode 1, 2 or 5, and then has
 * loadQuestionOptions read that last number back to query QuestionDatabase. The four answer
 * listeners book a correct pick and lock the answers, while the next button books any unbooked
 * question as wrong, restarts the 110-second countdown and moves on. The level ends through
 * LevelResultState.showResultDialog once ten answers are booked, or on the tick after the
 * countdown shows 0; ending by ten answers also stores a completed-level count in PreferenceStore.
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
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.add.subtract.multiply.divide.database.QuestionDatabase;
import com.telvonor.games.add.subtract.multiply.divide.model.Question;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Quiz screen for one level of ten questions. Each question comes from QuestionDatabase, looked up
 * by a number held in one of the shared LevelResultState lists, and mode chooses which list. A
 * per-question countdown runs alongside. The result dialog appears when ten answers have been
 * counted, or when time runs out.
 */
public class SixLevelActivity extends AppCompatActivity {

    /**
     * Tag for the number-picking and loading log lines; being public and static, it is one value
     * shared by every instance of this screen.
     */
    public static String logTag = "TAG";
    Random random;
    /**
     * Loaded from the preference key "add completed level_1" in onCreate; each finish path raises
     * it by one and stores the value it held before that increment.
     */
    public int completedLevelCount;
    /**
     * infoText1, infoText2 and infoText3 show the first operand, the operator and the second
     * operand of question 0; the four answer views show its options and are matched against
     * getAnswer() by their text.
     */
    TextView infoText1, infoText2, answerButton1, answerButton2, answerButton3, answerButton4, timerText, infoText3;
    /**
     * Ten progress dots: dotImageN turns green in showNextQuestion once N answers are booked, and
     * dotImage10 is also lit when a correct pick reaches ten bookings.
     */
    ImageView dotImage1, dotImage2, dotImage3, dotImage4, dotImage5,
            dotImage6, dotImage7, dotImage8, dotImage9, dotImage10;
    ProgressBar progressBar;
    Handler handler;
    /**
     * Created in onCreate before the first showNextQuestion, because loadQuestionOptions queries
     * it on every question.
     */
    QuestionDatabase questionBank;
    /**
     * The last recorded number as a string, used as the key for the QuestionDatabase lookup of the
     * current question.
     */
    String currentNumber;
    /**
     * Stream IDs that every answer click stops on the shared MainActivity.soundPool before it
     * checks the pick.
     */
    int soundStreamId1, soundStreamId2;
    /**
     * Copied from LevelResultState.gameType in onCreate, not from the intent; only the values 1, 2
     * and 5 record a number and load a question.
     */
    int mode;
    /**
     * Holds the database rows for the current number; it is cleared before each load, and only
     * element 0 is shown and compared against by the answer listeners.
     */
    ArrayList<Question> questionList = new ArrayList<Question>();
    private TextView levelText, scoreText;
    private ImageView nextButton;
    /**
     * Read from the intent's "level" extra and passed to every showResultDialog call; it stays 0
     * when the extras are missing, because that failure is caught in onCreate.
     */
    int level = 0;
    /**
     * When run, shows the result dialog and saves progress, unless timeUp or finished is already
     * set.
     */
    private Runnable timeoutTask = new SixLevelActivity.LevelCompleteTask(this);
    /**
     * Guard that lets a record method store at most one number per question: showNextQuestion
     * clears it, and the record methods set it once a number is in the list.
     */
    boolean numberAdded = false;
    /**
     * score is the booked count correctCount + wrongCount, recomputed by the next button;
     * answeredCount is the number of the question on screen and starts at 1; clickCount counts
     * clicks on the current question and goes back to 0 in showNextQuestion.
     */
    int score, answeredCount = 1, clickCount = 0;
    AdView bannerAd;
    RelativeLayout adContainer;
    /**
     * Set by the timeout branch of onTick just before it shows the dialog; LevelCompleteTask reads
     * it and skips its own dialog once it is true.
     */
    boolean timeUp = false;
    /**
     * When run, calls showNextQuestion on this activity.
     */
    private Runnable nextQuestionTask = new SixLevelActivity.NextQuestionTask(this);
    /**
     * Remaining seconds shown on screen. Every question gets 110; the next button resets it.
     */
    private int countdownSeconds = 110;
    /**
     * Set on the tick that brings countdownSeconds to 0; once true, LevelCompleteTask skips its
     * dialog.
     */
    boolean finished = false;
    /**
     * Captured at construction, so that the timer callbacks and the Runnable classes can pass this
     * activity to showResultDialog as its Context.
     */
    Context activityContext = this;
    /**
     * Index of the last element in the list read by loadQuestionOptions in modes 2 and 5.
     */
    private int listIndex;
    /**
     * 110 * 1000 = 110000 ms, so timeLimitMs / 1000 gives the 110-second limit used by the timeout
     * check, the progress bar and the next button's reset.
     */
    int timeLimitMs = 110 * 1000;

    /**
     * Runs for at most 300000 ms with a tick every 1000 ms, so its own finish would only come
     * after 300 ticks; the 110-second limit is enforced by counting ticks in onTick. The next
     * button cancels and restarts it for every question, which begins a fresh 300-second run.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {


        // Sets the display to its timed-out state: a text of 0 and a full bar. onTick also calls
        // this directly; a direct call only updates these two views and does not stop the timer.
        @Override
        public void onFinish() {
            timerText.setText("0");
            progressBar.setProgress(100);
        }


        // Each tick adds one to elapsedSeconds and takes one from countdownSeconds, and the next
        // button resets them to 0 and 110, so their sum stays 110 on every path here.
        // countdownSeconds reaches 0 on the 110th tick, and the timeout dialog comes on the 111th.
        @Override
        public void onTick(long millisUntilFinished) {

            Log.e("CountDownTimer::", "onTick i--->" + elapsedSeconds);


            // This check runs before the tick is counted, so with the limit of 110 it fires on the
            // tick after elapsedSeconds has reached 110, one tick after the display first shows 0.
            if (elapsedSeconds >= timeLimitMs / 1000) {
                timerText.setText("0");
                // Cancelling stops any further ticks, and locking all four answers stops a pick
                // from being booked after time is up; the next button is left active.
                countDownTimer.cancel();
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
                answerButton1.setEnabled(false);
                answerButton2.setEnabled(false);
                answerButton3.setEnabled(false);
                answerButton4.setEnabled(false);
                // Because the two counters sum to 110, countdownSeconds is 0 whenever
                // elapsedSeconds has reached 110, so this shows the dialog; the return skips the
                // counting below, so the display stays at 0 and the bar stays full.
                if (countdownSeconds == 0) {
                    countDownTimer.onFinish();
                    timeUp = true;
                    LevelResultState.showResultDialog(activityContext, level, 6, SixLevelActivity.this, mode);
                    return;
                }
            }
            // Worked case for the counting below: after the next button's reset, the first tick
            // moves the counters from 0 and 110 to 1 and 109, and the view then shows 109.
            elapsedSeconds++;
            // Both values feed only the log line below. For example, with elapsedSeconds 5,
            // remainInSecond is 1005 / 1000 % 60 = 1, and minutes is (1005 - 1) / 1000 / 60 = 0.
            int remainInSecond = (elapsedSeconds + 1000) / 1000 % 60;
            long minutes = ((elapsedSeconds + 1000) - remainInSecond) / 1000 / 60;
            countdownSeconds--;
            Log.e("currentsec::: ", "minutes::" + minutes + " seconds:::" + remainInSecond);

            // Percentage of the limit already used, with integer division: after 55 ticks it is 55
            // * 100 / 110 = 50, and after 110 ticks it is 100.
            progressBar.setProgress(elapsedSeconds * 100 / (timeLimitMs / 1000));
            timerText.setText("" + String.valueOf(countdownSeconds));

            // On the tick that reaches 0, this only puts the display in its end state and sets
            // finished; the timeout dialog itself is shown by the branch at the top on the
            // following tick.
            if (countdownSeconds == 0) {
                countDownTimer.onFinish();
                finished = true;
                if ((finished == false) && !timeUp) {
                    LevelResultState.showResultDialog(activityContext, level, 6, SixLevelActivity.this, mode);
                    finished = true;
                }
            }
        }

    };
    /**
     * Ticks counted since the timer last started. It is declared after the timer, but it is read
     * inside the timer's methods, which only run after construction.
     */
    private int elapsedSeconds = 0;

    // Adds the number to the list once per question, drawing a new one while it is already taken
    private void recordNumberMode1(int randomNumber) {

        // A draw is checked only while nothing is stored for this question and the list has
        // entries; with an empty list, the number goes straight to the add below. Draws come from
        // nextInt(59) + 281, that is 281 to 339, or 59 values.
        if (numberAdded == false && (LevelResultState.usedAdditionIds.size() != 0)) {
            // At 45 stored numbers the list starts over with only this draw, so a number can come
            // back only after such a reset.
            if (LevelResultState.usedAdditionIds.size() == 45) {
                LevelResultState.usedAdditionIds.clear();
                LevelResultState.usedAdditionIds.add(randomNumber);
                numberAdded = true;

            } else {

                if (numberAdded == false) {

                    // The loop also ends as soon as numberAdded turns true, which is how a
                    // successful recursive call stops this scan. Example: with a list of [300,
                    // 312] and a draw of 312, i = 1 matches; a redraw of 290 recurses, finds no
                    // match, adds 290 and sets numberAdded; the outer loop then stops, and the add
                    // below is skipped.
                    for (int i = 0; i < LevelResultState.usedAdditionIds.size() && (numberAdded == false); i++) {
                        if (LevelResultState.usedAdditionIds.get(i).equals(randomNumber)) {
                            // random must already hold an instance here; showNextQuestion creates
                            // one before it calls this method.
                            randomNumber = random.nextInt(59) + 281;
                            recordNumberMode1(randomNumber);
                        }
                    }
                }
            }

        }
        // Reached with numberAdded still false only when the list was empty, or when the draw
        // matched nothing in the scan.
        if (numberAdded == false) {
            Log.e(logTag, "openActivity1: add number >>>>> " + randomNumber);
            LevelResultState.usedAdditionIds.add(randomNumber);
        }
        numberAdded = true;
        // The last element is the number stored for this question, and loadQuestionOptions reads
        // it back in the same way.
        int listSize = LevelResultState.usedAdditionIds.size();
        String list = "" + String.valueOf(LevelResultState.usedAdditionIds.get(listSize - 1));
        Log.e(logTag, "onCreate: list: " + list);
    }

    // Adds the number to the list once per question, drawing a new one while it is already taken
    private void recordNumberMode5(int randomNumber) {

        // Same procedure as recordNumberMode1, applied to usedMathIds, with an early exit when a
        // number is already stored. Draws come from nextInt(99) + 482, that is 482 to 580, or 99
        // values, and the list restarts once it holds 80 entries.
        if (numberAdded == true) {
            Log.e(logTag, "openActivity1: added");
        } else if (LevelResultState.usedMathIds.size() != 0) {
            if (LevelResultState.usedMathIds.size() == 80) {
                LevelResultState.usedMathIds.clear();
                LevelResultState.usedMathIds.add(randomNumber);
                numberAdded = true;

            } else {

                if (numberAdded == false) {

                    // The numberAdded check in the condition ends this scan after a recursive call
                    // has stored a redraw, as in the mode 1 example.
                    for (int i = 0; i < LevelResultState.usedMathIds.size() && (numberAdded == false); i++) {
                        if (LevelResultState.usedMathIds.get(i).equals(randomNumber)) {
                            randomNumber = random.nextInt(99) + 482;
                            Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + randomNumber);
                            recordNumberMode5(randomNumber);

                        }
                    }
                }
            }
        }
        if (numberAdded == false) {
            Log.e(logTag, "openActivity1: add number >>>>> " + randomNumber);
            LevelResultState.usedMathIds.add(randomNumber);
        }
        numberAdded = true;
        int listSize = LevelResultState.usedMathIds.size();
        String list = "" + String.valueOf(LevelResultState.usedMathIds.get(listSize - 1));
        Log.e(logTag, "onCreate: list: " + list);
    }

    /**
     * Must run after setContentView and before any other use of these fields, since every other
     * method here uses them without null checks.
     */
    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        dotImage1 = (ImageView) findViewById(R.id.img1);
        dotImage2 = (ImageView) findViewById(R.id.img2);
        dotImage3 = (ImageView) findViewById(R.id.img3);
        dotImage4 = (ImageView) findViewById(R.id.img4);
        dotImage5 = (ImageView) findViewById(R.id.img5);
        dotImage6 = (ImageView) findViewById(R.id.img6);
        dotImage7 = (ImageView) findViewById(R.id.img7);
        dotImage8 = (ImageView) findViewById(R.id.img8);
        nextButton = (ImageView) findViewById(R.id.btnnext);
        dotImage9 = (ImageView) findViewById(R.id.img9);
        dotImage10 = (ImageView) findViewById(R.id.img10);
        timerText = (TextView) findViewById(R.id.txt_timer);
        infoText1 = (TextView) findViewById(R.id.txt3);
        infoText2 = (TextView) findViewById(R.id.txt4);
        infoText3 = (TextView) findViewById(R.id.txt5);
        answerButton1 = (TextView) findViewById(R.id.txt8);
        answerButton2 = (TextView) findViewById(R.id.txt9);
        answerButton3 = (TextView) findViewById(R.id.txt10);
        answerButton4 = (TextView) findViewById(R.id.txt11);
        levelText = (TextView) findViewById(R.id.txtlvl);
        scoreText = (TextView) findViewById(R.id.txtscore);
    }

    // Adds the number to the list once per question, drawing a new one while it is already taken
    private void recordNumberMode2(int randomNumber) {

        // Same procedure over usedSubtractionIds: draws come from nextInt(54) + 266, that is 266
        // to 319, or 54 values, and the list restarts once it holds 45 entries.
        if (numberAdded == false && (LevelResultState.usedSubtractionIds.size() != 0)) {
            if (LevelResultState.usedSubtractionIds.size() == 45) {
                LevelResultState.usedSubtractionIds.clear();
                LevelResultState.usedSubtractionIds.add(randomNumber);
                numberAdded = true;

            } else {

                if (numberAdded == false) {

                    // The numberAdded check in the condition ends this scan once a recursive call
                    // has stored a redraw.
                    for (int i = 0; i < LevelResultState.usedSubtractionIds.size() && (numberAdded == false); i++) {
                        if (LevelResultState.usedSubtractionIds.get(i).equals(randomNumber)) {
                            randomNumber = random.nextInt(54) + 266;

                            Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + randomNumber);
                            recordNumberMode2(randomNumber);

                        }
                    }
                }
            }

        }
        if (numberAdded == false) {
            Log.e(logTag, "openActivity1: add number >>>>> " + randomNumber);
            LevelResultState.usedSubtractionIds.add(randomNumber);
        }
        numberAdded = true;
        int listSize = LevelResultState.usedSubtractionIds.size();
        String list = "" + String.valueOf(LevelResultState.usedSubtractionIds.get(listSize - 1));
        Log.e(logTag, "onCreate: list: " + list);
    }

    /**
     * Loads the questions for the number most recently stored for the current mode and shows only
     * the first one. Mode 1 reads usedAdditionIds, mode 2 reads usedSubtractionIds and mode 5 reads
     * usedMathIds. Each must match the list that showNextQuestion's queue call filled for that
     * mode.
     */
    private void loadQuestionOptions() {
        // qaList is replaced by the database result for the chosen mode; the initial empty list
        // stays only when mode is not 1, 2 or 5.
        ArrayList<Question> qaList = new ArrayList<>();

        // Clearing first keeps element 0 as the new question; without it, the first question ever
        // loaded would stay in front, and it would be shown and checked again.
        if (questionList != null && questionList.size() > 0) {
            questionList.clear();
        }

        if (mode == 1) {

            // Reads the last element, so a record method must already have stored a number; on an
            // empty list this get throws IndexOutOfBoundsException.
            currentNumber = String.valueOf(LevelResultState.usedAdditionIds.get(LevelResultState.usedAdditionIds.size() - 1));
            Log.e("VALUE5!!!!", "" + mode);
            qaList = questionBank.getAdditionQuestions(currentNumber);
            questionList.addAll(qaList);
        } else if (mode == 2) {

            // Index of the last element: with three stored numbers it is 2.
            listIndex = LevelResultState.usedSubtractionIds.size();
            listIndex = listIndex - 1;
            String list = String.valueOf(LevelResultState.usedSubtractionIds.get(listIndex));
            Log.e(logTag, "onCreate: list: " + list);
            currentNumber = String.valueOf(LevelResultState.usedSubtractionIds.get(listIndex));
            Log.e("VALUE2!!!!", "" + mode);
            qaList = questionBank.getSubtractionQuestions(currentNumber);
            questionList.addAll(qaList);

        } else if (mode == 5) {
            listIndex = LevelResultState.usedMathIds.size();
            listIndex = listIndex - 1;
            String list = String.valueOf(LevelResultState.usedMathIds.get(listIndex));
            Log.e(logTag, "onCreate: list: " + list);
            currentNumber = String.valueOf(LevelResultState.usedMathIds.get(listIndex));
            Log.e("VALUE1!!!!", "" + mode);
            qaList = questionBank.getMathQuestions(currentNumber);
            questionList.addAll(qaList);


        }
        // Only element 0 is shown, and the answer listeners compare against the same element. If
        // the lookup returns no rows, or if mode is not 1, 2 or 5, get(0) throws
        // IndexOutOfBoundsException.
        infoText1.setText("" + questionList.get(0).getNumber1());
        infoText2.setText("" + questionList.get(0).getOperator());
        infoText3.setText("" + questionList.get(0).getNumber2());
        answerButton1.setText("" + questionList.get(0).getOption1());
        answerButton2.setText("" + questionList.get(0).getOption2());
        answerButton3.setText("" + questionList.get(0).getOption3());
        answerButton4.setText("" + questionList.get(0).getOption4());


    }


    /**
     * The tenth counted answer lights the last dot, stops the countdown and ends the level.
     */
    private void endLevelAtTenAnswers() {
        // Called only after a correct pick has been booked, so the sum already includes that pick.
        if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
            // dotImage10 is lit here, because the next button does not call showNextQuestion once
            // ten answers are booked.
            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            // Cancelling before the dialog keeps any later tick from reaching the timeout branch
            // and showing a second dialog.
            countDownTimer.cancel();
            LevelResultState.showResultDialog(activityContext, level, 6, SixLevelActivity.this, mode);
            // The key built below appends the chars '_' and '1' to a String, so it reads "add
            // completed level_1", the same key onCreate loads; if the two chars were added first,
            // they would be summed as ints.
            completedLevelCount++;
            // The stored value is the count before this pick. For example, 3 read in
            // onCreate becomes 4 in the field and 3 is saved.
            PreferenceStore.putIntPreference(getApplicationContext(), "add completed level" + '_' + '1', (completedLevelCount - 1));
        }
    }

    /**
     * All four answer handlers follow one pattern. A correct pick counts as correct only on the
     * first click of the question, and as wrong after any earlier click. It then locks all
     * answers; the tenth counted answer shows the result dialog and saves progress. A wrong pick
     * is not counted here; the next button books it.
     */
    public void setClickListeners() {


        // Each listener is attached once in onCreate and reads questionList.get(0) at click time,
        // so it always checks whatever question is loaded at that moment.
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the two streams held in soundStreamId1 and soundStreamId2 before the pick
                // is checked; this is skipped when no pool exists.
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamId1);
                    MainActivity.soundPool.stop(soundStreamId2);
                }
                String answerButton1Text = answerButton1.getText().toString();
                // The option text must equal getAnswer() character for character, so the check
                // depends on the options and the answer being stored with the same formatting.
                if (answerButton1Text.contentEquals(questionList.get(0).getAnswer())) {


                    // Worked case: a wrong first click raises clickCount to 1, so picking the
                    // highlighted right answer afterwards adds to wrongCount, not correctCount.
                    if (clickCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }
                    // Locking all four answers stops a second booking for this question;
                    // showNextQuestion unlocks them for the next question.
                    answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    answerButton1.setClickable(false);
                    answerButton2.setClickable(false);
                    answerButton3.setClickable(false);
                    answerButton4.setClickable(false);
                    answerButton1.setEnabled(false);
                    answerButton2.setEnabled(false);
                    answerButton3.setEnabled(false);
                    answerButton4.setEnabled(false);
                    endLevelAtTenAnswers();


                }
                // Runs on every click, right or wrong: the clicked view gets ic_qq, and then any
                // view whose text equals the answer gets ic_q, so a wrong pick reveals the right
                // option and a right pick ends on ic_q.
                answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                if (answerButton1.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }

                if (answerButton2.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_q));


                }
                if (answerButton3.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }
                if (answerButton4.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }
                // After a wrong pick only the clicked view is disabled; the other three, including
                // the highlighted right answer, stay clickable.
                clickCount++;
                answerButton1.setClickable(false);
                answerButton1.setEnabled(false);


            }
        });


        // Same flow as the first listener, except that clickCount is raised and the clicked view
        // disabled before the ic_qq and ic_q marking, which leaves the same final state.
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamId1);
                    MainActivity.soundPool.stop(soundStreamId2);
                }
                String answerButton2Text = answerButton2.getText().toString();
                if (answerButton2Text.contentEquals(questionList.get(0).getAnswer())) {

                    if (clickCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }
                    answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    answerButton1.setClickable(false);
                    answerButton2.setClickable(false);
                    answerButton3.setClickable(false);
                    answerButton4.setClickable(false);

                    answerButton1.setEnabled(false);
                    answerButton2.setEnabled(false);
                    answerButton3.setEnabled(false);
                    answerButton4.setEnabled(false);
                    endLevelAtTenAnswers();

                }
                // Runs after both a right and a wrong pick; a later correct click on this question
                // then counts as wrong.
                clickCount++;
                answerButton2.setClickable(false);
                answerButton2.setEnabled(false);
                answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_qq));

                if (answerButton1.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }

                if (answerButton2.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_q));


                }
                if (answerButton3.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }
                if (answerButton4.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }
            }
        });

        // Same flow as the second listener, applied to the third option view.
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamId1);
                    MainActivity.soundPool.stop(soundStreamId2);
                }
                String answerButton3Text = answerButton3.getText().toString();
                if (answerButton3Text.contentEquals(questionList.get(0).getAnswer())) {
                    if (clickCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }
                    answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    answerButton1.setClickable(false);
                    answerButton2.setClickable(false);
                    answerButton3.setClickable(false);
                    answerButton4.setClickable(false);
                    answerButton1.setEnabled(false);
                    answerButton2.setEnabled(false);
                    answerButton3.setEnabled(false);
                    answerButton4.setEnabled(false);
                    endLevelAtTenAnswers();

                }
                clickCount++;
                answerButton3.setClickable(false);
                answerButton3.setEnabled(false);
                answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                if (answerButton1.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }

                if (answerButton2.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_q));


                }
                if (answerButton3.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }
                if (answerButton4.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }
            }
        });

        // Same flow as the second listener, applied to the fourth option view.
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamId1);
                    MainActivity.soundPool.stop(soundStreamId2);
                }
                String answerButton4Text = answerButton4.getText().toString();
                if (answerButton4Text.contentEquals(questionList.get(0).getAnswer())) {

                    if (clickCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }
                    answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    answerButton1.setClickable(false);
                    answerButton2.setClickable(false);
                    answerButton3.setClickable(false);
                    answerButton4.setClickable(false);

                    answerButton1.setEnabled(false);
                    answerButton2.setEnabled(false);
                    answerButton3.setEnabled(false);
                    answerButton4.setEnabled(false);
                    endLevelAtTenAnswers();

                }
                clickCount++;
                answerButton4.setClickable(false);
                answerButton4.setEnabled(false);
                answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                if (answerButton1.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }

                if (answerButton2.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_q));


                }
                if (answerButton3.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }
                if (answerButton4.getText().toString().contentEquals(questionList.get(0).getAnswer())) {

                    answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_q));

                }
            }
        });

        // Books the current question if no correct pick has booked it, then either ends the level
        // or loads the next question with a fresh countdown.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // score is recomputed from the counts here, because showNextQuestion may have
                // overwritten it with a drawn number in mode 5.
                score = LevelResultState.correctCount + LevelResultState.wrongCount;
                // With no booking yet for question 1, it is booked as wrong. The branch after
                // covers later questions: score equal to answeredCount - 1 means that only earlier
                // questions are booked. Example: on question 3 with a score of 2, wrongCount
                // rises, score becomes 3 and answeredCount becomes 4.
                if (answeredCount == 1 && score == 0) {
                    answeredCount++;
                    LevelResultState.wrongCount++;
                } else if (answeredCount - 1 == score) {
                    LevelResultState.wrongCount++;
                    score = LevelResultState.correctCount + LevelResultState.wrongCount;
                    answeredCount++;

                } else {
                    answeredCount++;
                }
                score = LevelResultState.correctCount + LevelResultState.wrongCount;

                // Ten bookings end the level here instead of loading another question; the stored
                // value follows the same rule as in endLevelAtTenAnswers.
                if (score == 10) {
                    countDownTimer.cancel();
                    LevelResultState.showResultDialog(activityContext, level, 6, SixLevelActivity.this, mode);
                    completedLevelCount++;
                    PreferenceStore.putIntPreference(getApplicationContext(), "add completed level" + '_' + '1', (completedLevelCount - 1));

                } else {
                    // Example: once question 3 is booked, answeredCount is 4 and the label reads
                    // "4/10".
                    scoreText.setText("" + answeredCount + "/" + 10);
                    showNextQuestion();
                    // The timer restarts only after showNextQuestion has used score to pick the
                    // dot. Later questions get 110 seconds, as the first.
                    countDownTimer.cancel();
                    elapsedSeconds = 0;
                    countdownSeconds = timeLimitMs / 1000;
                    countDownTimer.start();
                }

            }
        });


    }


    public void showNextQuestion() {
        // Both per-question guards are reset first, so that the record method can store a new
        // number and the next answer click counts as the first.
        numberAdded = false;
        clickCount = 0;
        Log.e(logTag, "RandomNumberGenrate: tt :: " + score);
        // score is the booked count set by the next button, so dot N turns green once N answers
        // are booked; in onCreate score is still 0, and the final branch loads question 1 without
        // lighting a dot.
        if (score == 1) {
            dotImage1.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            // Each branch restores the plain ic_buttorn background and re-enables all four
            // answers, undoing the ic_q and ic_qq marks and the locks from the previous question.
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                // A new Random is created for each pick and kept in the field, because the record
                // methods use that field for their redraws.
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                // In mode 5 the drawn number is stored in score and passed on from there, so score
                // holds a value from 482 to 580 until the next button recomputes it.
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }

            // Must come after the record call, because loadQuestionOptions reads the last stored
            // number back.
            loadQuestionOptions();

        } else if (score == 2) {
            dotImage2.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }

            loadQuestionOptions();


        } else if (score == 3) {
            dotImage3.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }

            loadQuestionOptions();


        } else if (score == 4) {
            dotImage4.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }

            loadQuestionOptions();

        } else if (score == 5) {
            dotImage5.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }

            loadQuestionOptions();

        } else if (score == 6) {
            dotImage6.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }

            loadQuestionOptions();

        } else if (score == 7) {
            dotImage7.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }

            loadQuestionOptions();

        } else if (score == 8) {
            dotImage8.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }

            loadQuestionOptions();

        } else if (score == 9) {
            dotImage9.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }

            loadQuestionOptions();

        } else if (score == 10) {
            // This branch picks and loads twice. The second record call finds numberAdded still
            // true from the first, so it stores nothing, and the second load shows the same
            // question again; dotImage10 turns green between the two.
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }
            loadQuestionOptions();

            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }
            loadQuestionOptions();

        } else {
            // No progress dot for this count; only the question is loaded
            answerButton1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            answerButton4.setClickable(true);
            answerButton1.setEnabled(true);
            answerButton2.setEnabled(true);
            answerButton3.setEnabled(true);
            answerButton4.setEnabled(true);
            // Same pick as the numbered branches; with score still 0 from onCreate, this loads
            // question 1.
            if (mode == 1) {
                random = new Random();
                int randomNumber = random.nextInt(59) + 281;
                recordNumberMode1(randomNumber);
            } else if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 266;
                recordNumberMode2(randomNumber);
            } else if (mode == 5) {
                random = new Random();
                int tt = random.nextInt(99) + 482;
                score = tt;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + score);
                recordNumberMode5(score);
            }
            loadQuestionOptions();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, because the platform rejects
        // the request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_level);

        // Views are bound straight after the layout is set, before any step below touches them.
        bindViews();
        numberAdded = false;
        // mode comes from the shared LevelResultState.gameType and chooses which list is filled
        // and which query is run.
        mode = LevelResultState.gameType;
        // Reads the key "add completed level_1", the same key that every finish path writes.
        completedLevelCount = PreferenceStore.getIntPreference(this, "add completed level" + '_' + '1');
        Log.e("Addition", "level complted" + completedLevelCount);
        // Clearing all five number lists starts this level's no-repeat tracking empty, so the
        // first pick of each mode skips the duplicate scan.
        LevelResultState.usedMultiplicationIds.clear();
        LevelResultState.usedMathIds.clear();
        LevelResultState.usedAdditionIds.clear();
        LevelResultState.usedDivisionIds.clear();
        LevelResultState.usedSubtractionIds.clear();
        try {
            // getExtras() returns null when the intent carries no extras; the resulting
            // NullPointerException is caught, level stays 0 and the level label keeps its layout
            // text.
            Bundle bundle = getIntent().getExtras();
            level = bundle.getInt("level");
            // The newline places the level number on a second line under the word Level.
            levelText.setText("Level \n " + level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared counts are reset, so the ten-answer check and the next button's booking both
        // start from 0 for this level.
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        clickCount = 0;
        handler = new Handler();
        // Fonts are loaded from the app's assets; createFromAsset throws when the file is missing,
        // and nothing here catches that.
        Typeface nunitoTypeface = Typeface.createFromAsset(getAssets(), "Nunito-Bold.ttf");

        infoText1.setTypeface(nunitoTypeface);
        infoText2.setTypeface(nunitoTypeface);
        infoText3.setTypeface(nunitoTypeface);
        Typeface arialTypeface = Typeface.createFromAsset(getAssets(), "arialbd.ttf");

        answerButton1.setTypeface(arialTypeface);
        answerButton2.setTypeface(arialTypeface);
        answerButton3.setTypeface(arialTypeface);
        answerButton4.setTypeface(arialTypeface);


        // questionBank must exist before showNextQuestion, because its load step queries it. The
        // timer starts before the first question appears, so question 1 also gets the 110-second
        // countdown.
        questionBank = new QuestionDatabase(this);
        countDownTimer.start();
        setClickListeners();
        showNextQuestion();

        // An interstitial is requested here, again after the banner setup, and once more in
        // onResume, which runs right after onCreate.
        MainApplication.getInstance().showInterstitialAd();
        adContainer = (RelativeLayout) findViewById(R.id.rel_ads);
        // The banner takes its placement ID from the fb_banner string resource and is added to the
        // rel_ads container before loading, so it has a place in the layout.
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        MainApplication.getInstance().showInterstitialAd();


    }

    @Override
    public void onBackPressed() {
        // finish() is called in place of super, then an interstitial is requested and the fade
        // transition is applied to the closing screen.
        finish();
        MainApplication.getInstance().showInterstitialAd();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating views, and could still show
        // the timeout dialog, after the screen is gone.
        countDownTimer.cancel();
        // bannerAd is always set in onCreate, so this destroys the banner that was created there.
        bannerAd.destroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests an interstitial on every resume, including the first one right after onCreate.
        MainApplication.getInstance().showInterstitialAd();
    }

    /**
     * Keeps its own reference to the activity and calls showNextQuestion on it; being an inner
     * class, it also holds the enclosing instance.
     */
    class NextQuestionTask implements Runnable {
        final SixLevelActivity activity;

        NextQuestionTask(SixLevelActivity activity) {
            this.activity = activity;
        }

        public void run() {

            activity.showNextQuestion();

        }
    }

    /**
     * Reads timeUp and finished through the stored activity, but passes the enclosing instance's
     * context, level and mode; the field that builds it passes this, so both refer to the same
     * object.
     */
    class LevelCompleteTask implements Runnable {
        final SixLevelActivity activity;

        LevelCompleteTask(SixLevelActivity activity) {
            this.activity = activity;
        }

        public void run() {
            // Both flags false means that neither the timeout dialog nor the tick that reached 0
            // has run yet.
            if (activity.timeUp == false && activity.finished == false) {
                LevelResultState.showResultDialog(activityContext, level, 6, SixLevelActivity.this, mode);

                // The post-increment stores the value held before the increment: with
                // completedLevelCount at 3, 3 is saved and the field becomes 4, the same value the
                // other finish paths store.
                PreferenceStore.putIntPreference(SixLevelActivity.this, "add completed level"  + '_' + '1', completedLevelCount++);
                Log.e(logTag, "run: truth" + completedLevelCount);
            }
        }
    }
}
