/*
 * Runs one timed round of ten arithmetic questions for the mode held in LevelResultState.gameType.
 * onCreate resets the shared counters and used-number lists, starts the countdown, wires the click
 * handlers and calls nextQuestion. nextQuestion draws a random number for the mode and records it
 * through one of the recordNumberMode methods. loadQuestions then uses the last recorded number as
 * a key into QuestionDatabase and fills the labels and four options from the first returned row.
 * Option taps and the next button update LevelResultState.correctCount and wrongCount, and the
 * round ends through LevelResultState.showResultDialog after ten counted answers or when the
 * countdown runs out.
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

/**
 * The suppression covers the Resources.getDrawable(int) calls used throughout to swap option
 * backgrounds and dot images.
 */
@SuppressWarnings("deprecation")
public class FifthLevelActivity extends AppCompatActivity {

    public static String logTag = "TAG";
    /**
     * Kept as a separate field because the anonymous timer and listeners pass it to
     * showResultDialog.
     */
    Context context = this;
    ProgressBar progressBar;
    /**
     * Progress dots; nextQuestion lights dotImageN green when slotIndex equals N, for N from 1 to
     * 10.
     */
    ImageView dotImage1, dotImage2, dotImage3, dotImage4,
            dotImage5, dotImage6, dotImage7, dotImage8,
            dotImage9, dotImage10;
    private ImageView nextButton;
    /**
     * label1 to label3 show number1, operator and number2 of the first question row, and option1
     * to option4 show its four choices.
     */
    TextView timerText, label1, label2, label3, option1, option2, option3, option4;
    private TextView levelText, scoreText;
    /**
     * slotIndex normally holds correctCount plus wrongCount, set by the next button. In mode 5,
     * nextQuestion overwrites it with the drawn number until the next press. questionCount starts
     * at 1 and rises on each next press, and it is shown as the "n/10" score.
     */
    int slotIndex, questionCount = 1, gameMode;
    Random random;
    Handler handler;
    private Runnable refreshRunnable = new RefreshRunnable(this);
    /**
     * Stream ids stopped on MainActivity.soundPool at the start of every option tap.
     */
    int soundStreamA, soundStreamB;
    /**
     * Shared guard for the three recordNumberMode methods. nextQuestion resets it to false before
     * each draw, and while it is true those methods add nothing.
     */
    boolean numberAdded = false;
    /**
     * Wrong taps on the current question; nextQuestion resets it. When it is above zero, a later
     * correct tap adds to LevelResultState.wrongCount instead of correctCount.
     */
    int wrongCount = 0;
    /**
     * Set by onTick when time is up and secondsLeft is already 0. TimeoutRunnable checks it so it
     * does not show the dialog a second time.
     */
    boolean timedOut = false;
    private Runnable timeoutRunnable = new TimeoutRunnable(this);
    boolean timerExpired = false;
    AdView bannerAd;
    RelativeLayout adContainer;
    /**
     * Rows from the most recent database query; only element 0 is shown and checked against taps.
     */
    ArrayList<Question> questions = new ArrayList<>();
    /**
     * String key handed to the QuestionDatabase query for the current mode.
     */
    String lastNumber;
    QuestionDatabase dataHelper;
    /**
     * Countdown shown in timerText; it starts at 100 and the next button resets it to 100.
     */
    private int secondsLeft = 100;
    /**
     * Seconds counted up since the last reset, one per tick; the next button sets it back to 0.
     */
    private int elapsedSeconds = 0;
    private CountDownTimer countDownTimer;
    int level = 0;
    /**
     * Per-question limit in milliseconds. Code divides it by 1000, so 100000 gives 100 seconds for
     * both the cutoff and the progress scale.
     */
    int totalMillis = 100000;

