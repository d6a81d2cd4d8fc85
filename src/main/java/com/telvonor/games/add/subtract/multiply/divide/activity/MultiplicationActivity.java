/*
 * Runs one level of a timed ten-question quiz: a random operand is multiplied or divided by a
 * fixed second operand from the launching intent, and four shuffled answers are shown on buttons.
 * onCreate resets the shared counts on LevelResultState, fills numbers through generateNumbers and
 * draws the first question with showQuestion. Each option listener scores a tap into
 * LevelResultState.correctCount or wrongCount, marks the buttons and advances answerIndex. The
 * next button counts an unanswered question as wrong, redraws at answerIndex and restarts the
 * countdown. A CountDownTimer moves the secondsLeft and elapsedTicks pair once a second, and both
 * it and the next button pass the level, the number 11 and this activity to
 * LevelResultState.showResultDialog when the level ends. A question must be drawn through
 * showQuestion before any button is tapped, because the listeners compare the parsed button text
 * with the answer field it sets.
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
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class MultiplicationActivity extends AppCompatActivity {
    /**
     * Stream ids passed to MainActivity.soundPool.stop at the start of every option tap, so a
     * sound still playing is stopped before the new pick is scored.
     */
    static int soundIdOne;
    static int soundIdTwo;
    public static String TAG = "TAG";

    /**
     * Ten progress dots. showQuestion turns dot k green once k questions are counted, and the
     * option listeners turn dot10 green when a tap brings the count to 10.
     */
    ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9, dot10;
    /**
     * The question line: first operand, operator symbol and second operand. showQuestion reads
     * txt3 and txt5 back as integers to compute the answer.
     */
    TextView txt3, txt4, txt5;

    /**
     * Shows secondsLeft, from 59 after the first tick down to 0 on the sixtieth.
     */
    TextView txt_timer;
    /**
     * The four answer buttons, served in order by OptionOneListener to OptionFourListener. Their
     * text is parsed as a float and compared with answer, and a pick disables all four so one
     * question is scored once.
     */
    TextView txt8, txt9, txt10, txt11;
    ImageView btnnext;
    private TextView txtlvl;
    /**
     * Shows questionNumber out of 10 and is written only by the next button.
     */
    private TextView txtscore;
    /**
     * Created in onCreate with no Looper argument, so it is bound to the main thread that runs
     * onCreate.
     */
    Handler handler;
    /**
     * Filled on a 0 to 100 scale as the share of the 60-tick limit already used.
     */
    ProgressBar progressBar;
    /**
     * Reset to 0 by onCreate and by showQuestion. OptionThreeListener and OptionFourListener count
     * a correct pick only while it is 0.
     */
    int answerState = 0;
    int level = 1;
    /**
     * Per-question limit. Divided by 1000 it gives both the 60-tick cutoff in onTick and the
     * denominator of the progress value.
     */
    int timeLimitMillis = 60000;

    /**
     * Set on the tick that ends a question by timeout, just before the result dialog opens.
     * DialogRunnable tests it together with timeOver.
     */
    boolean gameOver = false;
    /**
     * Set on the tick that takes secondsLeft to 0.
     */
    boolean timeOver = false;
    /**
     * Cleared by showQuestion for each newly drawn question.
     */
    boolean resultShown = false;
    private Runnable dialogRunnable = new DialogRunnable();
    /**
     * The activity itself, passed as the context argument of showResultDialog by the timer.
     */
    Context context = this;
    private Runnable questionRunnable = new QuestionRunnable();

    // seconds left for the current question
    private int secondsLeft = 60;

    /**
     * The ten operands of the level from generateNumbers, indexed by answerIndex.
     */
    ArrayList<Integer> numbers = new ArrayList<Integer>();
    /**
     * Holds Integer entries in multiplication mode and Float entries in division mode, which is
     * why it is typed as Object. It is shuffled and then written to the four buttons in order.
     */
    ArrayList<Object> options = new ArrayList<Object>();
    /**
     * Index into numbers of the question on screen. A scored pick below the tenth, or a skip,
     * advances it by one, and the next button stops drawing questions once it reaches 10.
     */
    int answerIndex = 0;

    /**
     * Ticks once a second over a 300-second span. The 60-tick limit in onTick cancels it long
     * before that, and the next button cancels and restarts it for each question, so one started
     * span serves one question.
     */
    public CountDownTimer timer = new CountDownTimer(300000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e(TAG, "onTick: millisUntilFinished ::: " + millisUntilFinished / 1000L);
            Log.e("CountDownTimer::", "onTick i--->" + elapsedTicks);
            // This is checked before elapsedTicks is incremented, so it fires on the tick after
            // the 60th, when secondsLeft has already reached 0.
            if (elapsedTicks >= timeLimitMillis / 1000) {
                txt_timer.setText("0");
                // Cancelling here stops all further ticks, so this branch runs at most once per
                // started countdown.
                MultiplicationActivity.this.timer.cancel();

                // With the buttons disabled, a late tap cannot be scored after this question's
                // time is up.
                txt8.setClickable(false);
                txt9.setClickable(false);
                txt10.setClickable(false);
                txt11.setClickable(false);

                txt8.setEnabled(false);
                txt9.setEnabled(false);
                txt10.setEnabled(false);
                txt11.setEnabled(false);

                Log.e("TAG", "On Finished : ");
                // secondsLeft and elapsedTicks start at 60 and 0 and move in opposite steps, so
                // secondsLeft + elapsedTicks stays 60 and secondsLeft is 0 here unless one of them
                // was changed alone.
                if (secondsLeft == 0) {
                    // Calling onFinish directly only runs its body, which shows 0 and fills the
                    // bar. The timer itself was already stopped by the cancel above.
                    MultiplicationActivity.this.timer.onFinish();
                    gameOver = true;
                    // The level ends on a timeout. The dialog gets the level and 11, and the
                    // return skips the counter updates below, so secondsLeft stays at 0.
                    LevelResultState.showResultDialog(context, level, 11, MultiplicationActivity.this, LevelResultState.gameType);

                    return;
                }

            }

            // elapsedTicks rises and secondsLeft falls on every tick that passes the limit check,
            // one step each.
            elapsedTicks++;
            int seconds = (elapsedTicks + 1000) / 1000 % 60;
            long minutes = (elapsedTicks + 1000 - seconds) / 1000 / 60;

            secondsLeft--;
            Log.e("currentsec::: ", "minutes::" + minutes + " seconds:::" + seconds);
            // Progress is the share of the 60 ticks already used. After 15 ticks it is 15 * 100 /
            // 60 = 25 and after 60 ticks it is 100. Integer division rounds down, so a single tick
            // shows 1.
            progressBar.setProgress(elapsedTicks * 100 / (timeLimitMillis / 1000));
            Log.e("TAG", "Progress ::" + elapsedTicks * 100 / (timeLimitMillis / 1000));
            Log.e(TAG, "onTick: TimerText :: " + secondsLeft);
            txt_timer.setText("" + String.valueOf(secondsLeft));
            // On the sixtieth tick secondsLeft reaches 0 and onFinish shows 0 with a full bar. The
            // next tick then takes the limit branch above, which opens the result dialog.
            if (secondsLeft == 0) {
                MultiplicationActivity.this.timer.onFinish();

                timeOver = true;
                if (!timeOver) {
                    if (!gameOver) {
                        LevelResultState.showResultDialog(context, level, 11, MultiplicationActivity.this, LevelResultState.gameType);
                        timeOver = false;
                    }
                }
            }
        }

        // Runs when onTick calls it at zero, or if the 300-second span ever ends. It only updates
        // the display and does not end the level.
        @Override
        public void onFinish() {
            txt_timer.setText("0");

            progressBar.setProgress(100);

            Log.e(TAG, "onFinish: openCodeDialog ");
        }
    };

    /**
     * True when the current answer is a two-decimal quotient and false when it is an integer
     * product. The listeners use it to choose between answer and intAnswer when they call
     * recordAnswer.
     */
    private boolean fractionMode = false;
    /**
     * Ticks elapsed on the current question. The next button resets it to 0 together with
     * secondsLeft back to 60.
     */
    private int elapsedTicks = 0;
    /**
     * One-based number of the question on screen as the next button counts it. Reaching 11 ends
     * the level.
     */
    int questionNumber = 1;

    /**
     * Second operand of every question, taken from the "mul" intent extra with a default of 0.
     */
    protected int multiplier;
    /**
     * The correct answer as a float. In division mode it is stored after a round trip through the
     * two-decimal format, so it equals exactly the float parsed back from the button text.
     */
    float answer;
    /**
     * Taken from the "key" intent extra. The value 3 selects multiplication with the symbol X, and
     * any other value selects division with /.
     */
    int operation;
    String operatorSymbol;
    /**
     * Sum of the correct and wrong counts, recomputed by the next button before and after it
     * counts a skip.
     */
    int totalAnswered;
    /**
     * Banner built in onCreate and released in onDestroy.
     */
    AdView adView;
    RelativeLayout adContainer;
    /**
     * The product in multiplication mode, and the base the integer distractors are built from.
     */
    private int intAnswer;

    /**
     * Looks up every view field in the activity_first_level layout. It must run after
     * setContentView and before any code that touches these fields, including the timer's onTick.
     */
    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        dot1 = (ImageView) findViewById(R.id.img1);
        dot2 = (ImageView) findViewById(R.id.img2);
        dot3 = (ImageView) findViewById(R.id.img3);
        dot4 = (ImageView) findViewById(R.id.img4);
        dot5 = (ImageView) findViewById(R.id.img5);
        dot6 = (ImageView) findViewById(R.id.img6);
        dot7 = (ImageView) findViewById(R.id.img7);
        dot8 = (ImageView) findViewById(R.id.img8);
        dot9 = (ImageView) findViewById(R.id.img9);
        dot10 = (ImageView) findViewById(R.id.img10);

        txt_timer = (TextView) findViewById(R.id.txt_timer);

        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        btnnext = (ImageView) findViewById(R.id.btnnext);

        txtlvl = (TextView) findViewById(R.id.txtlvl);
        txtscore = (TextView) findViewById(R.id.txtscore);

        txt8 = (TextView) findViewById(R.id.txt8);
        txt9 = (TextView) findViewById(R.id.txt9);
        txt10 = (TextView) findViewById(R.id.txt10);
        txt11 = (TextView) findViewById(R.id.txt11);
    }

    /**
     * Attaches one listener class to each answer button, and attaches the skip-and-advance handler
     * below to the next button.
     */
    public void setupListeners() {
        txt8.setOnClickListener(new OptionOneListener());
        txt9.setOnClickListener(new OptionTwoListener());
        txt10.setOnClickListener(new OptionThreeListener());
        txt11.setOnClickListener(new OptionFourListener());

        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pick adds one to the correct or wrong count, so before any pick on question n
                // the total is n - 1. The checks below rely on that equality to detect an
                // unanswered question.
                totalAnswered = LevelResultState.correctCount + LevelResultState.wrongCount;
                // The opening question is skipped with nothing answered, so it is counted wrong
                // and the operand index moves past it.
                if (questionNumber == 1 && totalAnswered == 0) {
                    questionNumber++;
                    LevelResultState.wrongCount++;
                    answerIndex++;
                } else {
                    // a skipped question counts as a wrong answer
                    if (questionNumber - 1 == totalAnswered) {
                        // Example: on question 3 after two picks the total is 2, which equals 3 -
                        // 1. Skipping then adds a wrong answer and moves answerIndex from 2 to 3.
                        // If question 3 was already picked, the total is 3 and nothing is added.
                        LevelResultState.wrongCount++;
                        totalAnswered = LevelResultState.correctCount + LevelResultState.wrongCount;
                        answerIndex++;
                        Log.e("aaaaaaaaa", "nbbbbbb===============>>>>>>>>" + totalAnswered);
                    }
                    // questionNumber advances whether or not the question was answered.
                    questionNumber++;
                }
                totalAnswered = LevelResultState.correctCount + LevelResultState.wrongCount;
                Log.e("erorrrrrr", "======================>>>>>>" + questionNumber);
                Log.e("aaaaaaaaa", "aaaa===============>>>>>>>>" + totalAnswered);
                // A total of 11 with no wrong answers is cut back to 10 correct, so that case
                // reports ten out of ten.
                if (totalAnswered == 11 && LevelResultState.wrongCount == 0) {
                    LevelResultState.correctCount = 10;
                    totalAnswered = LevelResultState.correctCount + LevelResultState.wrongCount;
                }
                // Leaving the tenth question makes questionNumber 11, which stops the countdown
                // and opens the result dialog with the level and 11. Otherwise the score line
                // shows the new number, for example 4/10.
                if (questionNumber == 11) {
                    timer.cancel();
                    LevelResultState.showResultDialog(MultiplicationActivity.this.context, MultiplicationActivity.this.level, 11, MultiplicationActivity.this, LevelResultState.gameType);
                } else {
                    MultiplicationActivity.this.txtscore.setText(questionNumber + "/10");
                }
                // numbers holds ten operands (indices 0..9). Past that, or once the result shows,
                // no new question is drawn and the timer is not restarted.
                if (MultiplicationActivity.this.answerIndex < 10 && questionNumber < 11) {
                    MultiplicationActivity.this.showQuestion(MultiplicationActivity.this.answerIndex);
                    // The counters are reset between cancel and start, so the first tick of the
                    // new question sees elapsedTicks = 0 and secondsLeft = 60.
                    MultiplicationActivity.this.timer.cancel();
                    elapsedTicks = 0;
                    secondsLeft = 60;
                    MultiplicationActivity.this.timer.start();
                }
            }
        });
    }

    /**
     * Fills numbers with ten random operands from the band for the level. Level n draws from 10(n
     * - 1) + 1 to 10n, so level 1 gives 1 to 10 and level 3 gives nextInt(10) + 21, that is 21 to
     * 30. The list is cleared first, so a second call replaces the operands. A level outside 1 to
     * 10 matches no case and leaves the list empty. The method ends by drawing the question at
     * answerIndex.
     */
    public void generateNumbers(int level) {
        numbers.clear();
        switch (level) {
            case 1:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 1;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
            case 2:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 11;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
            case 3:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 21;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
            case 4:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 31;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
            case 5:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 41;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
            case 6:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 51;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
            case 7:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 61;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
            case 8:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 71;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
            case 9:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 81;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
            case 10:
                for (int i = 1; i <= 10; i++) {
                    Random random = new Random();
                    int randomNumber = random.nextInt(10) + 91;
                    if (numbers != null) {
                        numbers.add(randomNumber);
                    }
                }
                break;
        }
        showQuestion(answerIndex);
    }

    /**
     * Draws the question for index. It lights the progress dot for the counted answers, gives the
     * four buttons their plain background and enables them, writes the operands and symbol, then
     * computes answer and four options and shuffles them onto the buttons. numbers must hold an
     * element at index. A missing drawable or an unparsable number is caught and printed, which
     * leaves the screen as far as it got.
     */
    public void showQuestion(int index) {
        try {
            ImageView currentDot = dot1;
            Drawable greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            resultShown = false;
            answerState = 0;
            // With k answers counted, dot k is chosen. With none counted the default dot1 stays
            // selected.
            int countedAnswers = LevelResultState.correctCount + LevelResultState.wrongCount;
            Log.e(TAG, "RandomNumberGenrate: tt :: " + countedAnswers);
            if (countedAnswers == 1) {
                currentDot = dot1;
                greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (countedAnswers == 2) {
                currentDot = dot2;
                greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (countedAnswers == 3) {
                currentDot = dot3;
                greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (countedAnswers == 4) {
                currentDot = dot4;
                greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (countedAnswers == 5) {
                currentDot = dot5;
                greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (countedAnswers == 6) {
                currentDot = dot6;
                greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (countedAnswers == 7) {
                currentDot = dot7;
                greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (countedAnswers == 8) {
                currentDot = dot8;
                greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (countedAnswers == 9) {
                currentDot = dot9;
                greenDrawable = getResources().getDrawable(R.drawable.dots_green);
            } else if (countedAnswers == 10) {
                // all ten questions answered: nothing more to show
                getResources().getDrawable(R.drawable.dots_green);
                return;
            } else {
                // Reached when countedAnswers is 0 or above 10. currentDot stays dot1, so the first
                // dot turns green on the opening question.
                txt8.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
                txt9.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
                txt10.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
                txt11.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));

                txt8.setClickable(true);
                txt9.setClickable(true);
                txt10.setClickable(true);
                txt11.setClickable(true);
                txt8.setEnabled(true);
                txt9.setEnabled(true);
                txt10.setEnabled(true);
                txt11.setEnabled(true);


                String randomNumber = numbers.get(index).toString();
                txt3.setText("" + randomNumber);

                String randomSymbol = operatorSymbol;
                txt4.setText("" + randomSymbol);

                int randomNumber2 = multiplier;
                txt5.setText("" + randomNumber2);

                int secondOperand = Integer.parseInt(txt5.getText().toString());
                if (operation != 3) {
                    index *= secondOperand;
                    answer = index;
                    intAnswer = index;
                    options.clear();
                    options.add(intAnswer);
                    options.add(intAnswer - 1);
                    options.add(intAnswer + 1);
                    options.add(intAnswer - 2);
                    fractionMode = false;
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat();
                    decimalFormat.setMaximumFractionDigits(2);
                    answer = (float) index / secondOperand;

                    answer = Float.parseFloat(decimalFormat.format(answer));
                    options.clear();
                    options.add(answer);
                    options.add(Float.valueOf(decimalFormat.format(answer - 1)));
                    options.add(Float.valueOf(decimalFormat.format(answer + 1)));
                    options.add(Float.valueOf(decimalFormat.format(answer - 2)));
                    fractionMode = true;

                }

                Collections.shuffle(options);

                String randomAns2 = String.valueOf(options.get(0));
                txt8.setText("" + randomAns2);

                randomAns2 = String.valueOf(options.get(1));
                txt9.setText("" + randomAns2);

                randomAns2 = String.valueOf(options.get(2));
                txt10.setText("" + randomAns2);

                randomAns2 = String.valueOf(options.get(3));
                txt11.setText("" + randomAns2);
            }


            // Lights the dot chosen above with the green drawable.
            currentDot.setImageDrawable(greenDrawable);

            // Clears the ic_q and ic_qq marks left by the previous pick and enables the buttons
            // the listeners disabled.
            txt8.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            txt9.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            txt10.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            txt11.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));

            txt8.setClickable(true);
            txt9.setClickable(true);
            txt10.setClickable(true);
            txt11.setClickable(true);
            txt8.setEnabled(true);
            txt9.setEnabled(true);
            txt10.setEnabled(true);
            txt11.setEnabled(true);


            String randomNumber = numbers.get(index).toString();
            txt3.setText("" + randomNumber);

            String randomSymbol = operatorSymbol;
            txt4.setText("" + randomSymbol);

            int randomNumber2 = multiplier;
            txt5.setText("" + randomNumber2);

            // The operands are read back from the text just set, so firstOperand is
            // numbers.get(index) and secondOperand is multiplier.
            int firstOperand = Integer.parseInt(txt3.getText().toString());
            int secondOperand = Integer.parseInt(txt5.getText().toString());
            if (operation != 3) {
                // Locale.US fixes the decimal separator to a dot, which Float.parseFloat needs. A
                // comma separator would make the parse below fail.
                DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
                decimalFormat.setMaximumFractionDigits(2);
                // Example: 7 / 3 = 2.3333, which formats as 2.33, so answer is 2.33 and the
                // options are 2.33, 1.33, 3.33 and 0.33. A multiplier of 0 gives an infinite
                // quotient whose formatted text Float.parseFloat rejects, so the catch ends the
                // method before any option is written.
                answer = (float) firstOperand / secondOperand;

                answer = Float.parseFloat(decimalFormat.format(answer));
                options.clear();
                options.add(answer);
                // Each distractor is formatted again to drop float noise. For example, 2.33 - 1
                // can come out as 1.3299999, which formats as 1.33.
                options.add(Float.valueOf(decimalFormat.format(answer - 1)));
                options.add(Float.valueOf(decimalFormat.format(answer + 1)));
                options.add(Float.valueOf(decimalFormat.format(answer - 2)));
                fractionMode = true;
            } else {
                // Example: 7 X 3 gives 21, and the options are 21, 20, 22 and 19, all stored as
                // Integer.
                firstOperand = firstOperand * secondOperand;
                answer = firstOperand;
                intAnswer = firstOperand;
                options.clear();
                options.add(intAnswer);
                options.add(intAnswer - 1);
                options.add(intAnswer + 1);
                options.add(intAnswer - 2);
                fractionMode = false;
            }

            // Before the shuffle the correct option is always first. After it, any of the four
            // buttons may hold it.
            Collections.shuffle(options);

            // String.valueOf prints an Integer as 21 and a Float as 2.33. The listeners parse both
            // back to the same float as answer, so their exact equality test holds.
            String randomAns2 = String.valueOf(options.get(0));
            txt8.setText("" + randomAns2);

            randomAns2 = String.valueOf(options.get(1));
            txt9.setText("" + randomAns2);

            randomAns2 = String.valueOf(options.get(2));
            txt10.setText("" + randomAns2);

            randomAns2 = String.valueOf(options.get(3));
            txt11.setText("" + randomAns2);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up a full-screen level. The title feature and fullscreen flags are requested before
     * setContentView, as the window requires, and then the intent extras choose the level,
     * multiplier and operation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_level);
        level = getIntent().getIntExtra("level", 1);

        Log.e("level-->", "=---->level---" + level);
        multiplier = (getIntent().getIntExtra("mul", 0));
        Log.e("Multiplication-->", multiplier + "=---->level---" + level + "Share.get" + LevelResultState.gameType);
        operation = getIntent().getIntExtra("key", 0);
        if (operation == 3) {
            operatorSymbol = "X";
        } else {
            operatorSymbol = "/";
        }
        // LevelResultState fields are static and outlive this activity, so the counts are zeroed
        // here to keep a new level from inheriting the previous one.
        LevelResultState.levelMul = level;
        LevelResultState.mulValue = multiplier;
        LevelResultState.selectedKey = operation;
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        answerState = 0;

        handler = new Handler();
        // Must come before the text, typeface and timer lines below, because they all use the view
        // fields it fills.
        bindViews();
        txtlvl.setText("Level \n " + level);
        // Nunito Bold is loaded from the app assets for the question line, and Arial Bold for the
        // answer buttons.
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "Nunito-Bold.ttf");

        txt3.setTypeface(tf1);
        txt4.setTypeface(tf1);
        txt5.setTypeface(tf1);

        Typeface tf2 = Typeface.createFromAsset(getAssets(), "arialbd.ttf");

        txt8.setTypeface(tf2);
        txt9.setTypeface(tf2);
        txt10.setTypeface(tf2);
        txt11.setTypeface(tf2);
        // Starts the countdown for the first question. The next button cancels and restarts it for
        // each later question.
        timer.start();

        // Fills the operands and draws the first question before the listeners exist, so no tap
        // can arrive before answer is set.
        generateNumbers(level);
        setupListeners();


        adContainer = (RelativeLayout) findViewById(R.id.rel_ads);
        // The placement id comes from the fb_banner string resource, and the banner uses the
        // 90-high size.
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Asks the application for an interstitial. onResume asks again right after onCreate
        // returns.
        MainApplication.getInstance().showInterstitialAd();
    }

    /**
     * Closes the level without a result dialog, asks the application for an interstitial and
     * replaces the closing animation with a fade.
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
        timer.cancel();
        // Releases the banner built in onCreate.
        adView.destroy();
    }

    /**
     * Asks the application for an interstitial each time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
    }

    /**
     * Called by the listeners after a scored pick, with the correct answer as text.
     */
    public void recordAnswer(String answer) {
    }

    /**
     * Redraws the question at the current answerIndex when run.
     */
    class QuestionRunnable implements Runnable {
        @Override
        public void run() {
            showQuestion(answerIndex);

            Log.e("ANS", "Truth ANS Truth ANS");
        }
    }

    /**
     * Logs only while neither gameOver nor timeOver is set.
     */
    class DialogRunnable implements Runnable {
        @Override
        public void run() {
            if (!gameOver && !timeOver) {
                Log.e("Tag", "Dialog1 :::::");
            }
        }
    }

    /**
     * Scores a tap on the fourth button. A correct pick that leaves the count below 10 marks the
     * button ic_q, disables all four, advances answerIndex and returns. Every other pick falls
     * through: on reaching 10 it lights dot10 and stops the countdown, then it marks the tapped
     * button ic_qq and the button holding the answer ic_q. A wrong pick therefore shows both
     * marks, while a correct tenth pick ends as ic_q.
     */
    class OptionFourListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Stops both tracked sound streams before the tap is scored.
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(soundIdOne);
                MainActivity.soundPool.stop(soundIdTwo);
            }
            if (answer == Float.parseFloat(txt11.getText().toString())) {
                if (answerState == 0) {
                    LevelResultState.correctCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    // On the tenth counted answer answerIndex stays as it is. The next button then
                    // moves questionNumber to 11 and opens the result dialog.
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                        if (fractionMode) {
                            recordAnswer(String.valueOf(answer));
                        } else {
                            recordAnswer(String.valueOf(intAnswer));
                        }
                        txt11.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        txt8.setClickable(false);
                        txt9.setClickable(false);
                        txt10.setClickable(false);
                        txt11.setClickable(false);
                        txt8.setEnabled(false);
                        txt9.setEnabled(false);
                        txt10.setEnabled(false);
                        txt11.setEnabled(false);

                        answerIndex++;
                        return;
                    }
                }
            } else {
                LevelResultState.wrongCount++;
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                    if (fractionMode) {
                        recordAnswer(String.valueOf(answer));
                    } else {
                        recordAnswer(String.valueOf(intAnswer));
                    }
                    txt11.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    txt8.setClickable(false);
                    txt9.setClickable(false);
                    txt10.setClickable(false);
                    txt11.setClickable(false);
                    txt8.setEnabled(false);
                    txt9.setEnabled(false);
                    txt10.setEnabled(false);
                    txt11.setEnabled(false);

                    answerIndex++;
                }
            }
            if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                txt8.setClickable(false);
                txt9.setClickable(false);
                txt10.setClickable(false);
                txt11.setClickable(false);
                txt8.setEnabled(false);
                txt9.setEnabled(false);
                txt10.setEnabled(false);
                txt11.setEnabled(false);
                timer.cancel();
            }
            // The tapped button gets ic_qq first. Then the first button whose text equals answer
            // gets ic_q, so when the pick was correct the same button ends as ic_q.
            txt11.setBackground(getResources().getDrawable(R.drawable.ic_qq));
            if (answer == Float.parseFloat(txt8.getText().toString())) {
                txt8.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt9.getText().toString())) {
                txt9.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt10.getText().toString())) {
                txt10.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt11.getText().toString())) {
                txt11.setBackground(getResources().getDrawable(R.drawable.ic_q));
            }
            txt8.setClickable(false);
            txt9.setClickable(false);
            txt10.setClickable(false);
            txt11.setClickable(false);
            txt8.setEnabled(false);
            txt9.setEnabled(false);
            txt10.setEnabled(false);
            txt11.setEnabled(false);
        }
    }

    /**
     * Scores a tap on the third button. A correct pick always returns: below 10 it marks the
     * button, disables all four and advances answerIndex, and at 10 it lights dot10 and stops the
     * countdown. A wrong pick is counted, advances answerIndex while the count stays below 10, and
     * shows ic_qq on the tapped button and ic_q on the button holding the answer.
     */
    class OptionThreeListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(soundIdOne);
                MainActivity.soundPool.stop(soundIdTwo);
            }

            if (answer == Float.parseFloat(txt10.getText().toString())) {
                if (answerState == 0) {
                    LevelResultState.correctCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                        if (fractionMode) {
                            recordAnswer(String.valueOf(answer));
                        } else {
                            recordAnswer(String.valueOf(intAnswer));
                        }
                        txt10.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        txt8.setClickable(false);
                        txt9.setClickable(false);
                        txt10.setClickable(false);
                        txt11.setClickable(false);
                        txt8.setEnabled(false);
                        txt9.setEnabled(false);
                        txt10.setEnabled(false);
                        txt11.setEnabled(false);

                        answerIndex++;
                        return;
                    }
                }
                dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                txt10.setBackground(getResources().getDrawable(R.drawable.ic_q));
                txt8.setClickable(false);
                txt9.setClickable(false);
                txt10.setClickable(false);
                txt11.setClickable(false);
                txt8.setEnabled(false);
                txt9.setEnabled(false);
                txt10.setEnabled(false);
                txt11.setEnabled(false);
                timer.cancel();
                return;
            }
            LevelResultState.wrongCount++;
            Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
            if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                if (fractionMode) {
                    recordAnswer(String.valueOf(answer));
                } else {
                    recordAnswer(String.valueOf(intAnswer));
                }
                txt8.setClickable(false);
                txt9.setClickable(false);
                txt10.setClickable(false);
                txt11.setClickable(false);
                txt8.setEnabled(false);
                txt9.setEnabled(false);
                txt10.setEnabled(false);
                txt11.setEnabled(false);

                answerIndex++;
            }
            txt10.setBackground(getResources().getDrawable(R.drawable.ic_qq));
            if (answer == Float.parseFloat(txt8.getText().toString())) {
                txt8.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt9.getText().toString())) {
                txt9.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt10.getText().toString())) {
                txt10.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt11.getText().toString())) {
                txt11.setBackground(getResources().getDrawable(R.drawable.ic_q));
            }
            txt8.setClickable(false);
            txt9.setClickable(false);
            txt10.setClickable(false);
            txt11.setClickable(false);
            txt8.setEnabled(false);
            txt9.setEnabled(false);
            txt10.setEnabled(false);
            txt11.setEnabled(false);
        }
    }

    /**
     * Scores a tap on the second button. Unlike the third and fourth buttons, it counts a correct
     * pick without checking answerState. Otherwise it follows the fourth button's flow: an early
     * return for a correct pick below 10, and for the rest the dot10 and countdown stop at 10
     * followed by the two-mark display.
     */
    class OptionTwoListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(soundIdOne);
                MainActivity.soundPool.stop(soundIdTwo);
            }
            if (answer == Float.parseFloat(txt9.getText().toString())) {
                LevelResultState.correctCount++;
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                    if (fractionMode) {
                        recordAnswer(String.valueOf(answer));
                    } else {
                        recordAnswer(String.valueOf(intAnswer));
                    }
                    txt9.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    txt8.setClickable(false);
                    txt9.setClickable(false);
                    txt10.setClickable(false);
                    txt11.setClickable(false);
                    txt8.setEnabled(false);
                    txt9.setEnabled(false);
                    txt10.setEnabled(false);
                    txt11.setEnabled(false);

                    answerIndex++;
                    return;
                }
            } else {
                LevelResultState.wrongCount++;
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                    if (fractionMode) {
                        recordAnswer(String.valueOf(answer));
                    } else {
                        recordAnswer(String.valueOf(intAnswer));
                    }
                    txt8.setClickable(false);
                    txt9.setClickable(false);
                    txt10.setClickable(false);
                    txt11.setClickable(false);
                    txt8.setEnabled(false);
                    txt9.setEnabled(false);
                    txt10.setEnabled(false);
                    txt11.setEnabled(false);

                    answerIndex++;
                }
            }
            if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                txt9.setBackground(getResources().getDrawable(R.drawable.ic_q));
                txt8.setClickable(false);
                txt9.setClickable(false);
                txt10.setClickable(false);
                txt11.setClickable(false);
                txt8.setEnabled(false);
                txt9.setEnabled(false);
                txt10.setEnabled(false);
                txt11.setEnabled(false);
                timer.cancel();
            }
            txt9.setBackground(getResources().getDrawable(R.drawable.ic_qq));
            if (answer == Float.parseFloat(txt8.getText().toString())) {
                txt8.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt9.getText().toString())) {
                txt9.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt10.getText().toString())) {
                txt10.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt11.getText().toString())) {
                txt11.setBackground(getResources().getDrawable(R.drawable.ic_q));
            }
            txt8.setClickable(false);
            txt9.setClickable(false);
            txt10.setClickable(false);
            txt11.setClickable(false);
            txt8.setEnabled(false);
            txt9.setEnabled(false);
            txt10.setEnabled(false);
            txt11.setEnabled(false);
        }
    }

    /**
     * Scores a tap on the first button. A correct pick always returns after marking the button
     * ic_q and disabling all four; the tenth counted one also stops the countdown and lights
     * dot10, while earlier ones advance answerIndex. A wrong pick is counted and either handles
     * the tenth answer the same way or advances answerIndex. It then shows ic_qq on this button
     * and ic_q on the button holding the answer.
     */
    class OptionOneListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(soundIdOne);
                MainActivity.soundPool.stop(soundIdTwo);
            }
            if (answer == Float.parseFloat(txt8.getText().toString())) {
                LevelResultState.correctCount++;

                if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {

                    timer.cancel();
                    dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                    txt8.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    txt8.setClickable(false);
                    txt9.setClickable(false);
                    txt10.setClickable(false);
                    txt11.setClickable(false);
                    txt8.setEnabled(false);
                    txt9.setEnabled(false);
                    txt10.setEnabled(false);
                    txt11.setEnabled(false);
                } else {
                    if (fractionMode) {
                        recordAnswer(String.valueOf(answer));
                    } else {
                        recordAnswer(String.valueOf(intAnswer));
                    }
                    txt8.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    txt8.setClickable(false);
                    txt9.setClickable(false);
                    txt10.setClickable(false);
                    txt11.setClickable(false);
                    txt8.setEnabled(false);
                    txt9.setEnabled(false);
                    txt10.setEnabled(false);
                    txt11.setEnabled(false);

                    answerIndex++;
                }
                return;
            }
            LevelResultState.wrongCount++;

            if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                txt8.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                txt8.setClickable(false);
                txt9.setClickable(false);
                txt10.setClickable(false);
                txt11.setClickable(false);
                txt8.setEnabled(false);
                txt9.setEnabled(false);
                txt10.setEnabled(false);
                txt11.setEnabled(false);
                timer.cancel();
            } else {
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                if (fractionMode) {
                    recordAnswer(String.valueOf(answer));
                } else {
                    recordAnswer(String.valueOf(intAnswer));
                }
                txt8.setBackground(getResources().getDrawable(R.drawable.ic_q));
                txt8.setClickable(false);
                txt9.setClickable(false);
                txt10.setClickable(false);
                txt11.setClickable(false);
                txt8.setEnabled(false);
                txt9.setEnabled(false);
                txt10.setEnabled(false);
                txt11.setEnabled(false);

                answerIndex++;
            }

            // Replaces the ic_q set just above, so a wrong pick on this button ends as ic_qq.
            txt8.setBackground(getResources().getDrawable(R.drawable.ic_qq));
            if (answer == Float.parseFloat(txt8.getText().toString())) {
                txt8.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt9.getText().toString())) {
                txt9.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt10.getText().toString())) {
                txt10.setBackground(getResources().getDrawable(R.drawable.ic_q));
            } else if (answer == Float.parseFloat(txt11.getText().toString())) {
                txt11.setBackground(getResources().getDrawable(R.drawable.ic_q));
            }
            txt8.setClickable(false);
            txt9.setClickable(false);
            txt10.setClickable(false);
            txt11.setClickable(false);
            txt8.setEnabled(false);
            txt9.setEnabled(false);
            txt10.setEnabled(false);
            txt11.setEnabled(false);
        }
    }
}
