/*
 * Runs one level of a timed multiplication quiz. onCreate reads the level and the fixed second
 * operand from the intent, generateNumbers fills ten first operands from that level's band of ten
 * values, and showQuestion draws the current question with four shuffled choices. Each option view
 * has its own listener. It scores the pick into the static LevelResultState.correctCount and
 * wrongCount, marks the choices and locks all four options. The next button counts an unpicked
 * question as wrong, raises questionNumber and answerIndex, and either redraws with a fresh
 * 60-second countdown or calls LevelResultState.showResultDialog after question 10. The
 * CountDownTimer's ticks update the seconds label and the progress bar, and end the level when the
 * time runs out.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Keeps the quiz state in instance fields that the listeners, the timer and showQuestion share.
 * The answer tallies live in the static LevelResultState instead, which is why onCreate zeroes
 * them for each new level.
 */
public class MultiFirstActivity extends AppCompatActivity {
    public static String logTag = "TAG";
    /**
     * Sound stream ids that each option listener stops on MainActivity.soundPool before scoring.
     * They are static and package-visible; this class only reads them.
     */
    static int soundIdOne;
    static int soundIdTwo;
    /**
     * Fixed second operand for every question, read from the mul intent extra with default 0. With
     * 0 every product is 0 and the choices are 0, -1, 1 and -2.
     */
    protected int multiplier;
    /**
     * Expected answer of the question on screen, as an int. Listeners compare its decimal string
     * with an option's text, so a match needs the exact digits: answer 42 matches only the text
     * 42.
     */
    int answer;
    TextView firstOperandView, operatorView, secondOperandView;
    /**
     * Ten progress dots, one turned green per counted answer, plus the next button image.
     */
    ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9, dot10, nextButton;
    /**
     * The four answer choices and the seconds label. The options are disabled after each pick and
     * re-enabled by showQuestion.
     */
    TextView option1View, option2View, option3View, option4View, timerText;
    private TextView levelView, scoreView;
    ProgressBar progressBar;
    Handler handler;
    /**
     * Chooses the formula in showQuestion: 3 means multiplication, any other value means integer
     * division. onCreate sets it to 3.
     */
    int operationType;
    /**
     * Gate read by the third and fourth option listeners before they count a correct pick.
     * showQuestion and onCreate set it to 0.
     */
    int answerLocked = 0;
    /**
     * Level number from the intent. It is passed to generateNumbers to pick the operand band and
     * to the result dialog.
     */
    int level = 1;
    /**
     * Text shown between the operands: X for multiplication, / otherwise.
     */
    String operatorSymbol;
    /**
     * Counted answers, as last computed by the next button.
     */
    int totalAnswered;
    AdView adView;
    RelativeLayout adContainer;
    /**
     * Level time in milliseconds. The timer compares elapsedTicks with timeLimit / 1000, which is
     * 60 one-second ticks.
     */
    int timeLimit = 60 * 1000;
    /**
     * Set on the tick after the countdown reaches zero, just before the result dialog is shown;
     * DialogRunnable reads it.
     */
    boolean timedOut = false;
    /**
     * Set when secondsLeft reaches 0; DialogRunnable reads it together with timedOut.
     */
    boolean timerFinished = false;
    boolean answered = false;
    /**
     * Copy of answer for the multiplication case. Listeners pass it to showAnswer when isDivision
     * is false.
     */
    private int productResult;
    /**
     * Runnable that only logs while neither timedOut nor timerFinished is set.
     */
    private Runnable dialogTask = new DialogRunnable(this);
    /**
     * Context handed to LevelResultState.showResultDialog from the timer and the next button,
     * where this would name the anonymous timer or listener instead.
     */
    Context context = this;
    /**
     * Runnable that redraws the question at answerIndex.
     */
    private Runnable refreshTask = new RefreshRunnable(this);
    /**
     * Seconds shown in timerText. It falls from 60 by one per tick, and the next button resets it
     * to 60 for each new question.
     */
    private int secondsLeft = 1 * 60;
    /**
     * Ten first operands for the level, filled by generateNumbers and read by showQuestion at
     * answerIndex.
     */
    ArrayList<Integer> numbers = new ArrayList<Integer>();
    /**
     * Raw list of the four Integer choices. showQuestion clears it, adds the answer and three
     * neighbours, then shuffles before writing options 1 to 4.
     */
    ArrayList choices = new ArrayList();
    /**
     * Index into numbers of the question on screen. It is raised once per counted answer: by a
     * listener for a pick, or by the next button for a skip.
     */
    int answerIndex = 0;
    /**
     * Runs for five minutes at one tick per second, but the level limit comes from counting ticks
     * in elapsedTicks against 60. Trace from a fresh start: tick 60 sets elapsedTicks to 60,
     * secondsLeft to 0 and timerFinished. Tick 61 then finds 60 >= 60, cancels the timer, disables
     * the options, sets timedOut and shows the result dialog.
     */
    public  CountDownTimer countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            Log.e(logTag, "onTick: millisUntilFinished ::: " + millisUntilFinished / 1000);
            Log.e("CountDownTimer::", "onTick i--->" + elapsedTicks);
            // The limit is reached once 60 ticks have run. The dialog below also needs secondsLeft
            // at 0, which holds on the tick after the countdown shows zero.
            if (elapsedTicks >= (timeLimit / 1000)) {
                timerText.setText("0");
                MultiFirstActivity.this.countDownTimer.cancel();
                // Disables all four options so no answer can be counted after the time limit.
                option1View.setClickable(false);
                option2View.setClickable(false);
                option3View.setClickable(false);
                option4View.setClickable(false);
                option1View.setEnabled(false);
                option2View.setEnabled(false);
                option3View.setEnabled(false);
                option4View.setEnabled(false);
                Log.e("TAG", "On Finished : ");
                if (secondsLeft == 0) {
                    // Calls onFinish directly to show 0 and a full progress bar, because cancel
                    // keeps the timer from calling it.
                    countDownTimer.onFinish();
                    timedOut = true;
                    LevelResultState.showResultDialog(context, level, 11, MultiFirstActivity.this, LevelResultState.gameType);
                    // Returns before the counters below change, so the display stays at 0.
                    return;
                }
            }