    {
        // The timer ticks every second over a 300 s window. The 100-second limit is enforced
        // inside onTick by comparing elapsedSeconds, not by the timer's own finish, so the window
        // only bounds how long ticks keep coming.
        countDownTimer = new CountDownTimer(300000L, 1000L) {

            final FifthLevelActivity activity = FifthLevelActivity.this;

            public void onTick(long millisUntilFinished) {

                Log.e("CountDownTimer::", "onTick i--->" + activity.elapsedSeconds);

                // Trace from a reset: the 100th tick takes elapsedSeconds from 99 to 100 and
                // secondsLeft from 1 to 0. The 101st tick enters here with secondsLeft 0, locks
                // the options, sets timedOut and shows the dialog.
                if (activity.elapsedSeconds >= totalMillis / 1000) {
                    activity.timerText.setText("0");
                    // cancel stops further ticks. The onFinish call below is made by hand because
                    // a cancelled CountDownTimer does not call it.
                    activity.countDownTimer.cancel();
                    activity.option1.setClickable(false);
                    activity.option2.setClickable(false);
                    activity.option3.setClickable(false);
                    activity.option4.setClickable(false);
                    activity.option1.setEnabled(false);
                    activity.option2.setEnabled(false);
                    activity.option3.setEnabled(false);
                    activity.option4.setEnabled(false);
                    // When secondsLeft is not 0 here, the options stay locked but the tick carries
                    // on counting below.
                    if (activity.secondsLeft == 0) {
                        activity.countDownTimer.onFinish();
                        activity.timedOut = true;
                        LevelResultState.showResultDialog(activity.context, activity.level, 5, activity, activity.gameMode);
                        return;
                    }
                }
                activity.elapsedSeconds = activity.elapsedSeconds + 1;
                // remaining, currentSec and currentMin feed only the log line. For elapsedSeconds
                // 5, remaining is 1005, currentSec is 1 and currentMin is (1005 - 1) / 1000 / 60 =
                // 0.
                int remaining = activity.elapsedSeconds + 1000;
                int currentSec = (remaining / 1000) % 60;
                long currentMin = (remaining - currentSec) / 1000 / 60;
                // secondsLeft falls as elapsedSeconds rises, so after each reset their sum stays
                // at 100.
                activity.secondsLeft--;
                Log.e("currentsec::: ", "minutes::" + currentMin + " seconds:::" + currentSec);
                // Percent of the 100-second limit; 25 elapsed seconds gives 25.
                activity.progressBar.setProgress((activity.elapsedSeconds * 100) / (totalMillis / 1000));
                activity.timerText.setText("" + String.valueOf(activity.secondsLeft));
                // On the tick that reaches 0, timerExpired is set just before the inner test, so
                // that block does not run and the dialog comes from the 0 check at the top of the
                // next tick.
                if (activity.secondsLeft == 0) {
                    activity.countDownTimer.onFinish();
                    activity.timerExpired = true;
                    if (!activity.timerExpired && !activity.timedOut) {
                        LevelResultState.showResultDialog(activity.context, activity.level, 5, activity, activity.gameMode);
                        activity.timerExpired = false;
                    }
                }
            }

            // Also called directly from onTick. It only pins the text at 0 and fills the bar, and
            // it stops nothing.
            public void onFinish() {
                activity.timerText.setText("0");
                activity.progressBar.setProgress(100);
            }
        };
    }

