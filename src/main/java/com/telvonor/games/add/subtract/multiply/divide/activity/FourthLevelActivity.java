/*
 * Runs one timed ten-question arithmetic round for a game mode taken from
 * LevelResultState.gameType. onCreate resets the shared LevelResultState lists and counters,
 * starts a per-question countdown and calls startNewRound. startNewRound draws a number not yet in
 * the mode's used-id list and stores it there, then has loadQuestions fetch that id's questions
 * from QuestionDatabase and show the first one. The four option listeners score a pick into
 * LevelResultState.correctCount or wrongCount. The next button scores a skipped question as wrong,
 * advances the progress dots and restarts the countdown. A result dialog from LevelResultState
 * opens once ten questions are scored or a question's countdown runs out.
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
 * Instance fields hold the state of the question on screen, while scores and used ids live in
 * static members of LevelResultState, which outlive this activity and are reset in onCreate.
 */
public class FourthLevelActivity extends AppCompatActivity {
    /**
     * Stream ids stopped on MainActivity.soundPool at the start of every option click, before the
     * pick is judged.
     */
    int soundIdFirst, soundIdSecond;
    QuestionDatabase questionLoader;
    TextView firstHint, secondHint, thirdHint;
    ImageView dotOne, dotTwo, dotThree, dotFour, dotFive, dotSix, dotSeven, dotEight, dotNine, dotTen, nextButton;
    Handler handler;
    /**
     * Game mode copied from LevelResultState.gameType; 1, 2 and 5 each select one used-id list,
     * one number range and one QuestionDatabase query.
     */
    int mode;
    /**
     * After each next press this holds correctCount plus wrongCount, which decides the dot
     * startNewRound marks; in mode 5 startNewRound then overwrites it with the drawn number, and
     * the next press recomputes it before it is read again.
     */
    int randomValue;
    String currentNumber;
    /**
     * Filled by loadQuestions for the current id; only the element at index 0 is shown and
     * compared with the picks.
     */
    ArrayList<Question> questions = new ArrayList<>();
    /**
     * Set once a number is stored for the current round; while it is true the recordNumber methods
     * store nothing, and startNewRound clears it before drawing.
     */
    boolean numberAdded = false;
    private TextView levelText;
    private TextView scoreText;
    /**
     * Number of the question on screen, starting at 1; the next button compares answeredCount - 1
     * with the scored total to tell whether the current question was answered.
     */
    int answeredCount = 1;
    Random random;
    /**
     * Set by onTick when a question's countdown ends: timerExpired on the tick that reaches zero,
     * timedOut on the following tick that opens the dialog.
     */
    boolean timedOut = false;
    boolean timerExpired = false;
    /**
     * Seconds shown on the timer label for the current question, counted down once per tick from
     * 90.
     */
    private int secondsLeft = 90;
    int levelNumber = 0;
    /**
     * Per-question limit in milliseconds; onTick and the next button divide it by 1000, giving 90
     * seconds.
     */
    int timeLimitMs = 90 * 1000;
    /**
     * The activity itself, captured at construction so the anonymous timer and the listeners can
     * pass it to showResultDialog.
     */
    Context context = this;
    /**
     * Seconds used on the current question, counted up once per tick; it drives the progress bar
     * and the timeout check.
     */
    private int elapsedSeconds = 0;
    TextView optionOne, optionTwo, optionThree, optionFour;
    TextView timerText;
    /**
     * Ticks once a second. Its 300-second span outlasts the 90-second limit, so a question
     * normally ends through the counters checked in onTick, which cancel the timer, rather than by
     * the timer running out; the next button cancels and restarts it for each question.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(300000,
            1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("CountDownTimer::", "onTick i--->" + elapsedSeconds);
            // Timeout check, met on the tick after the countdown reached zero: starting from 0 and
            // 90, the 90th tick leaves elapsedSeconds at 90 and secondsLeft at 0, and the 91st
            // tick enters here.
            if (elapsedSeconds >= (timeLimitMs / 1000)) {
                timerText.setText("0");
                // The timer is cancelled and all four options disabled before the dialog opens, so
                // no pick can be scored once time is up.
                countDownTimer.cancel();
                optionOne.setClickable(false);
                optionTwo.setClickable(false);
                optionThree.setClickable(false);
                optionFour.setClickable(false);
                optionOne.setEnabled(false);
                optionTwo.setEnabled(false);
                optionThree.setEnabled(false);
                optionFour.setEnabled(false);
                // The dialog needs secondsLeft to be exactly 0 on the tick where elapsedSeconds
                // reaches the limit. The two move in step, so this holds only when their starting
                // values add up to 90, as with the 90 and 0 set for every question.
                if (secondsLeft == 0) {
                    // onFinish is called by hand because cancel keeps the timer from calling it;
                    // it sets the label to 0 and fills the bar.
                    countDownTimer.onFinish();
                    timedOut = true;
                    LevelResultState.showResultDialog(context, levelNumber, 4, FourthLevelActivity.this, mode);
                    // Returning here keeps elapsedSeconds and secondsLeft from moving past 90 and
                    // 0.
                    return;
                }
            }
            // Counting happens after the timeout check, so the check sees the count left by the
            // previous tick.
            elapsedSeconds = elapsedSeconds + 1;


            // seconds and minutes feed only the log below; for example elapsedSeconds 5 gives
            // seconds (5 + 1000) / 1000 % 60 = 1 and minutes (1005 - 1) / 1000 / 60 = 0.
            int seconds = (elapsedSeconds + 1000) / 1000 % 60;
            long minutes = ((elapsedSeconds + 1000) - seconds) / 1000 / 60;
            // secondsLeft falls one per tick in step with the rise of elapsedSeconds.
            secondsLeft = secondsLeft - 1;
            Log.e("currentsec::: ", "minutes::" + minutes + " seconds:::" + seconds);


            // Percent of the limit used, in integer arithmetic: 45 elapsed seconds give 45 * 100 /
            // 90 = 50, and 90 give 100.
            progressBar.setProgress(elapsedSeconds * 100 / (timeLimitMs / 1000));

            timerText.setText("" + String.valueOf(secondsLeft));

            // Reached on the tick that brings secondsLeft to 0; this updates the display and sets
            // timerExpired, and the dialog follows on the next tick through the timeout check
            // above.
            if (secondsLeft == 0) {

                countDownTimer.onFinish();
                timerExpired = true;
                if (timerExpired == true || timedOut == true) {

                } else {
                    LevelResultState.showResultDialog(context, levelNumber, 4, FourthLevelActivity.this, mode);
                    timerExpired = false;

                }
            }

        }

        @Override
        public void onFinish() {
            // Sets the label to 0 and the bar to full; it is called from onTick as well as by the
            // timer, and repeating it only redraws the same values.
            timerText.setText("0");
            progressBar.setProgress(100);
        }

    };
    /**
     * Filled in proportion to elapsedSeconds; bound in bindViews.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or Android throws; the
        // full-screen flag hides the status bar.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 	WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout named for the first level is used here too; bindViews looks up every view in
        // it.
        setContentView(R.layout.activity_first_level);
        bindViews();
        numberAdded = false;
        // gameType picks the question source, and only 1, 2 and 5 are handled. With any other
        // value no number is drawn, questions stays empty and loadQuestions throws on
        // questions.get(0).
        mode = LevelResultState.gameType;
        // All five used-id lists are emptied, so the recordNumber methods avoid repeats only among
        // numbers drawn since this activity was created.
        LevelResultState.usedMultiplicationIds.clear();
        LevelResultState.usedMathIds.clear();
        LevelResultState.usedAdditionIds.clear();
        LevelResultState.usedDivisionIds.clear();
        LevelResultState.usedSubtractionIds.clear();

        try {
            // getExtras returns null when the intent carries no extras, which throws here; the
            // catch keeps levelNumber at 0 and leaves the label as the layout set it. A missing
            // "level" key gives 0 from getInt without throwing.
            levelNumber = this.getIntent().getExtras().getInt("level");
            levelText.setText("Level \n "+levelNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scores start at zero for this level; the end checks and showResultDialog read these
        // static counters.
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        // This wrongCount is the activity's per-question miss count, not the static one above.
        wrongCount = 0;

        handler = new Handler();
        // The three hint labels get one font from the assets and the four options another.
        Typeface face = Typeface.createFromAsset(getAssets(),
                "Nunito-Bold.ttf");

        firstHint.setTypeface(face);
        secondHint.setTypeface(face);
        thirdHint.setTypeface(face);

        Typeface face2 = Typeface.createFromAsset(getAssets(),
                "arialbd.ttf");

        optionOne.setTypeface(face2);
        optionTwo.setTypeface(face2);
        optionThree.setTypeface(face2);
        optionFour.setTypeface(face2);

        // The database helper must exist before startNewRound, whose loadQuestions queries it.
        questionLoader = new QuestionDatabase(this);
        // Started here for the first question; the next button restarts it for later ones.
        countDownTimer.start();
        setClickListeners();
        // randomValue is still 0 on this first call, so startNewRound takes its final branch,
        // which marks no dot.
        startNewRound();

        // The banner AdView is added to the rel_ads container and loaded; onDestroy destroys it.
        adContainer = (RelativeLayout) findViewById(R.id.rel_ads);
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);
        adContainer.addView(adView);
        adView.loadAd();

        // An interstitial is requested on entry; onResume, which follows onCreate, requests one as
        // well.
        MainApplication.getInstance().showInterstitialAd();

    }

    AdView adView;
    RelativeLayout adContainer;

    /**
     * Binds every view field used by the timer, the rounds and the listeners; it must run right
     * after setContentView and before any of them.
     */
    private void bindViews() {


        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        dotOne = (ImageView) findViewById(R.id.img1);
        dotTwo = (ImageView) findViewById(R.id.img2);
        dotThree = (ImageView) findViewById(R.id.img3);
        dotFour = (ImageView) findViewById(R.id.img4);
        dotFive = (ImageView) findViewById(R.id.img5);
        dotSix = (ImageView) findViewById(R.id.img6);
        dotSeven = (ImageView) findViewById(R.id.img7);
        dotEight = (ImageView) findViewById(R.id.img8);
        dotNine = (ImageView) findViewById(R.id.img9);
        dotTen = (ImageView) findViewById(R.id.img10);

        nextButton = (ImageView) findViewById(R.id.btnnext);
        levelText = (TextView) findViewById(R.id.txtlvl);
        scoreText = (TextView) findViewById(R.id.txtscore);
        timerText = (TextView) findViewById(R.id.txt_timer);
        firstHint = (TextView) findViewById(R.id.txt3);
        secondHint = (TextView) findViewById(R.id.txt4);
        thirdHint = (TextView) findViewById(R.id.txt5);


        optionOne = (TextView) findViewById(R.id.txt8);
        optionTwo = (TextView) findViewById(R.id.txt9);
        optionThree = (TextView) findViewById(R.id.txt10);
        optionFour = (TextView) findViewById(R.id.txt11);


    }