            // Counts this tick before the display updates, so the first tick already shows 59
            // seconds and 1 percent progress.
            elapsedTicks++;

            // Only logged. While elapsedTicks is below 1000 these give 1 second and 0 minutes:
            // elapsedTicks 5 gives 1005 / 1000 % 60 = 1 and (1004 / 1000) / 60 = 0.
            int currentsec = (elapsedTicks + 1000) / 1000 % 60;
            long currentmin = (((elapsedTicks + 1000) - currentsec) / 1000) / 60;


            // Falls by one per tick, so after each restart it equals 60 minus elapsedTicks.
            secondsLeft--;

            Log.e("currentsec::: ", "minutes::" + currentmin + " seconds:::" + currentsec);

            // Integer percent of the 60-tick limit: 30 ticks give 30 * 100 / 60 = 50, and 60 ticks
            // give 100.
            progressBar.setProgress((elapsedTicks * 100) / (timeLimit / 1000));

            Log.e("TAG", "Progress ::" + (elapsedTicks * 100) / (timeLimit / 1000));
            Log.e(logTag, "onTick: TimerText :: " + secondsLeft);
            timerText.setText("" + String.valueOf(secondsLeft));
            // At zero, onFinish paints the end state and timerFinished is set. The result dialog
            // comes from the limit check at the top of the next tick.
            if (secondsLeft == 0) {
                countDownTimer.onFinish();
                timerFinished = true;

                if (!timerFinished && !(timedOut)) {
                    LevelResultState.showResultDialog(context, level, 11, MultiFirstActivity.this, LevelResultState.gameType);
                    timerFinished = false;
                }
            }
        }

        // Paints only the end state: 0 seconds and a full bar. onTick calls it directly, and it
        // also runs if the five-minute total ever elapses without a cancel.
        public void onFinish() {
            timerText.setText("0");
            progressBar.setProgress(100);
            Log.e(logTag, "onFinish: openCodeDialog ");
        }
    };
    /**
     * Set by showQuestion. When true, listeners pass answer to showAnswer; otherwise they pass
     * productResult.
     */
    private boolean isDivision = false;
    /**
     * Ticks since the last start, reset to 0 by the next button. It is declared after the timer
     * but read only inside the timer's callbacks, which run after construction.
     */
    private int elapsedTicks = 0;
    /**
     * One-based number of the question on screen. The next button raises it and ends the level
     * when it reaches 11.
     */
    int questionNumber = 1;

    /**
     * Looks up every view in activity_first_level. It must run before any code touches a view,
     * which is why onCreate calls it before setting the level text, the fonts and the first
     * question.
     */
    private void bindViews() {
        progressBar=findViewById(R.id.progressbar);
        dot1 = findViewById(R.id.img1);
        dot2 = findViewById(R.id.img2);
        dot3 = findViewById(R.id.img3);
        dot4 = findViewById(R.id.img4);
        dot5 = findViewById(R.id.img5);
        dot6 = findViewById(R.id.img6);
        dot7 = findViewById(R.id.img7);
        dot8 = findViewById(R.id.img8);
        dot9 = findViewById(R.id.img9);
        dot10 = findViewById(R.id.img10);
        timerText = findViewById(R.id.txt_timer);
        firstOperandView = findViewById(R.id.txt3);
        operatorView = findViewById(R.id.txt4);
        secondOperandView = findViewById(R.id.txt5);
        nextButton = findViewById(R.id.btnnext);
        levelView = findViewById(R.id.txtlvl);
        scoreView = findViewById(R.id.txtscore);
        option1View = findViewById(R.id.txt8);
        option2View = findViewById(R.id.txt9);
        option3View = findViewById(R.id.txt10);
        option4View = findViewById(R.id.txt11);
    }

    /**
     * Scores a tap on option 1: equal text counts as correct, anything else as wrong. At the tenth
     * counted answer it stops the timer and fills dot10. Otherwise it raises answerIndex so the
     * next button draws the following operand.
     */
    class FirstOptionListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {

            // Stops the two sound streams before scoring. This is skipped when MainActivity has
            // not created its pool.
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(soundIdOne);
                MainActivity.soundPool.stop(soundIdTwo);
            }
            // Compares the answer's decimal string with the option text, so answer 42 matches only
            // the text 42.
            if (String.valueOf(answer).equals(option1View.getText().toString())) {
                LevelResultState.correctCount++;
                // Ten counted answers end the level. The timer stops and the last dot is filled
                // instead of moving on, and answerIndex is not raised.
                if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) == 10) {
                    countDownTimer.cancel();
                    dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                    option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1View.setClickable(false);
                    option2View.setClickable(false);
                    option3View.setClickable(false);
                    option4View.setClickable(false);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                } else {
                    // Passes the answer text to showAnswer, whose body is empty in this class.
                    if (isDivision) {
                        showAnswer(String.valueOf(answer));
                    } else {
                        showAnswer(String.valueOf(productResult));
                    }
                    // Marks option 1 as the correct pick and locks all four options until the next
                    // question is drawn.
                    option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1View.setClickable(false);
                    option2View.setClickable(false);
                    option3View.setClickable(false);
                    option4View.setClickable(false);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    // Raises answerIndex so the redraw triggered by the next button reads the
                    // following operand.
                    answerIndex++;
                }
            } else {
                // Counted before the ten-answer check, so a wrong tenth answer also ends the
                // level.
                LevelResultState.wrongCount++;

                if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) == 10) {
                    dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                    option1View.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                    option1View.setClickable(false);
                    option2View.setClickable(false);
                    option3View.setClickable(false);
                    option4View.setClickable(false);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    countDownTimer.cancel();
                } else {
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);

                    if (isDivision) {
                        showAnswer(String.valueOf(answer));
                    } else {
                        showAnswer(String.valueOf(productResult));
                    }

                    // A later step in this branch replaces this ic_q with ic_qq, so a wrong option
                    // 1 ends up marked ic_qq.
                    option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1View.setClickable(false);
                    option2View.setClickable(false);
                    option3View.setClickable(false);
                    option4View.setClickable(false);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    answerIndex++;
                }

                // Marks the wrong pick as ic_qq. The chain below then paints ic_q on the first
                // option, in order 1 to 4, whose text occurs within the answer's digits.
                option1View.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                if (String.valueOf(answer).equals("2.0")) {
                    if (option1View.getText().toString().equals("2")) {
                        option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    } else if (option2View.getText().toString().equals("2")) {
                        option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    } else if (option3View.getText().toString().equals("2")) {
                        option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    } else if (option4View.getText().toString().equals("2")) {
                        option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                } else if (String.valueOf(answer).contains(option1View.getText().toString())) {
                    option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (String.valueOf(answer).contains(option2View.getText().toString())) {
                    option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (String.valueOf(answer).contains(option3View.getText().toString())) {
                    option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (String.valueOf(answer).contains(option4View.getText().toString())) {
                    option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }

                // Locks all options again after the marking, whichever branch ran above.
                option1View.setClickable(false);
                option2View.setClickable(false);
                option3View.setClickable(false);
                option4View.setClickable(false);
                option1View.setEnabled(false);
                option2View.setEnabled(false);
                option3View.setEnabled(false);
                option4View.setEnabled(false);
            }

        }
    }

    /**
     * Scores a tap on option 2. A correct pick that is not the tenth returns at once, so the
     * shared code below runs only for a wrong pick or for the tenth counted answer.
     */
    class SecondOptionListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(soundIdOne);
                MainActivity.soundPool.stop(soundIdTwo);
            }
            if (String.valueOf(answer).equals(option2View.getText().toString())) {
                LevelResultState.correctCount++;
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);

                // Correct and not the tenth: mark option 2 as ic_q, lock the options, raise
                // answerIndex and leave.
                if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) != 10) {
                    if (isDivision) {
                        showAnswer(String.valueOf(answer));
                    } else {
                        showAnswer(String.valueOf(productResult));
                    }

                    option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1View.setClickable(false);
                    option2View.setClickable(false);
                    option3View.setClickable(false);
                    option4View.setClickable(false);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    answerIndex++;
                    return;
                }
            } else {
                LevelResultState.wrongCount++;

                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);

                // Wrong and not the tenth: lock the options and raise answerIndex. The ic_qq mark
                // on option 2 comes from the shared code below.
                if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) != 10) {
                    if (isDivision) {
                        showAnswer(String.valueOf(answer));
                    } else {
                        showAnswer(String.valueOf(productResult));
                    }


                    option1View.setClickable(false);
                    option2View.setClickable(false);
                    option3View.setClickable(false);
                    option4View.setClickable(false);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    answerIndex++;

                }
            }
            // Reached by any wrong pick and by a correct tenth answer. At ten it fills dot10 and
            // stops the timer without raising answerIndex.
            if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) == 10) {
                dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                option1View.setClickable(false);
                option2View.setClickable(false);
                option3View.setClickable(false);
                option4View.setClickable(false);
                option1View.setEnabled(false);
                option2View.setEnabled(false);
                option3View.setEnabled(false);
                option4View.setEnabled(false);
                countDownTimer.cancel();
            }
            // Paints option 2 as ic_qq. The chain then paints ic_q on the first option whose text
            // occurs in the answer's digits; for a correct tenth pick this restores ic_q on option
            // 2 when no earlier option matches.
            option2View.setBackground(getResources().getDrawable(R.drawable.ic_qq));
            if (String.valueOf(answer).equals("2.0")) {
                if (option1View.getText().toString().equals("2")) {
                    option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (option2View.getText().toString().equals("2")) {
                    option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (option3View.getText().toString().equals("2")) {
                    option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (option4View.getText().toString().equals("2")) {
                    option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
            } else if (String.valueOf(answer).contains(option1View.getText().toString())) {
                option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (String.valueOf(answer).contains(option2View.getText().toString())) {
                option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (String.valueOf(answer).contains(option3View.getText().toString())) {
                option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (String.valueOf(answer).contains(option4View.getText().toString())) {
                option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
            }

            // Locks all four options whichever path reached here.
            option1View.setClickable(false);
            option2View.setClickable(false);
            option3View.setClickable(false);
            option4View.setClickable(false);
            option1View.setEnabled(false);
            option2View.setEnabled(false);
            option3View.setEnabled(false);
            option4View.setEnabled(false);

        }
    }

    /**
     * Scores a tap on option 3. The correct branch counts only while answerLocked is 0 and does
     * not run the marking chain; the wrong branch always runs it.
     */
    class ThirdOptionListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(soundIdOne);
                MainActivity.soundPool.stop(soundIdTwo);
            }
            if (String.valueOf(answer).equals(option3View.getText().toString())) {
                // showQuestion resets answerLocked to 0 for each question.
                if (answerLocked == 0) {
                    LevelResultState.correctCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);

                    if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) != 10) {
                        if (isDivision) {
                            showAnswer(String.valueOf(answer));
                        } else {
                            showAnswer(String.valueOf(productResult));
                        }


                        option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        option1View.setClickable(false);
                        option2View.setClickable(false);
                        option3View.setClickable(false);
                        option4View.setClickable(false);
                        option1View.setEnabled(false);
                        option2View.setEnabled(false);
                        option3View.setEnabled(false);
                        option4View.setEnabled(false);
                        answerIndex++;
                    }
                }
                // Reached on a correct pick whether or not it was counted. At ten counted answers
                // it fills dot10, marks option 3 and stops the timer.
                if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) == 10) {
                    dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                    option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1View.setClickable(false);
                    option2View.setClickable(false);
                    option3View.setClickable(false);
                    option4View.setClickable(false);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    countDownTimer.cancel();
                }
            } else {
                // Wrong pick: counted, locked and followed by raising answerIndex as in the other
                // listeners, before option 3 is marked ic_qq.
                LevelResultState.wrongCount++;
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);

                if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) != 10) {
                    if (isDivision) {
                        showAnswer(String.valueOf(answer));
                    } else {
                        showAnswer(String.valueOf(productResult));
                    }
                    option1View.setClickable(false);
                    option2View.setClickable(false);
                    option3View.setClickable(false);
                    option4View.setClickable(false);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    answerIndex++;
                }
                // Marks the wrong pick. The chain that follows paints ic_q on the first option, in
                // order 1 to 4, whose text occurs in the answer's digits.
                option3View.setBackground(getResources().getDrawable(R.drawable.ic_qq));

                if (String.valueOf(answer).equals("2.0")) {
                    if (option1View.getText().toString().equals("2")) {
                        option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    } else if (option2View.getText().toString().equals("2")) {
                        option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    } else if (option3View.getText().toString().equals("2")) {
                        option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    } else if (option4View.getText().toString().equals("2")) {
                        option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                } else if (String.valueOf(answer).contains(option1View.getText().toString())) {
                    option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (String.valueOf(answer).contains(option2View.getText().toString())) {
                    option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (String.valueOf(answer).contains(option3View.getText().toString())) {
                    option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (String.valueOf(answer).contains(option4View.getText().toString())) {
                    option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }

                option1View.setClickable(false);
                option2View.setClickable(false);
                option3View.setClickable(false);
                option4View.setClickable(false);
                option1View.setEnabled(false);
                option2View.setEnabled(false);
                option3View.setEnabled(false);
                option4View.setEnabled(false);
            }
        }
    }

    /**
     * Scores a tap on option 4. A counted correct pick that is not the tenth returns early. Every
     * other path falls through to the ten-answer check and the marking chain.
     */
    class FourthOptionListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(soundIdOne);
                MainActivity.soundPool.stop(soundIdTwo);
            }
            if (String.valueOf(answer).equals(option4View.getText().toString())) {
                // showQuestion resets answerLocked to 0 for each question, so a fresh question
                // counts the correct pick.
                if (answerLocked == 0) {
                    LevelResultState.correctCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);

                    if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) != 10) {
                        if (isDivision) {
                            showAnswer(String.valueOf(answer));
                        } else {
                            showAnswer(String.valueOf(productResult));
                        }


                        option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        option1View.setClickable(false);
                        option2View.setClickable(false);
                        option3View.setClickable(false);
                        option4View.setClickable(false);
                        option1View.setEnabled(false);
                        option2View.setEnabled(false);
                        option3View.setEnabled(false);
                        option4View.setEnabled(false);
                        answerIndex++;
                        return;
                    }
                }
            } else {
                LevelResultState.wrongCount++;

                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);

                if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) != 10) {
                    if (isDivision) {
                        showAnswer(String.valueOf(answer));
                    } else {
                        showAnswer(String.valueOf(productResult));
                    }
                    // The shared code below replaces this ic_q with ic_qq, so a wrong option 4
                    // ends up marked ic_qq.
                    option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1View.setClickable(false);
                    option2View.setClickable(false);
                    option3View.setClickable(false);
                    option4View.setClickable(false);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    answerIndex++;

                }
            }
            // At ten counted answers it fills dot10 and stops the timer. It does not paint option
            // 4 here and leaves that to the marking below.
            if ((LevelResultState.correctCount) + (LevelResultState.wrongCount) == 10) {
                dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                option1View.setClickable(false);
                option2View.setClickable(false);
                option3View.setClickable(false);
                option4View.setClickable(false);
                option1View.setEnabled(false);
                option2View.setEnabled(false);
                option3View.setEnabled(false);
                option4View.setEnabled(false);
                countDownTimer.cancel();
            }
            // Paints option 4 as ic_qq, then the chain paints ic_q on the first option, in order 1
            // to 4, whose text occurs in the answer's digits.
            option4View.setBackground(getResources().getDrawable(R.drawable.ic_qq));
            if (String.valueOf(answer).equals("2.0")) {
                if (option1View.getText().toString().equals("2")) {
                    option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (option2View.getText().toString().equals("2")) {
                    option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (option3View.getText().toString().equals("2")) {
                    option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                } else if (option4View.getText().toString().equals("2")) {
                    option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
            } else if (String.valueOf(answer).contains(option1View.getText().toString())) {
                option1View.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (String.valueOf(answer).contains(option2View.getText().toString())) {
                option2View.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (String.valueOf(answer).contains(option3View.getText().toString())) {
                option3View.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (String.valueOf(answer).contains(option4View.getText().toString())) {
                option4View.setBackground(getResources().getDrawable(R.drawable.ic_q));
            }

            option1View.setClickable(false);
            option2View.setClickable(false);
            option3View.setClickable(false);
            option4View.setClickable(false);
            option1View.setEnabled(false);
            option2View.setEnabled(false);
            option3View.setEnabled(false);
            option4View.setEnabled(false);

        }
    }


    /**
     * Attaches one listener per option and the next-button handler. onCreate calls it after
     * generateNumbers has drawn the first question.
     */
    public void setListeners() {
        option1View.setOnClickListener(new FirstOptionListener());


        option2View.setOnClickListener(new SecondOptionListener());

        option3View.setOnClickListener(new ThirdOptionListener());

        option4View.setOnClickListener(new FourthOptionListener());


        // Moves to the next question. If no option was picked, the current question is counted as
        // wrong first.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counted answers so far. The branch below uses this to tell whether the current
                // question was answered.
                totalAnswered = LevelResultState.correctCount + LevelResultState.wrongCount;


                // First question left unpicked: count it wrong and move to question 2 and operand
                // index 1.
                if (questionNumber == 1 && totalAnswered == 0) {
                    questionNumber++;
                    LevelResultState.wrongCount++;
                    answerIndex++;
                } else {

                    // The current question was skipped: count it as wrong
                    if ((questionNumber - 1) == totalAnswered) {
                        LevelResultState.wrongCount++;
                        totalAnswered = LevelResultState.correctCount + LevelResultState.wrongCount;
                        answerIndex++;
                        Log.e("aaaaaaaaa", "nbbbbbb===============>>>>>>>>" + totalAnswered);
                    }

                    // Example on question 3: with 2 counted answers, the skip adds a wrong one and
                    // raises answerIndex to 3. With 3 counted answers only questionNumber moves,
                    // since the listener already raised answerIndex. Both paths reach question 4
                    // at index 3.
                    questionNumber++;
                }
                totalAnswered = LevelResultState.correctCount + LevelResultState.wrongCount;
                Log.e("erorrrrrr", "======================>>>>>>" + questionNumber);
                Log.e("aaaaaaaaa", "aaaa===============>>>>>>>>" + totalAnswered);
                // Caps the tally: eleven counted answers with none wrong become 10 correct, so an
                // all-correct run reports 10 rather than 11.
                if (totalAnswered == 11 && LevelResultState.wrongCount == 0) {
                    LevelResultState.correctCount = 10;
                    totalAnswered = LevelResultState.correctCount + LevelResultState.wrongCount;
                }

                // Question 11 means all ten are done, so the timer stops and the result dialog
                // opens. Otherwise the score label shows progress such as 4/10.
                if (questionNumber == 11) {
                    countDownTimer.cancel();
                    LevelResultState.showResultDialog(context, level, 11, MultiFirstActivity.this, LevelResultState.gameType);
                } else
                    scoreView.setText(questionNumber + "/10");

                // Only ten operands exist, so answerIndex must stay below 10 to keep
                // numbers.get(answerIndex) in range. The timer counters are reset before start()
                // because every tick reads them, so each new question gets a fresh 60 seconds.
                if (answerIndex < 10 && questionNumber < 11) {

                    showQuestion(answerIndex);
                    // Stops the running countdown so start can begin it again from the full five
                    // minutes.
                    countDownTimer.cancel();
                    elapsedTicks = 0;
                    secondsLeft = 60;
                    countDownTimer.start();
                }
            }

        });


    }

    /**
     * Receives the answer text from the option listeners after a counted pick that is not the
     * tenth. Its body is empty in this class.
     */
    public void showAnswer(String answer) {
    }

    /**
     * Checks both timer flags and logs only while the level is still running. An instance is held
     * in dialogTask.
     */
    class DialogRunnable implements Runnable {

        final MultiFirstActivity activity;

        DialogRunnable(MultiFirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (!activity.timedOut && !activity.timerFinished) {


                Log.e("Tag", "Dialog1 :::::");
            }


        }
    }

    /**
     * Redraws the question at the activity's current answerIndex. An instance is held in
     * refreshTask.
     */
    class RefreshRunnable implements Runnable {
        final MultiFirstActivity activity;

        RefreshRunnable(MultiFirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.showQuestion(activity.answerIndex);
            Log.e("ANS", "Truth ANS Truth ANS");

        }
    }

    /**
     * Refills numbers with ten operands from the level's band of ten. Level n gives values from 10
     * * (n - 1) + 1 to 10 * n, so level 1 gives 1 to 10 and level 4 gives 31 to 40. Operands may
     * repeat. A level outside 1 to 10 matches no case and leaves the list empty.
     */
    public void generateNumbers(int level) {
        // Clears first so that a second call replaces the operands instead of appending to them.
        numbers.clear();
        switch (level) {

            case 1:
                for (int index = 1; index <= 10; index++) {
                    // nextInt(10) gives 0 to 9, so adding 1 yields 1 to 10.
                    int randomNumber = new Random().nextInt(10) + 1;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }


                }

                break;
            // Each higher level shifts the band by ten: this case adds 11, giving 11 to 20.
            case 2:
                for (int index = 1; index <= 10; index++) {
                    int randomNumber = new Random().nextInt(10) + 11;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }
                }

                break;
            case 3:
                for (int index = 1; index <= 10; index++) {
                    int randomNumber = new Random().nextInt(10) + 21;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }
                }

                break;
            case 4:
                for (int index = 1; index <= 10; index++) {
                    int randomNumber = new Random().nextInt(10) + 31;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }
                }

                break;
            case 5:
                for (int index = 1; index <= 10; index++) {
                    int randomNumber = new Random().nextInt(10) + 41;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }
                }

                break;
            case 6:
                for (int index = 1; index <= 10; index++) {
                    int randomNumber = new Random().nextInt(10) + 51;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }
                }

                break;
            case 7:
                for (int index = 1; index <= 10; index++) {
                    int randomNumber = new Random().nextInt(10) + 61;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }
                }

                break;
            case 8:
                for (int index = 1; index <= 10; index++) {
                    int randomNumber = new Random().nextInt(10) + 71;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }
                }

                break;
            case 9:
                for (int index = 1; index <= 10; index++) {
                    int randomNumber = new Random().nextInt(10) + 81;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }
                }

                break;
            case 10:
                for (int index = 1; index <= 10; index++) {
                    int randomNumber = new Random().nextInt(10) + 91;
                    if (this.numbers != null) {
                        this.numbers.add(randomNumber);
                    }
                }

                break;
        }

        // Draws the first question once the list is full. When called from onCreate, answerIndex
        // is still 0 here.
        showQuestion(answerIndex);

    }

    /**
     * Draws question index from numbers[index] and multiplier, and fills the progress dot for the
     * answers counted so far. With ten counted answers it returns early and leaves the views as
     * they are.
     */
    public void showQuestion(int index) {

        try {


            // Defaults used when check is 0 or above 10. In that case dot1 also receives the green
            // drawable in the shared setup.
            ImageView circle = dot1;
            // Every count uses the same dots_green drawable; only the target view differs.
            Drawable newDrawable = getResources().getDrawable(R.drawable.dots_green);
            // Per-question flags are reset so the third and fourth listeners can count a correct
            // pick on the new question.
            answered = false;
            answerLocked = 0;
            // Number of counted answers; it selects the dot to fill. After 3 answers, dot3 turns
            // green when question 4 is drawn.
            int check = LevelResultState.correctCount + LevelResultState.wrongCount;
            Log.e(logTag, "RandomNumberGenrate: tt :: " + check);
            if (check == 1) {
                circle = dot1;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (check == 2) {
                circle = dot2;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (check == 3) {
                circle = dot3;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (check == 4) {
                circle = dot4;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (check == 5) {
                circle = dot5;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (check == 6) {
                circle = dot6;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (check == 7) {
                circle = dot7;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (check == 8) {
                circle = dot8;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (check == 9) {
                circle = dot9;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (check == 10) {
                circle = dot10;
                newDrawable = getResources().getDrawable(R.drawable.dots_green);
                return;
            } else {
                // No answers counted yet: reset and unlock the options and draw a first version of
                // the question, which the shared code below draws again.
                option1View.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
                option2View.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
                option3View.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
                option4View.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
                option1View.setClickable(true);
                option2View.setClickable(true);
                option3View.setClickable(true);
                option4View.setClickable(true);

                option1View.setEnabled(true);
                option2View.setEnabled(true);
                option3View.setEnabled(true);
                option4View.setEnabled(true);

                String strfirst = numbers.get(index).toString();
                firstOperandView.setText("" + strfirst);

                String strop = operatorSymbol;
                operatorView.setText("" + strop);

                int strSuc = multiplier;
                secondOperandView.setText("" + strSuc);

                // Reads the operand back from the view. It was just written from an int, so
                // parseInt gets plain digits.
                int secondOperand = Integer.parseInt(secondOperandView.getText().toString());
                if (operationType == 3) {
                    int prod = index * secondOperand;

                    answer = prod;
                    productResult = answer;
                    choices.clear();
                    choices.add(prod);
                    choices.add(prod - 1);
                    choices.add(prod + 1);
                    choices.add(prod - 2);
                    isDivision = false;
                } else {
                    DecimalFormat df = new DecimalFormat();
                    df.setMaximumFractionDigits(2);
                    answer = index / secondOperand;
                    choices.clear();
                    choices.add(answer);

                    choices.add(answer - 1);

                    choices.add(answer + 1);


                    choices.add(answer - 2);

                    isDivision = true;
                }
                // Shuffles so the right answer can land on any option. Listeners score by text, so
                // position does not affect scoring.
                Collections.shuffle(choices);

                String first = String.valueOf(choices.get(0));
                option1View.setText("" + first);


                String sec = String.valueOf(choices.get(1));
                option2View.setText("" + sec);

                String third = String.valueOf(choices.get(2));
                option3View.setText("" + third);

                String forth = String.valueOf(choices.get(3));
                option4View.setText("" + forth);
            }

            // Shared setup for every count except 10. When the else branch ran, this redoes its
            // texts and answer using the operand value firstOperand.
            circle.setImageDrawable(newDrawable);
            // Resets all four options to ic_buttorn and unlocks them, undoing the marks and locks
            // left by the previous pick.
            option1View.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            option2View.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            option3View.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            option4View.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            option1View.setClickable(true);
            option2View.setClickable(true);
            option3View.setClickable(true);
            option4View.setClickable(true);

            option1View.setEnabled(true);
            option2View.setEnabled(true);
            option3View.setEnabled(true);
            option4View.setEnabled(true);


            // Precondition: index must be below numbers.size(), which is 10 after generateNumbers.
            // The next button checks answerIndex < 10 before calling.
            String strfirst = numbers.get(index).toString();
            firstOperandView.setText("" + strfirst);

            String strop = operatorSymbol;
            operatorView.setText("" + strop);

            int strSuc = multiplier;
            secondOperandView.setText("" + strSuc);

            // Both texts were just written from ints, so each parseInt gets plain digits.
            int firstOperand = Integer.parseInt(firstOperandView.getText().toString());
            int secondOperand = Integer.parseInt(secondOperandView.getText().toString());
            if (operationType == 3) {
                // Example: operand 7 and multiplier 6 give answer 42 and choices 42, 41, 43 and
                // 40, in shuffled order.
                int prod = firstOperand * secondOperand;
                answer = prod;
                productResult = answer;
                choices.clear();
                choices.add(prod);
                choices.add(prod - 1);
                choices.add(prod + 1);
                choices.add(prod - 2);
                isDivision = false;
            } else {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                // Integer division drops the remainder: 17 / 5 gives 3 and choices 3, 2, 4 and 1.
                answer = (firstOperand / secondOperand);
                choices.clear();
                choices.add(answer);

                choices.add(answer - 1);

                choices.add(answer + 1);


                choices.add(answer - 2);
                isDivision = true;
            }
            Collections.shuffle(choices);

            // Writes choices 0 to 3 into options 1 to 4 in their shuffled order.
            String first = String.valueOf(choices.get(0));
            option1View.setText("" + first);


            String sec = String.valueOf(choices.get(1));
            option2View.setText("" + sec);

            String third = String.valueOf(choices.get(2));
            option3View.setText("" + third);

            String forth = String.valueOf(choices.get(3));
            option4View.setText("" + forth);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up one level. It reads level and mul from the intent, resets the shared tallies, binds
     * and styles the views, starts the countdown, draws the first question, wires the listeners
     * and loads the banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, so the title bar is dropped and the
        // layout fills the full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.activity_first_level);

        // Level selects the operand band in generateNumbers and defaults to 1.
        level = getIntent().getIntExtra("level", 1);
        Log.e("level-->", "=---->level---" + level);
        multiplier = getIntent().getIntExtra("mul", 0);
        Log.e("Multiplication-->", multiplier + "=---->level---" + level+"Share.get"+LevelResultState.gameType);

        // Fixed to multiplication, so the operator shows X and showQuestion takes the product
        // branch.
        operationType = 3;
        operatorSymbol = operationType == 3 ? "X" : "/";
        // Stores level, multiplier and mode in the static LevelResultState. The tallies are static
        // too, so they are zeroed here and each new level starts from nothing.
        LevelResultState.levelMul = level;
        LevelResultState.mulValue = multiplier;
        LevelResultState.selectedKey = operationType;
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        answerLocked = 0;
        handler = new Handler();
        // Views must be bound before the level text, the fonts and the first question below.
        bindViews();
        levelView.setText("Level \n " + level);
        // Operands use one font from the assets folder and the four options use another.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"Nunito-Bold.ttf");
        firstOperandView.setTypeface(typeface);
        operatorView.setTypeface(typeface);
        secondOperandView.setTypeface(typeface);
        typeface = Typeface.createFromAsset(getAssets(),"arialbd.ttf");
        option1View.setTypeface(typeface);
        option2View.setTypeface(typeface);
        option3View.setTypeface(typeface);
        option4View.setTypeface(typeface);
        // Starts the countdown before the first question is drawn. Its ticks read elapsedTicks and
        // secondsLeft at their initial 0 and 60.
        countDownTimer.start();
        // Fills the operands and, through its final showQuestion call, draws question 1 at
        // answerIndex 0.
        generateNumbers(level);

        // Listeners are attached only after the first question is on screen.
        setListeners();

        adContainer = (RelativeLayout) findViewById(R.id.rel_ads);
        // Banner from the Facebook Audience Network SDK, 90 tall, placed in rel_ads and destroyed
        // in onDestroy.
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);
        adContainer.addView(adView);
        adView.loadAd();

        // Asks MainApplication to show its interstitial as the level opens; onResume asks again.
        MainApplication.getInstance().showInterstitialAd();

    }

    /**
     * Closes the level without the result dialog, then requests an interstitial and a fade
     * transition. The countdown is cancelled in onDestroy.
     */
    @Override
    public void onBackPressed() {
        finish();
        MainApplication.getInstance().showInterstitialAd();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks, which would otherwise show the result dialog on the closed screen.
        countDownTimer.cancel();
        // Releases the banner created in onCreate.
        adView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
    }
}