    /**
     * Records a number in LevelResultState.usedAdditionIds without repeating an entry already
     * there, and marks the draw done through numberAdded. Nothing is added when numberAdded is already
     * true, so nextQuestion must reset it first. Once the list holds 40 entries it is emptied and
     * holds only the new number.
     */
    private void recordNumberMode1(int number) {

        if (!numberAdded) {
            // With an empty list the duplicate checks are skipped and the number is added by the
            // block after this one.
            if (!(LevelResultState.usedAdditionIds.size() == 0)) {
                if (LevelResultState.usedAdditionIds.size() == 40) {
                    LevelResultState.usedAdditionIds.clear();
                    LevelResultState.usedAdditionIds.add(number);
                    numberAdded = true;
                } else if (!numberAdded) {
                    // Linear scan for an equal entry. Integer.equals on the autoboxed int compares
                    // values, so 120 matches a stored 120.
                    for (int i = 0; i < LevelResultState.usedAdditionIds.size(); i++) {
                        if (!numberAdded) {
                            if (LevelResultState.usedAdditionIds.get(i).equals(number)) {
                                // The replacement is drawn from 111..169. The recursive call adds
                                // it (or draws again) and sets numberAdded, so this loop and the add
                                // below then skip. The last list entry is therefore the accepted
                                // number.
                                number = random.nextInt(59) + 111;
                                recordNumberMode1(number);
                            }
                        }
                    }
                }
            }
        }
        // Reached with numberAdded still false when the list was empty or no entry matched, so the
        // first drawn number is stored as is.
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + number);
            LevelResultState.usedAdditionIds.add(number);
        }
        // Set again here so a second call for the same draw, such as the repeat in nextQuestion,
        // records nothing.
        numberAdded = true;
        int index = LevelResultState.usedAdditionIds.size();
        // Logs the last entry, which is the value loadQuestions will read as the key.
        Log.e(logTag, "onCreate: list: " + LevelResultState.usedAdditionIds.get(index - 1));
    }

    /**
     * Same scheme for LevelResultState.usedMathIds, used by mode 5. Replacements come from 1..83
     * and the list is emptied at 70 entries.
     */
    private void recordNumberMode5(int number) {
        if (!numberAdded) {
            if (!(LevelResultState.usedMathIds.size() == 0)) {
                // Seventy entries out of the 83 possible values 1 to 83 trigger the reset, so a
                // replacement draw can still find an unused value.
                if (LevelResultState.usedMathIds.size() == 70) {
                    LevelResultState.usedMathIds.clear();
                    LevelResultState.usedMathIds.add(number);
                    numberAdded = true;
                } else if (!numberAdded) {
                    for (int i = 0; i < LevelResultState.usedMathIds.size(); i++) {
                        if (!numberAdded) {
                            if (LevelResultState.usedMathIds.get(i).equals(number)) {
                                // Replacement uses the same 1 to 83 range as the first draw in
                                // nextQuestion.
                                number = random.nextInt(83) + 1;
                                Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + number);
                                recordNumberMode5(number);
                            }
                        }
                    }
                }
            }
        } else {
            Log.e(logTag, "openActivity1: added");

        }
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + number);
            LevelResultState.usedMathIds.add(number);
        }
        numberAdded = true;
        int index = LevelResultState.usedMathIds.size();
        Log.e(logTag, "onCreate: list: " + LevelResultState.usedMathIds.get(index - 1));
    }

    /**
     * Must run after setContentView and before any view is touched, because the setText and
     * listener calls assume these fields are set.
     */
    private void bindViews() {
        progressBar = findViewById(R.id.progressbar);
        dotImage1 = findViewById(R.id.img1);
        dotImage2 = findViewById(R.id.img2);
        dotImage3 = findViewById(R.id.img3);
        dotImage4 = findViewById(R.id.img4);
        dotImage5 = findViewById(R.id.img5);
        dotImage6 = findViewById(R.id.img6);
        dotImage7 = findViewById(R.id.img7);
        dotImage8 = findViewById(R.id.img8);
        dotImage9 = findViewById(R.id.img9);
        dotImage10 = findViewById(R.id.img10);
        timerText = findViewById(R.id.txt_timer);
        label1 = findViewById(R.id.txt3);
        label2 = findViewById(R.id.txt4);
        label3 = findViewById(R.id.txt5);
        option1 = findViewById(R.id.txt8);
        option2 = findViewById(R.id.txt9);
        option3 = findViewById(R.id.txt10);
        option4 = findViewById(R.id.txt11);
        nextButton = findViewById(R.id.btnnext);
        levelText = findViewById(R.id.txtlvl);
        scoreText = findViewById(R.id.txtscore);
    }

    /**
     * Same scheme for LevelResultState.usedSubtractionIds, used by mode 2. Replacements come from
     * 211..264 and the list is emptied at 40 entries.
     */
    private void recordNumberMode2(int number) {
        if (!numberAdded) {
            if (!(LevelResultState.usedSubtractionIds.size() == 0)) {
                // Forty entries out of the 54 possible values 211 to 264 trigger the reset.
                if (LevelResultState.usedSubtractionIds.size() == 40) {
                    LevelResultState.usedSubtractionIds.clear();
                    LevelResultState.usedSubtractionIds.add(number);
                    numberAdded = true;
                } else if (!numberAdded) {
                    for (int i = 0; i < LevelResultState.usedSubtractionIds.size(); i++) {
                        if (!numberAdded) {
                            if (LevelResultState.usedSubtractionIds.get(i).equals(number)) {
                                // nextInt(54) gives 0 to 53, so replacements fall in 211 to 264,
                                // the same range nextQuestion draws from for mode 2.
                                number = random.nextInt(54) + 211;
                                Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + number);
                                recordNumberMode2(number);
                            }
                        }
                    }
                }
            }
        }
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + number);
            LevelResultState.usedSubtractionIds.add(number);
        }
        numberAdded = true;
        int index = LevelResultState.usedSubtractionIds.size();
        Log.e(logTag, "onCreate: list: " + LevelResultState.usedSubtractionIds.get(index - 1));
    }

    /**
     * Expects the mode's used-number list to end with the number just recorded, so a
     * recordNumberMode call must come first. get(0) throws IndexOutOfBoundsException if the query
     * returns no rows, or if gameMode is other than 1, 2 or 5 and the list stays empty.
     */
    private void loadQuestions() {

        ArrayList<Question> questionArrayList = new ArrayList<>();
        // Clearing first makes index 0 the first row of this query rather than of an earlier one.
        if (questions != null && questions.size() > 0) {
            questions.clear();
        }
        // Mode 1 keys on usedAdditionIds, mode 2 on usedSubtractionIds and mode 5 on usedMathIds,
        // matching the adder each mode calls in nextQuestion.
        if (gameMode == 1) {
            // The key is the last usedAdditionIds entry, which is the number just accepted by
            // recordNumberMode1.
            lastNumber = String.valueOf(LevelResultState.usedAdditionIds.get(LevelResultState.usedAdditionIds.size() - 1));
            Log.e("VALUE5!!!!", "" + gameMode);
            questionArrayList = dataHelper.getAdditionQuestions(lastNumber);
            questions.addAll(questionArrayList);
            label1.setText("" + questions.get(0).getNumber1());
            label2.setText("" + questions.get(0).getOperator());
            label3.setText("" + questions.get(0).getNumber2());
            option1.setText("" + questions.get(0).getOption1());
            option2.setText("" + questions.get(0).getOption2());
            option3.setText("" + questions.get(0).getOption3());
            option4.setText("" + questions.get(0).getOption4());
        } else if (gameMode == 2) {
            lastNumber = String.valueOf(LevelResultState.usedSubtractionIds.get(LevelResultState.usedSubtractionIds.size() - 1));
            Log.e("VALUE2!!!!", "" + gameMode);
            questionArrayList = dataHelper.getSubtractionQuestions(lastNumber);
            questions.addAll(questionArrayList);
            label1.setText("" + questions.get(0).getNumber1());
            label2.setText("" + questions.get(0).getOperator());
            label3.setText("" + questions.get(0).getNumber2());
            option1.setText("" + questions.get(0).getOption1());
            option2.setText("" + questions.get(0).getOption2());
            option3.setText("" + questions.get(0).getOption3());
            option4.setText("" + questions.get(0).getOption4());
        } else if (gameMode == 5) {
            // Reads the last usedMathIds entry, the number recordNumberMode5 just accepted.
            int index = LevelResultState.usedMathIds.size();
            Log.e(logTag, "onCreate: list: " + LevelResultState.usedMathIds.get(index - 1));
            int temp = LevelResultState.usedMathIds.get(index - 1);
            // shift the drawn number into the range used for the lookup
            if (temp < 31) {
                temp = temp + 120;
            } else if (temp > 31 && temp < 99) {
                temp = temp + 391;
            }
            lastNumber = String.valueOf(temp);
            Log.e("VALUE1!!!!", "" + gameMode);
            questionArrayList = dataHelper.getMathQuestions(lastNumber);
            questions.addAll(questionArrayList);
            label1.setText("" + questions.get(0).getNumber1());
            label2.setText("" + questions.get(0).getOperator());
            label3.setText("" + questions.get(0).getNumber2());
            option1.setText("" + questions.get(0).getOption1());
            option2.setText("" + questions.get(0).getOption2());
            option3.setText("" + questions.get(0).getOption3());
            option4.setText("" + questions.get(0).getOption4());
        }
        // After any branch, the views are set again from row 0, so the screen always matches
        // questions.get(0), which the tap handlers compare against.
        label1.setText("" + questions.get(0).getNumber1());
        label2.setText("" + questions.get(0).getOperator());
        label3.setText("" + questions.get(0).getNumber2());
        option1.setText("" + questions.get(0).getOption1());
        option2.setText("" + questions.get(0).getOption2());
        option3.setText("" + questions.get(0).getOption3());
        option4.setText("" + questions.get(0).getOption4());
    }

    /**
     * The tenth counted answer lights the last dot, stops the countdown and ends the level.
     */
    private void endLevelAtTenAnswers() {
        // Runs after each counted correct tap. The sum reaches 10 only when every question has
        // been counted once, either by a tap or by the next button.
        if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
            countDownTimer.cancel();
            LevelResultState.showResultDialog(context, level, 5, FifthLevelActivity.this, gameMode);
        }
    }

    /**
     * Registers the next button and the four option listeners. It must follow bindViews, and the
     * option handlers rely on questions already holding a row.
     */
    public void setClickListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answers counted so far, read before this press changes anything.
                slotIndex = LevelResultState.correctCount + LevelResultState.wrongCount;
                // On the first press, with nothing answered yet, the question counts as wrong.
                if (questionCount == 1 && slotIndex == 0) {
                    questionCount++;
                    LevelResultState.wrongCount++;
                } else {
                    // When the counters have not moved since the last press, the current question
                    // was left unanswered and counts as wrong.
                    if (questionCount - 1 == slotIndex) {
                        // Example: after answering question 1 and skipping question 2, this press
                        // sees questionCount 2 and slotIndex 1. wrongCount rises, and slotIndex
                        // becomes 2.
                        LevelResultState.wrongCount++;
                        slotIndex = LevelResultState.correctCount + LevelResultState.wrongCount;
                    }
                    questionCount++;
                }
                // Recomputed so it includes any increment just made; nextQuestion reads it to
                // choose the dot to light.
                slotIndex = LevelResultState.correctCount + LevelResultState.wrongCount;
                // Ten counted answers end the round here instead of loading another question.
                if (slotIndex == 10) {
                    countDownTimer.cancel();
                    LevelResultState.showResultDialog(context, level, 5, FifthLevelActivity.this, gameMode);
                } else {
                    scoreText.setText(questionCount + "/" + 10);
                    nextQuestion();

                    // Each new question restarts the countdown at 100 seconds. Cancel then start
                    // also restarts the timer's own 300 s window.
                    countDownTimer.cancel();
                    elapsedSeconds = 0;
                    secondsLeft = totalMillis / 1000;
                    // The timer keeps running from here until the next press, a tenth answer or
                    // onDestroy cancels it.
                    countDownTimer.start();
                }
            }
        });
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // soundPool is a static field on MainActivity and can be null, hence the check
                // before stopping both streams.
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamA);
                    MainActivity.soundPool.stop(soundStreamB);
                }
                // The tapped text is compared with the row's answer string by content, so
                // formatting must match exactly.
                if (option1.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    // A first-try correct tap counts as correct. A correct tap after any wrong tap
                    // counts as wrong, so taps add at most one to the counters per question.
                    if (wrongCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }
                    // All four options are locked after a correct tap, so a second tap cannot
                    // count the same question again.
                    option1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    // Checks whether this answer was the tenth counted one.
                    endLevelAtTenAnswers();
                } else {
                    // The wrong pick is marked, then whichever option matches the answer is
                    // painted as correct to reveal it.
                    option1.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                    if (option2.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option3.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option4.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option1.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    // Only the tapped option is disabled, so the player may keep trying the
                    // others, with any later correct tap scored as wrong.
                    wrongCount++;
                    option1.setClickable(false);
                    option1.setEnabled(false);
                }
            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamA);
                    MainActivity.soundPool.stop(soundStreamB);
                }
                // Same scoring as option1: first-try correct counts as correct, and all four
                // options lock.
                if (option2.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    if (wrongCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }
                    option2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    endLevelAtTenAnswers();
                } else {
                    // Wrong tap: counts toward wrongCount, disables only this option and reveals
                    // the correct one.
                    wrongCount++;
                    option2.setClickable(false);
                    option2.setEnabled(false);
                    option2.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                    if (option2.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option3.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option4.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option1.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                }
            }
        });
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamA);
                    MainActivity.soundPool.stop(soundStreamB);
                }
                // Same scoring and locking as the other options, for option3.
                if (option3.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    if (wrongCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }
                    option3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    endLevelAtTenAnswers();
                } else {
                    wrongCount++;
                    option3.setClickable(false);
                    option3.setEnabled(false);
                    option3.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                    if (option2.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option3.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option4.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option1.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                }
            }
        });
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(soundStreamA);
                    MainActivity.soundPool.stop(soundStreamB);
                }
                // Same scoring and locking as the other options, for option4.
                if (option4.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    if (wrongCount == 0) {
                        LevelResultState.correctCount++;
                    } else {
                        LevelResultState.wrongCount++;
                    }
                    option4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    endLevelAtTenAnswers();
                } else {
                    wrongCount++;
                    option4.setClickable(false);
                    option4.setEnabled(false);
                    option4.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                    if (option2.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option3.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option4.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option1.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                        option1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                }
            }
        });
    }

    /**
     * Resets the per-question flags, lights the dot for the current slotIndex, restores the four
     * options, draws and records a number for the mode and loads its question. numberAdded must be
     * false before the draw, or the recorder stores nothing and loadQuestions reuses the previous
     * key.
     */
    public void nextQuestion() {

        numberAdded = false;
        wrongCount = 0;
        ImageView iv = null;
        Log.e(logTag, "RandomNumberGenrate: tt :: " + slotIndex);
        // From the next button, index is the answer count, so three counted answers light
        // dotImage3. On the first call from onCreate, slotIndex is still 0 and the else branch
        // runs.
        int index = slotIndex;
        if (index == 1) {
            iv = dotImage1;
        } else if (index == 2) {
            iv = dotImage2;
        } else if (index == 3) {
            iv = dotImage3;
        } else if (index == 4) {
            iv = dotImage4;
        } else if (index == 5) {
            iv = dotImage5;
        } else if (index == 6) {
            iv = dotImage6;
        } else if (index == 7) {
            iv = dotImage7;
        } else if (index == 8) {
            iv = dotImage8;
        } else if (index == 9) {
            iv = dotImage9;
        } else {
            // This branch runs for slotIndex 0, 10 or anything outside 1..9, and it also records a
            // number and loads a question. numberAdded is then true, so the adder at the end records
            // nothing and the same question loads again.
            iv = index == 10 ? dotImage10 : null;
            option1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            option2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            option3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            option4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            option1.setClickable(true);
            option2.setClickable(true);
            option3.setClickable(true);
            option4.setClickable(true);
            option1.setEnabled(true);
            option2.setEnabled(true);
            option3.setEnabled(true);
            option4.setEnabled(true);
            if (gameMode == 1) {
                int randomNumber = 0;
                random = new Random();
                randomNumber = random.nextInt(59) + 111;
                recordNumberMode1(randomNumber);
            } else if (gameMode == 2) {
                int randomNumber = 0;
                random = new Random();
                randomNumber = random.nextInt(54) + 211;
                recordNumberMode2(randomNumber);
            } else if (gameMode == 5) {
                int randomNumber = 0;
                random = new Random();
                randomNumber = random.nextInt(83) + 1;
                slotIndex = randomNumber;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + slotIndex);
                recordNumberMode5(slotIndex);
            }
            loadQuestions();

        }
        // iv stays null for any index outside 1 to 10, and then no dot changes.
        if (iv != null) {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
        }
        // Restore the default background and make all four options tappable again, undoing the
        // locks from the previous question.
        option1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        option2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        option3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        option4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        option1.setClickable(true);
        option2.setClickable(true);
        option3.setClickable(true);
        option4.setClickable(true);
        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);
        // nextInt(n) returns 0 to n - 1. Mode 1 therefore draws 111 to 169, mode 2 draws 211 to
        // 264 and mode 5 draws 1 to 83, the same ranges the recorders use for replacements.
        if (gameMode == 1) {
            int randomNumber = 0;
            random = new Random();
            randomNumber = random.nextInt(59) + 111;
            recordNumberMode1(randomNumber);
        } else if (gameMode == 2) {
            int randomNumber = 0;
            random = new Random();
            randomNumber = random.nextInt(54) + 211;
            recordNumberMode2(randomNumber);
        } else if (gameMode == 5) {
            int randomNumber = 0;
            random = new Random();
            randomNumber = random.nextInt(83) + 1;
            // In mode 5 the draw is also kept in slotIndex, which the next press then overwrites
            // with the answer count.
            slotIndex = randomNumber;
            Log.e(logTag, "RandomNumberGenrate: randomTT:: " + slotIndex);
            recordNumberMode5(slotIndex);
        }
        // Reads the number just recorded, so this call has to come after the draw.
        loadQuestions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features have to be requested before content is set, so this and the fullscreen
        // flag come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_level);
        this.numberAdded = false;
        bindViews();
        // The mode is read from LevelResultState.gameType; only 1, 2 and 5 are handled.
        gameMode = LevelResultState.gameType;
        // The used-number lists live in LevelResultState and are cleared so this round's duplicate
        // checks start empty.
        LevelResultState.usedMultiplicationIds.clear();
        LevelResultState.usedMathIds.clear();
        LevelResultState.usedAdditionIds.clear();
        LevelResultState.usedDivisionIds.clear();
        LevelResultState.usedSubtractionIds.clear();
        // If the launch intent has no extras, getInt on the null bundle throws
        // NullPointerException. That is caught, so level stays 0 and levelText keeps its layout
        // text.
        try {
            Bundle bundle = getIntent().getExtras();
            level = bundle.getInt("level");
            levelText.setText("Level " + "\n " + level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counters are reset before any listener or question can change them.
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        wrongCount = 0;
        handler = new Handler();
        // Both typefaces are loaded from the app's assets folder: one for the question labels and
        // one for the options.
        Typeface tf4 = Typeface.createFromAsset(getAssets(), "Nunito-Bold.ttf");
        label1.setTypeface(tf4);
        label2.setTypeface(tf4);
        label3.setTypeface(tf4);
        tf4 = Typeface.createFromAsset(getAssets(), "arialbd.ttf");
        option1.setTypeface(tf4);
        option2.setTypeface(tf4);
        option3.setTypeface(tf4);
        option4.setTypeface(tf4);
        // The database helper has to exist before nextQuestion, because loadQuestions queries it.
        dataHelper = new QuestionDatabase(this);
        // The countdown starts before the first question and is not restarted by it; only the next
        // button resets and restarts it.
        countDownTimer.start();
        setClickListeners();
        nextQuestion();
        // The banner ad is placed in the rel_ads container and loaded once per activity instance.
        adContainer = findViewById(R.id.rel_ads);
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        MainApplication.getInstance().showInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        FifthLevelActivity.this.finish();
        MainApplication.getInstance().showInterstitialAd();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks that would otherwise keep updating views and showing
        // the dialog after the activity is gone; the banner is destroyed as well.
        super.onDestroy();
        countDownTimer.cancel();
        bannerAd.destroy();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so on launch showInterstitialAd is called
        // twice.
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
    }

    /**
     * Wraps nextQuestion on the given activity so it can be posted as a Runnable.
     */
    class RefreshRunnable implements Runnable {
        final FifthLevelActivity activity;

        RefreshRunnable(FifthLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.nextQuestion();
        }
    }

    /**
     * Shows the result dialog only when neither timedOut nor timerExpired has been set.
     */
    class TimeoutRunnable implements Runnable {
        final FifthLevelActivity activity;

        TimeoutRunnable(FifthLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (!activity.timedOut && !activity.timerExpired) {
                LevelResultState.showResultDialog(activity.context, activity.level, 5, activity, activity.gameMode);
            }
        }
    }

}