    /**
     * Shared tag for the draw and load logs below.
     */
    public static String logTag = "TAG";

    /**
     * Stores a mode 1 number in usedAdditionIds without repeating one already there. On a clash it
     * draws a fresh number in the same 221 to 279 range and recurses; the recursive frame stores
     * the replacement and sets numberAdded, so the outer frame does nothing in the rest of its
     * loop and skips its own add. Expects numberAdded false on entry; when it is already true
     * nothing is stored and only the last element is logged.
     */
    private void recordNumberMode1(int number) {
        if (numberAdded == false) {
            // An empty list has nothing to clash with, so number is stored as given.
            if (LevelResultState.usedAdditionIds.size() == 0) {

            } else {
                // At 40 stored numbers the list starts over with this number, so repeats are
                // avoided only within a run of 40.
                if (LevelResultState.usedAdditionIds.size() == 40) {
                    LevelResultState.usedAdditionIds.clear();
                    LevelResultState.usedAdditionIds.add(number);
                } else {
                    if (numberAdded == false) {
                        // Every stored number is compared; at most 39 are held in this branch
                        // against 59 possible values, so a free value always exists for a redraw
                        // to find.
                        for (int i = 0; i < LevelResultState.usedAdditionIds.size(); i++) {
                            if (numberAdded == false) {
                                if (LevelResultState.usedAdditionIds.get(i).equals(number)) {
                                    number = random.nextInt(59) + 221;
                                    // The replacement is checked from scratch by the recursive
                                    // call, not by the rest of this loop.
                                    recordNumberMode1(number);
                                }
                            }
                        }
                    }

                }
            }
        }
        // Still false only when no recursive call stored a replacement, so the number that passed
        // the checks is stored here.
        if (numberAdded == false) {
            Log.e(logTag, "openActivity1: add number >>>>> " + number);
            LevelResultState.usedAdditionIds.add(number);
        }
        numberAdded = true;
        // The last element is the number just stored, which loadQuestions also reads as the
        // current id.
        int index = LevelResultState.usedAdditionIds.size() - 1;

        Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedAdditionIds.get(index)));

    }

    /**
     * Mode 2 counterpart of recordNumberMode1 for usedSubtractionIds, redrawing in the 157 to 209
     * range that startNewRound also draws from.
     */
    private void recordNumberMode2(int number) {
        if (numberAdded == false) {
            if (LevelResultState.usedSubtractionIds.size() == 0) {

            } else {
                // At 40 entries the list starts over; 53 possible values leave room for the at
                // most 39 checked below.
                if (LevelResultState.usedSubtractionIds.size() == 40) {
                    LevelResultState.usedSubtractionIds.clear();
                    LevelResultState.usedSubtractionIds.add(number);
                } else {
                    if (numberAdded == false) {
                        for (int i = 0; i < LevelResultState.usedSubtractionIds.size(); i++) {
                            if (numberAdded == false) {
                                // A clash triggers a recursive call with a fresh number; that call
                                // stores it and sets numberAdded, so this frame adds nothing more.
                                if (LevelResultState.usedSubtractionIds.get(i).equals(number)) {
                                    number = random.nextInt(53) + 157;
                                    Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + number);
                                    recordNumberMode2(number);
                                }
                            }
                        }
                    }

                }
            }
        }
        if (numberAdded == false) {

            Log.e(logTag, "openActivity1: add number >>>>> " + number);
            LevelResultState.usedSubtractionIds.add(number);
        }
        numberAdded = true;
        int index = LevelResultState.usedSubtractionIds.size() - 1;

        Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedSubtractionIds.get(index)));

    }
    /**
     * Mode 5 counterpart for usedMathIds, drawing 1 to 97; it tests numberAdded first and only
     * logs when a number is already stored for this round.
     */
    private void recordNumberMode5(int number) {
        if (numberAdded) {
            Log.e(logTag, "openActivity1: added");
        } else if (LevelResultState.usedMathIds.size() != 0) {
            // This list holds up to 80 numbers before starting over, so at most 79 are checked and
            // at least 18 of the 97 values stay free for a redraw.
            if (LevelResultState.usedMathIds.size() == 80) {
                LevelResultState.usedMathIds.clear();
                LevelResultState.usedMathIds.add(number);
            } else {
                if (numberAdded == false) {
                    for (int i = 0; i < LevelResultState.usedMathIds.size(); i++) {
                        if (numberAdded == false) {
                            if (LevelResultState.usedMathIds.get(i).equals(number)) {
                                // Same 1 to 97 range that startNewRound uses for mode 5.
                                number = random.nextInt(97) + 1;
                                Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + number);
                                recordNumberMode5(number);
                            }
                        }
                    }
                }

            }
        }
        if (numberAdded == false) {
            Log.e(logTag, "openActivity1: add number >>>>> " + number);
            LevelResultState.usedMathIds.add(number);
        }
        numberAdded = true;

        // loadQuestions reads this same last element and maps it to a question id.
        int index = LevelResultState.usedMathIds.size() - 1;
        Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedMathIds.get(index)));

    }

    /**
     * Fetches the questions for the current round's id and shows the first one. It reads the last
     * element of the mode's used-id list, so a recordNumber method must have stored that id first.
     */
    private void loadQuestions() {

        // questions1 is reassigned to this.questions in each branch, so addAll fills the field
        // itself and this new empty list is dropped.
        ArrayList<Question> questions1 = new ArrayList<>();

        // Clearing first keeps only the new id's questions; without it addAll would append and
        // get(0) would still show the previous question.
        if (questions != null && questions.size() > 0) {
            questions.clear();
        }

        if (mode == 1) {
            // The id is the last number recordNumberMode1 stored, passed to the query as a string.
            currentNumber = String.valueOf(LevelResultState.usedAdditionIds.get(LevelResultState.usedAdditionIds.size() - 1));
            Log.e("VALUE5!!!!", this.mode + "");
            questions1 = this.questions;
            questions1.addAll(this.questionLoader.getAdditionQuestions(currentNumber));

        } else if (mode == 2) {
            currentNumber = String.valueOf(LevelResultState.usedSubtractionIds.get(LevelResultState.usedSubtractionIds.size() - 1));
            Log.e("VALUE2!!!!", this.mode + "");
            questions1 = this.questions;
            questions1.addAll(this.questionLoader.getSubtractionQuestions(currentNumber));

        } else if (mode == 5) {
            // Mode 5 numbers are mapped to database ids: values below 31 move up by 90 and values
            // from 32 to 97 move up by 323, so 5 becomes 95 and 40 becomes 363.
            int index = LevelResultState.usedMathIds.size()-1;
            Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedMathIds.get(index)));
            int randomNumber = LevelResultState.usedMathIds.get(index);
            if(randomNumber < 31) {
                randomNumber = randomNumber + 90;
            } else if(randomNumber > 31 && randomNumber < 99 ) {
                randomNumber = randomNumber + 323;
            }
            currentNumber = String.valueOf(randomNumber);
            Log.e("VALUE1!!!!", this.mode + "");
            questions1 = this.questions;
            questions1.addAll(this.questionLoader.getMathQuestions(currentNumber));

            }
        // The first question's operands and operator go into the three hint labels; after a right
        // pick revealAnswer replaces whichever operand label holds "?".
        firstHint.setText(questions.get(0).getNumber1() + "");
        secondHint.setText(questions.get(0).getOperator() + "");
        thirdHint.setText(questions.get(0).getNumber2() + "");

        // The listeners compare these labels with getAnswer by exact string content, so a choice
        // matches only if its text equals the answer string.
        optionOne.setText(questions.get(0).getOption1() + "");
        optionTwo.setText(questions.get(0).getOption2() + "");
        optionThree.setText(questions.get(0).getOption3() + "");
        optionFour.setText(questions.get(0).getOption4() + "");
    }

    /**
     * Each option listener is built with this activity; the next button handler scores the
     * question on screen, then either ends the level or starts the next question.
     */
    public void setClickListeners() {
        this.optionOne.setOnClickListener(new OptionOneListener(this));
        this.optionTwo.setOnClickListener(new OptionTwoListener(this));
        this.optionThree.setOnClickListener(new OptionThreeListener(this));
        this.optionFour.setOnClickListener(new OptionFourListener(this));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Total scored so far; compared with answeredCount to tell whether the current
                // question was answered.
                randomValue = LevelResultState.correctCount + LevelResultState.wrongCount;
                // Reached when next is pressed on the first question (answeredCount 1) with nothing
                // scored yet; one wrong is added.
                if (answeredCount == 1 && randomValue == 0) {

                    answeredCount++;
                    LevelResultState.wrongCount++;

                } else {
                    // If the total still equals the count of earlier questions, the current one
                    // got no score and is counted wrong. Example: on question 3 with 1 correct and
                    // 1 wrong, 3 - 1 equals 2, so wrongCount becomes 2 and the total 3; had it
                    // been answered, the total would already be 3 and nothing is added.
                    if (answeredCount - 1 == randomValue) {
                        LevelResultState.wrongCount++;
                        randomValue = (LevelResultState.correctCount + LevelResultState.wrongCount);
                    }
                    answeredCount++;
                }
                randomValue = LevelResultState.correctCount + LevelResultState.wrongCount;

                // Ten scored questions end the level: the timer stops and the result dialog opens
                // instead of a new round.
                if (randomValue == 10) {
                            countDownTimer.cancel();
                            LevelResultState.showResultDialog(context, levelNumber, 4, FourthLevelActivity.this, mode);

                } else {
                    // answeredCount has already moved on, so the label shows the number of the
                    // question about to appear, such as 2/10 after the first.
                    scoreText.setText(answeredCount + "/" + "10");
                    // The round is loaded before the countdown restarts, so the new question's 90
                    // seconds begin once it is on screen.
                    startNewRound();
                    // The countdown restarts for every question at 90, like the first.
                    countDownTimer.cancel();
                    // Both counters are reset together; the timeout check reads elapsedSeconds and
                    // the label shows secondsLeft, so leaving elapsedSeconds at 90 would disable
                    // the options on the next tick.
                    elapsedSeconds = 0;
                    secondsLeft = timeLimitMs / 1000;
                    countDownTimer.start();
                }
            }
        });
    }

    /**
     * Prepares the next question: it clears per-question state, marks the dot for the number of
     * questions scored, resets and re-enables the four options, records a new number for the mode
     * and loads its questions. The branch follows randomValue, which the next button sets to the
     * scored total; a total of 3 marks the third dot as the fourth question appears.
     */
    public void startNewRound() {
        // numberAdded must be false so the recordNumber call below stores a number; wrongCount
        // restarts so a first-try right pick on the new question scores as correct.
        numberAdded = false;
        wrongCount = 0;
        // Logged before mode 5 overwrites randomValue with its draw.
        Log.e(logTag, "RandomNumberGenrate: tt :: " + randomValue);
        if (randomValue == 1) {

            // Dots are only ever set to dots_green, so marks from earlier questions remain.
            dotOne.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            // The previous question left its options disabled with ic_q or ic_qq backgrounds; they
            // get the plain background and become clickable again.
            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            // A fresh Random is kept in the field because the recordNumber methods use it for
            // their redraws.
            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);


            } else if (mode == 2) {

                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                // In mode 5 the draw passes through randomValue, replacing the scored total until
                // the next press recomputes it.
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            // Runs after the record call, since it reads the number just stored.
            loadQuestions();
        } else if (randomValue == 2) {
            // Branches 2 to 9 repeat the first one, differing only in the dot they mark.
            dotTwo.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);


            } else if (mode == 2) {

                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();
        } else if (randomValue == 3) {
            dotThree.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);


            } else if (mode == 2) {

                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();
        } else if (randomValue == 4) {
            dotFour.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);

            } else if (mode == 2) {

                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();
        } else if (randomValue == 5) {
            dotFive.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);


            } else if (mode == 2) {

                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();
        } else if (randomValue == 6) {
            dotSix.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);


            } else if (mode == 2) {

                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();
        } else if (randomValue == 7) {
            dotSeven.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);


            } else if (mode == 2) {

                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();
        } else if (randomValue == 8) {
            dotEight.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);


            } else if (mode == 2) {

                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();
        } else if (randomValue == 9) {
            dotNine.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);

            } else if (mode == 2) {
                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();
        } else if (randomValue == 10) {
            // the tenth round is prepared once before and once after marking its dot
            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);
            } else if (mode == 2) {
                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();

            dotTen.setImageDrawable(this.getResources().getDrawable(R.drawable.dots_green));

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            // numberAdded is still true from the first pass, so this draw is not stored and
            // loadQuestions reloads the same id; the number drawn here is discarded.
            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);
            } else if (mode == 2) {
                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }
            loadQuestions();
        } else {
            // no dot matches this count; the round is prepared twice
            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);


            } else if (mode == 2) {

                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }

            loadQuestions();

            optionOne.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(this.getResources().getDrawable(R.drawable.ic_buttorn));

            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setEnabled(true);
            optionTwo.setEnabled(true);
            optionThree.setEnabled(true);
            optionFour.setEnabled(true);

            // As in the tenth branch, numberAdded is already true here, so this second pass
            // redisplays the id stored by the first.
            if (mode == 1) {
                random = new Random();
                recordNumberMode1(random.nextInt(59) + 221);
            } else if (mode == 2) {
                random = new Random();
                recordNumberMode2(random.nextInt(53) + 157);
            } else if (mode == 5) {
                random = new Random();
                randomValue = random.nextInt(97) + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + randomValue);
                recordNumberMode5(randomValue);
            }

            loadQuestions();

        }

    }

    @Override
    public void onBackPressed() {
        // The activity finishes before the interstitial request and the fade transition; no result
        // dialog is shown on this path.
        finish();
        MainApplication.getInstance().showInterstitialAd();
        overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating this activity's views after it
        // is gone.
        countDownTimer.cancel();
        // Releases the banner created in onCreate.
        adView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the foreground, so an interstitial is
        // requested each time.
        MainApplication.getInstance().showInterstitialAd();
    }

    /**
     * Called with the answer after a right pick: the first operand label is checked before the
     * second, and only the first one showing exactly "?" is replaced. If neither shows "?", both
     * labels stay as they are.
     */
    public void revealAnswer(String valueToReveal) {
        if (firstHint.getText().toString().contentEquals("?")) {
            firstHint.setText(valueToReveal);
        } else if (thirdHint.getText().toString().contentEquals("?")) {
            thirdHint.setText(valueToReveal);
        }
    }

    /**
     * Wrong picks on the current question; startNewRound and onCreate reset it. While it is above
     * zero a right pick adds to LevelResultState.wrongCount, not correctCount.
     */
    int wrongCount = 0;

    /**
     * Scores a pick of the fourth option. The activity field is the same object as
     * FourthLevelActivity.this, since setClickListeners passes this, so both ways of reaching
     * fields here act on one activity.
     */
    class OptionFourListener implements View.OnClickListener {
        final FourthLevelActivity activity;

        OptionFourListener(FourthLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Both stream ids are stopped on the shared SoundPool before the pick is judged.
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(this.activity.soundIdFirst);
                MainActivity.soundPool.stop(this.activity.soundIdSecond);
            }
            // The option's label text is compared with the first question's answer string.
            if (this.activity.optionFour.getText().toString().contentEquals(this.activity.questions.get(0).getAnswer())) {

                // A right pick with no earlier miss on this question counts as correct.
                if (this.activity.wrongCount == 0) {

                    LevelResultState.correctCount += 1;
                    // Below ten scored, the answer is revealed, the option gets ic_q and all four
                    // options are disabled until the next button starts a new round; on the tenth,
                    // control falls through to the end-of-level code.
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {

                            revealAnswer(questions.get(0).getAnswer());
                            this.activity.optionFour.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_q));

                            optionOne.setClickable(false);
                            optionTwo.setClickable(false);
                            optionThree.setClickable(false);
                            optionFour.setClickable(false);

                            optionOne.setEnabled(false);
                            optionTwo.setEnabled(false);
                            optionThree.setEnabled(false);
                            optionFour.setEnabled(false);
                            return;
                    }
                }
                // After one or more misses the right pick adds a single wrong whatever the number
                // of misses, so two misses then a right pick add 1 to wrongCount; a first-try pick
                // skips this because wrongCount is 0.
                if (this.activity.wrongCount != 0) LevelResultState.wrongCount += 1;
                if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                    revealAnswer(questions.get(0).getAnswer());
                    this.activity.optionFour.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_q));

                    optionOne.setClickable(false);
                    optionTwo.setClickable(false);
                    optionThree.setClickable(false);
                    optionFour.setClickable(false);

                    optionOne.setEnabled(false);
                    optionTwo.setEnabled(false);
                    optionThree.setEnabled(false);
                    optionFour.setEnabled(false);
                    return;
                }
                // Reached only when this pick made the total ten; the last dot is marked here
                // because the level ends without another next press.
                dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                this.activity.optionFour.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_q));

                optionOne.setClickable(false);
                optionTwo.setClickable(false);
                optionThree.setClickable(false);
                optionFour.setClickable(false);

                optionOne.setEnabled(false);
                optionTwo.setEnabled(false);
                optionThree.setEnabled(false);
                optionFour.setEnabled(false);

                // The dialog opens and the timer is cancelled within the same click, so no tick
                // can run between them.
                LevelResultState.showResultDialog(context, levelNumber, 4, FourthLevelActivity.this, mode);
                countDownTimer.cancel();
                // These values matter only if the timer starts again, and the next button resets
                // secondsLeft to 90 before doing so.
                elapsedSeconds = 0;
                secondsLeft = 60;
            } else {
                // A miss: it is counted, only this option is disabled so the others stay open, it
                // gets ic_qq, and the option holding the answer gets ic_q.
                this.activity.wrongCount+=1;

                this.activity.optionFour.setClickable(false);
                this.activity.optionFour.setEnabled(false);
                this.activity.optionFour.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_qq));
                // All four labels are checked, so every option whose text equals the answer is
                // marked; the picked one cannot match, having just failed the same test.
                if (optionOne.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionTwo.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionThree.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionFour.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }

            }
        }
    }

    /**
     * Same scoring as OptionFourListener for the third option, reaching fields through
     * FourthLevelActivity.this, which is the same object as the stored activity.
     */
    class OptionThreeListener implements View.OnClickListener {
        final FourthLevelActivity activity;

        OptionThreeListener(FourthLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(FourthLevelActivity.this.soundIdFirst);
                MainActivity.soundPool.stop(FourthLevelActivity.this.soundIdSecond);
            }
            if (FourthLevelActivity.this.optionThree.getText().toString().contentEquals(FourthLevelActivity.this.questions.get(0).getAnswer())) {
                if (FourthLevelActivity.this.wrongCount == 0) {
                    LevelResultState.correctCount += 1;
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                                revealAnswer(questions.get(0).getAnswer());
                            FourthLevelActivity.this.optionThree.setBackground(FourthLevelActivity.this.getResources().getDrawable(R.drawable.ic_q));

                                optionOne.setClickable(false);
                                optionTwo.setClickable(false);
                                optionThree.setClickable(false);
                                optionFour.setClickable(false);

                                optionOne.setEnabled(false);
                                optionTwo.setEnabled(false);
                                optionThree.setEnabled(false);
                                optionFour.setEnabled(false);
                                return;
                    }
                }
                // A right pick after a miss is scored wrong; a first-try tenth goes on to the dialog.
                if (FourthLevelActivity.this.wrongCount != 0) LevelResultState.wrongCount += 1;
                // Below ten scored, the question closes here with the answer revealed and all
                // options disabled.
                if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                    revealAnswer(questions.get(0).getAnswer());
                    FourthLevelActivity.this.optionThree.setBackground(FourthLevelActivity.this.getResources().getDrawable(R.drawable.ic_q));

                    optionOne.setClickable(false);
                    optionTwo.setClickable(false);
                    optionThree.setClickable(false);
                    optionFour.setClickable(false);

                    optionOne.setEnabled(false);
                    optionTwo.setEnabled(false);
                    optionThree.setEnabled(false);
                    optionFour.setEnabled(false);
                    return;
                }
                dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));

                optionOne.setClickable(false);
                optionTwo.setClickable(false);
                optionThree.setClickable(false);
                optionFour.setClickable(false);

                optionOne.setEnabled(false);
                optionTwo.setEnabled(false);
                optionThree.setEnabled(false);
                optionFour.setEnabled(false);

                LevelResultState.showResultDialog(context, levelNumber, 4, FourthLevelActivity.this, mode);
                countDownTimer.cancel();
                elapsedSeconds = 0;
                secondsLeft = 60;
            } else {
                // On a miss this listener marks the options first and counts the miss afterwards;
                // nothing in between reads wrongCount, so the order does not change the result.
                optionThree.setBackground(FourthLevelActivity.this.getResources().getDrawable(R.drawable.ic_qq));

                if (optionOne.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionTwo.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionThree.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionFour.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                FourthLevelActivity.this.wrongCount += 1;

                FourthLevelActivity.this.optionThree.setClickable(false);
                FourthLevelActivity.this.optionThree.setEnabled(false);
            }
        }
    }

    /**
     * Scores a pick of the second option by the same rules as the other three listeners.
     */
    class OptionTwoListener implements View.OnClickListener {
        final FourthLevelActivity activity;

        OptionTwoListener(FourthLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(FourthLevelActivity.this.soundIdFirst);
                MainActivity.soundPool.stop(FourthLevelActivity.this.soundIdSecond);
            }
            // A right pick when the label equals the answer; the revealed value, dialog and
            // counters follow the same paths as in OptionFourListener.
            if (FourthLevelActivity.this.optionTwo.getText().toString().contentEquals(FourthLevelActivity.this.questions.get(0).getAnswer())) {
                if (FourthLevelActivity.this.wrongCount == 0) {

                    LevelResultState.correctCount += 1;
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                            revealAnswer(questions.get(0).getAnswer());
                            FourthLevelActivity.this.optionTwo.setBackground(FourthLevelActivity.this.getResources().getDrawable(R.drawable.ic_q));

                            optionOne.setClickable(false);
                            optionTwo.setClickable(false);
                            optionThree.setClickable(false);
                            optionFour.setClickable(false);

                            optionOne.setEnabled(false);
                            optionTwo.setEnabled(false);
                            optionThree.setEnabled(false);
                            optionFour.setEnabled(false);
                            return;
                    }

                }
                // A right pick after a miss is scored wrong; a first-try tenth goes on to the dialog.
                if (FourthLevelActivity.this.wrongCount != 0) LevelResultState.wrongCount += 1;
                if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                    revealAnswer(questions.get(0).getAnswer());
                    FourthLevelActivity.this.optionTwo.setBackground(FourthLevelActivity.this.getResources().getDrawable(R.drawable.ic_q));

                    optionOne.setClickable(false);
                    optionTwo.setClickable(false);
                    optionThree.setClickable(false);
                    optionFour.setClickable(false);

                    optionOne.setEnabled(false);
                    optionTwo.setEnabled(false);
                    optionThree.setEnabled(false);
                    optionFour.setEnabled(false);
                    return;
                }
                // Reached only when this pick made the total ten, marking the last dot before the
                // dialog.
                dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));

                optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));

                optionOne.setClickable(false);
                optionTwo.setClickable(false);
                optionThree.setClickable(false);
                optionFour.setClickable(false);

                optionOne.setEnabled(false);
                optionTwo.setEnabled(false);
                optionThree.setEnabled(false);
                optionFour.setEnabled(false);

                // The same end-of-level steps as in the other listeners: the dialog opens, then
                // the timer stops.
                LevelResultState.showResultDialog(context, levelNumber, 4, FourthLevelActivity.this, mode);
                countDownTimer.cancel();
                elapsedSeconds = 0;
                secondsLeft = 60;
            } else {
                // A miss leaves the other three options enabled; the player can still pick the
                // right one, which then scores as wrong.
                optionTwo.setBackground(FourthLevelActivity.this.getResources().getDrawable(R.drawable.ic_qq));

                if (optionOne.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionTwo.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionThree.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionFour.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                FourthLevelActivity.this.wrongCount += 1;

                FourthLevelActivity.this.optionTwo.setClickable(false);
                FourthLevelActivity.this.optionTwo.setEnabled(false);

            }
        }
    }

    /**
     * Scores a pick of the first option; like OptionFourListener it reaches fields through the
     * stored activity.
     */
    class OptionOneListener implements View.OnClickListener {
        final FourthLevelActivity activity;

        OptionOneListener(FourthLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(this.activity.soundIdFirst);
                MainActivity.soundPool.stop(this.activity.soundIdSecond);
            }
            if (this.activity.optionOne.getText().toString().contentEquals(this.activity.questions.get(0).getAnswer())) {

                if (this.activity.wrongCount == 0) {
                    LevelResultState.correctCount += 1;
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {

                            // revealAnswer runs before the options are disabled, filling the "?"
                            // operand with the answer text.
                            this.activity.revealAnswer(this.activity.questions.get(0).getAnswer());
                            this.activity.optionOne.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_q));

                            optionOne.setClickable(false);
                            optionTwo.setClickable(false);
                            optionThree.setClickable(false);
                            optionFour.setClickable(false);

                            optionOne.setEnabled(false);
                            optionTwo.setEnabled(false);
                            optionThree.setEnabled(false);
                            optionFour.setEnabled(false);
                            return;
                    }

                }
                // A right pick after a miss is scored wrong; a first-try tenth goes on to the dialog.
                if (this.activity.wrongCount != 0) LevelResultState.wrongCount += 1;
                if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                    FourthLevelActivity.this.revealAnswer(FourthLevelActivity.this.questions.get(0).getAnswer());
                    this.activity.optionOne.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_q));

                    optionOne.setClickable(false);
                    optionTwo.setClickable(false);
                    optionThree.setClickable(false);
                    optionFour.setClickable(false);

                    optionOne.setEnabled(false);
                    optionTwo.setEnabled(false);
                    optionThree.setEnabled(false);
                    optionFour.setEnabled(false);
                    return;
                }
                dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));

                optionOne.setClickable(false);
                optionTwo.setClickable(false);
                optionThree.setClickable(false);
                optionFour.setClickable(false);

                optionOne.setEnabled(false);
                optionTwo.setEnabled(false);
                optionThree.setEnabled(false);
                optionFour.setEnabled(false);

                // The level's last question ends here when it is answered through the first
                // option.
                LevelResultState.showResultDialog(context, levelNumber, 4, FourthLevelActivity.this, mode);
                countDownTimer.cancel();
                elapsedSeconds = 0;
                secondsLeft = 60;
            } else {
                // The picked option gets ic_qq before the checks below, which then give ic_q to
                // the option holding the answer.
                this.activity.optionOne.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_qq));

                if (optionOne.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionTwo.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionThree.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionFour.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                // Counted after the marking; a later right pick on this question then scores as
                // wrong.
                FourthLevelActivity.this.wrongCount += 1;

                this.activity.optionOne.setClickable(false);
                this.activity.optionOne.setEnabled(false);
            }
        }
    }


}
