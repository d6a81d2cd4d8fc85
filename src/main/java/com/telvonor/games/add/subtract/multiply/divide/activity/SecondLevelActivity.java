/*
 * Runs a timed ten-question arithmetic quiz, taking each question from an asset database by a
 * random key that the used-id lists in LevelResultState keep from repeating. onCreate resets those
 * lists and the shared correct and wrong counts, starts countDownTimer and calls
 * prepareNextQuestion. prepareNextQuestion records a fresh key through the record method for the
 * current mode, then has updateQuestionText load and show that question. The four option listeners
 * score taps into LevelResultState.correctCount and wrongCount and lock the options. The next
 * button scores an unanswered question as wrong, moves on and restarts the 70-second countdown.
 * When correct plus wrong reaches 10, or the countdown runs out, LevelResultState.showResultDialog
 * ends the round.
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
import com.telvonor.games.add.subtract.multiply.divide.database.AssetDatabaseHelper;
import com.telvonor.games.add.subtract.multiply.divide.model.Question;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class SecondLevelActivity extends AppCompatActivity {

    /**
     * Log tag used by most of the log lines in this class.
     */
    public static String logTag = "TAG";
    /**
     * Ten progress dots, img1 to img10. prepareNextQuestion turns one green as each question is
     * scored, and the option listeners mark dotTen directly when the tenth answer is scored.
     */
    ImageView dotOne;
    ImageView dotTwo;
    ImageView dotThree;
    ImageView dotFour;
    ImageView dotFive;
    ImageView dotSix;
    ImageView dotSeven;
    ImageView dotEight;
    ImageView dotNine;
    ImageView dotTen;
    /**
     * The question line: labelOne and labelThree show the two numbers of row 0 and labelTwo its
     * operator. Whichever number shows "?" is the blank that fillBlankLabel writes into.
     */
    TextView labelOne;
    TextView labelTwo;
    TextView labelThree;
    /**
     * The four answer choices. Each tap compares the tapped text with the answer of
     * questions.get(0).
     */
    TextView optionOne;
    TextView optionTwo;
    TextView optionThree;
    TextView optionFour;
    ImageView nextButton;
    TextView timerText;
    ProgressBar progressBar;
    /**
     * Number of the question now shown, starting at 1. The next button raises it and shows it as
     * "n/10". When it is one more than correct plus wrong, the current question has not been
     * scored yet.
     */
    int answeredCount = 1;
    Random random;
    /**
     * Usually the count of scored questions, correctCount plus wrongCount, which
     * prepareNextQuestion reads to pick the dot to mark. In mode 5 prepareNextQuestion also stores
     * the drawn key here, and the next button recomputes the count before reading it again.
     */
    int dotIndex;
    /**
     * Question type copied from LevelResultState.gameType. Only modes 1, 2 and 5 draw keys and
     * load questions in this class.
     */
    int mode;
    /**
     * Per-question limit in milliseconds. 70000 is 70 seconds, like the starting secondsLeft, and
     * the progress bar always divides by these 70 seconds.
     */
    int timeLimitMillis = 70000;
    /**
     * Set once a key is recorded for the current question, so recursive redraws and the second
     * pass in prepareNextQuestion store no other key. prepareNextQuestion clears it before
     * drawing.
     */
    boolean numberAdded = false;
    /**
     * gameOver is set when the countdown ends the round. DialogRunnable shows nothing while either
     * this flag or timerExpired is set.
     */
    boolean gameOver = false;
    boolean timerExpired = false;
    /**
     * Calls prepareNextQuestion on this activity when run.
     */
    private Runnable refreshRunnable = new RefreshRunnable(this);
    private TextView scoreText;
    /**
     * Shows the result dialog when run, unless one of the two end flags is set.
     */
    private Runnable dialogRunnable = new DialogRunnable(this);
    /**
     * Seconds shown on timerText. Each tick lowers it by one, and the next button sets it back to
     * 70 for each new question.
     */
    private int secondsLeft = 70;
    /**
     * Ticks counted since the current question began. It drives both the progress bar and the
     * time-out check in onTick.
     */
    private int elapsedSeconds = 0;
    private TextView levelText;
    /**
     * Level number from the "level" intent extra. It is shown in levelText and passed to every
     * result dialog.
     */
    int level;

    /**
     * Key string last passed to a database query in updateQuestionText.
     */
    String currentValue;
    Context context = this;
    /**
     * Both helpers point at the app's files directory. onCreate calls createIfMissing only on
     * answerDbHelper, and every query in this class goes through dbHelper.
     */
    AssetDatabaseHelper dbHelper;
    AssetDatabaseHelper answerDbHelper;

    /**
     * Rows returned for currentValue. Only row 0 is shown, and its answer is what every option tap
     * compares against.
     */
    ArrayList<Question> questions = new ArrayList<>();
    /**
     * Sound stream ids that each option tap stops in MainActivity.soundPool before scoring.
     */
    int soundStreamId;
    int altSoundStreamId;
    /**
     * Counts wrong taps on the current question through options two to four, which do not score at
     * once. After one, a later right tap scores as wrong. prepareNextQuestion sets it back to 0.
     * It is separate from LevelResultState.wrongCount.
     */
    int wrongCount = 0;
    /**
     * Banner ad placed in rel_ads. onDestroy destroys it.
     */
    AdView adView;
    RelativeLayout adContainer;
    Handler handler;

    /**
     * Sets up the round in a fixed order: window flags, layout and views, mode and reset of shared
     * state, level, fonts, databases, then timer, listeners and first question, and last the ads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and full screen must come before setContentView, because window features
        // cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This screen uses the activity_first_level layout. findViews must run after this call,
        // because lookups before it return null.
        setContentView(R.layout.activity_first_level);
        numberAdded = false;
        findViews();
        // Clearing every used-id list starts the no-repeat history over for this round, so keys
        // drawn in an earlier round can appear again.
        mode = LevelResultState.gameType;
        LevelResultState.usedAdditionIds.clear();
        LevelResultState.usedMathIds.clear();
        LevelResultState.usedDivisionIds.clear();
        LevelResultState.usedMultiplicationIds.clear();
        LevelResultState.usedSubtractionIds.clear();

        try {
            // With no extras, getExtras returns null and this call throws. The catch then leaves
            // level at 0 and levelText unchanged. Extras without a "level" key give 0 as well.
            level = getIntent().getExtras().getInt("level");
            levelText.setText("Level \n " + level);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The shared scores are reset so that the counts, and every check for 10, cover only this
        // round.
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        wrongCount = 0;
        handler = new Handler();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "KGCandyCaneStripe.ttf");
        labelOne.setTypeface(typeface);
        labelTwo.setTypeface(typeface);
        labelThree.setTypeface(typeface);
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "arialbd.ttf");
        optionOne.setTypeface(typeface2);
        optionTwo.setTypeface(typeface2);
        optionThree.setTypeface(typeface2);
        optionFour.setTypeface(typeface2);
        dbHelper = new AssetDatabaseHelper(this, getFilesDir().getAbsolutePath());
        answerDbHelper = new AssetDatabaseHelper(this, getFilesDir().getAbsolutePath());
        // An IOException here is only printed, and the round still starts.
        try {
            answerDbHelper.createIfMissing();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The timer starts before the first question loads. From here on each tick updates
        // timerText and the progress bar.
        countDownTimer.start();
        setClickListeners();
        // dotIndex is still 0 here, so prepareNextQuestion takes its else branch, marks dotOne and
        // loads the first question.
        prepareNextQuestion();
        adContainer = (RelativeLayout) findViewById(R.id.rel_ads);
        // Instantiate an AdView view
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // onResume runs right after onCreate, so at launch the interstitial is requested twice.
        MainApplication.getInstance().showInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        // Finishing lets onDestroy cancel the countdown. The fade transition set after this call
        // applies to this finish.
        finish();
        MainApplication.getInstance().showInterstitialAd();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * Binds every view field. It must run after setContentView and before any code touches one of
     * these fields.
     */
    private void findViews() {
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
        timerText = (TextView) findViewById(R.id.txt_timer);
        labelOne = (TextView) findViewById(R.id.txt3);
        labelTwo = (TextView) findViewById(R.id.txt4);
        labelThree = (TextView) findViewById(R.id.txt5);
        optionOne = (TextView) findViewById(R.id.txt8);
        optionTwo = (TextView) findViewById(R.id.txt9);
        optionThree = (TextView) findViewById(R.id.txt10);
        optionFour = (TextView) findViewById(R.id.txt11);
        nextButton = (ImageView) findViewById(R.id.btnnext);
        levelText = (TextView) findViewById(R.id.txtlvl);
        scoreText = (TextView) findViewById(R.id.txtscore);

    }

    /**
     * Stores one new value for mode 2 in usedSubtractionIds and redraws while the value duplicates an
     * earlier entry. numberAdded must be false on entry, and prepareNextQuestion resets it. This
     * method sets it to true whatever path it takes.
     */
    private void recordNumberMode2(int randomNumber) {
        if (!numberAdded) {
            // An empty list skips the duplicate check, and the value is added below.
            if (LevelResultState.usedSubtractionIds.size() != 0) {
                // At 45 entries the list is cleared and restarted with this value, so the
                // no-repeat rule covers at most 45 keys at a time.
                if (LevelResultState.usedSubtractionIds.size() == 45) {
                    LevelResultState.usedSubtractionIds.clear();
                    LevelResultState.usedSubtractionIds.add(randomNumber);
                } else {
                    if (!numberAdded) {
                        // A match draws a new value from 51 to 104 and recurses, and the inner
                        // call checks the whole list again. Once a call records a value it sets
                        // numberAdded, so the outer loops and adds do nothing more. Example: with
                        // 60 stored, drawing 60 leads to a redraw of 72, which the inner call
                        // adds.
                        for (int i = 0; i < LevelResultState.usedSubtractionIds.size(); i++) {
                            if (!numberAdded) {
                                if (LevelResultState.usedSubtractionIds.get(i).equals(randomNumber)) {  //compare list object

                                    randomNumber = random.nextInt(54) + 51;
                                    Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + randomNumber);
                                    recordNumberMode2(randomNumber);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + randomNumber);
            LevelResultState.usedSubtractionIds.add(randomNumber);
        }
        numberAdded = true;
        // On the second pass from prepareNextQuestion nothing is added, so this reads the value
        // recorded on the first pass.
        int l = LevelResultState.usedSubtractionIds.size();
        Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedSubtractionIds.get(l - 1)));

    }

    /**
     * Works like recordNumberMode2 but for mode 5, using usedMathIds and values 1 to 97. The
     * history resets at 80 of the 97 possible values.
     */
    private void recordNumberMode5(int randomNumber) {
        // A key already recorded for this question is kept, and this branch only logs.
        if (numberAdded) {
            Log.e(logTag, "openActivity1: added");
        } else if (LevelResultState.usedMathIds.size() != 0) {
            // At 80 entries the list is cleared and restarted with this value.
            if (LevelResultState.usedMathIds.size() == 80) {
                LevelResultState.usedMathIds.clear();
                LevelResultState.usedMathIds.add(randomNumber);
            } else {
                if (!numberAdded) {
                    for (int i = 0; i < LevelResultState.usedMathIds.size(); i++) {
                        if (!numberAdded) {
                            // A match draws again from 1 to 97 and recurses, as in
                            // recordNumberMode2. The inner call's numberAdded stops this loop and
                            // the add below.
                            if (LevelResultState.usedMathIds.get(i).equals(randomNumber)) {  //compare list object

                                randomNumber = random.nextInt(97) + 1;
                                Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + randomNumber);
                                recordNumberMode5(randomNumber);
                            }
                        }
                    }
                }
            }
        }
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + randomNumber);
            LevelResultState.usedMathIds.add(randomNumber);
        }
        numberAdded = true;
        int l = LevelResultState.usedMathIds.size();
        Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedMathIds.get(l - 1)));


    }

    /**
     * Works like recordNumberMode2 but for mode 1, using usedAdditionIds and values 51 to 109. The
     * history resets at 45 of the 59 possible values.
     */
    private void recordNumberMode1(int randomNumber) {
        if (!numberAdded) {
            if (LevelResultState.usedAdditionIds.size() != 0) {
                // At 45 entries the list is cleared and restarted with this value.
                if (LevelResultState.usedAdditionIds.size() == 45) {
                    LevelResultState.usedAdditionIds.clear();
                    LevelResultState.usedAdditionIds.add(randomNumber);
                } else {
                    if (!numberAdded) {
                        for (int i = 0; i < LevelResultState.usedAdditionIds.size(); i++) {
                            if (!numberAdded) {
                                // A match redraws from 51 to 109 and recurses. The inner call
                                // records the value and sets numberAdded, which makes this loop
                                // and the add below do nothing more.
                                if (LevelResultState.usedAdditionIds.get(i).equals(randomNumber)) {  //compare list object

                                    randomNumber = random.nextInt(59) + 51;
                                    recordNumberMode1(randomNumber);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + randomNumber);
            LevelResultState.usedAdditionIds.add(randomNumber);
        }
        numberAdded = true;
        int l = LevelResultState.usedAdditionIds.size();
        Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedAdditionIds.get(l - 1)));

    }


    /**
     * Loads the rows for the newest recorded key of the current mode and shows row 0. Any
     * exception is printed, and the views keep the previous question. That happens when no row
     * comes back for the key, or when a mode other than 1, 2 or 5 leaves the list empty, because
     * the first get(0) throws before any text is set.
     */
    private void updateQuestionText() {
        try {
            if (questions != null && questions.size() > 0) {
                questions.clear();
            }
            if (mode == 1) {
                // The key is the newest entry of usedAdditionIds, which recordNumberMode1 stored
                // just before this call.
                currentValue = String.valueOf(LevelResultState.usedAdditionIds.get(LevelResultState.usedAdditionIds.size() - 1));
                questions = dbHelper.getAdditionQuestions(currentValue);
                Log.e("VALUE5!!!!", "" + mode);
            }
            if (mode == 2) {
                // Mode 2 reads its key from usedSubtractionIds in the same way.
                currentValue = String.valueOf(LevelResultState.usedSubtractionIds.get(LevelResultState.usedSubtractionIds.size() - 1));
                questions = dbHelper.getSubtractionQuestions(currentValue);
                Log.e("VALUE2!!!!", "" + mode);
            }
            if (mode == 5) {
                Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedMathIds.get(LevelResultState.usedMathIds.size() - 1)));
                // Mode 5 keys are shifted before the query: 1 to 30 become 31 to 60, 32 to 97
                // become 218 to 283, and 31 is used as is. Example: 5 gives 35 and 40 gives 226.
                int questionId = LevelResultState.usedMathIds.get(LevelResultState.usedMathIds.size() - 1);
                if (questionId < 31) {
                    questionId = questionId + 30;
                } else if (questionId > 31 && questionId < 99) {
                    questionId = questionId + 186;
                }
                currentValue = String.valueOf(questionId);
                questions = dbHelper.getMathQuestions(currentValue);
                Log.e("VALUE1!!!!", "" + mode);
            }

            // Only row 0 is displayed. The option listeners compare against this same row's
            // answer.
            labelOne.setText("" + questions.get(0).getNumber1());
            labelTwo.setText("" + questions.get(0).getOperator());
            labelThree.setText("" + questions.get(0).getNumber2());
            optionOne.setText("" + questions.get(0).getOption1());
            optionTwo.setText("" + questions.get(0).getOption2());
            optionThree.setText("" + questions.get(0).getOption3());
            optionFour.setText("" + questions.get(0).getOption4());


            labelOne.setText("" + questions.get(0).getNumber1());
            labelTwo.setText("" + questions.get(0).getOperator());
            labelThree.setText("" + questions.get(0).getNumber2());
            optionOne.setText("" + questions.get(0).getOption1());
            optionTwo.setText("" + questions.get(0).getOption2());
            optionThree.setText("" + questions.get(0).getOption3());
            optionFour.setText("" + questions.get(0).getOption4());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the four scoring listeners and the next button. onCreate calls it once, after
     * starting the timer.
     */
    public void setClickListeners() {
        optionOne.setOnClickListener(new FirstOptionClickListener(this));
        optionTwo.setOnClickListener(new SecondOptionClickListener(this));
        optionThree.setOnClickListener(new ThirdOptionClickListener(this));
        optionFour.setOnClickListener(new FourthOptionClickListener(this));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scored count before this tap.
                dotIndex = LevelResultState.correctCount + LevelResultState.wrongCount;
                // A current question still unscored, where scored equals answeredCount minus 1,
                // counts as wrong before moving on. On the first question both branches do the
                // same thing. Example: on question 3 with 2 scored, the tap raises wrongCount by
                // one, so 3 are scored and answeredCount becomes 4.
                if (answeredCount == 1 && dotIndex == 0) {
                    answeredCount++;
                    LevelResultState.wrongCount++;
                } else {
                    if (answeredCount - 1 == dotIndex) {
                        LevelResultState.wrongCount++;
                        dotIndex = LevelResultState.correctCount + LevelResultState.wrongCount;
                    }
                    answeredCount++;
                }
                dotIndex = LevelResultState.correctCount + LevelResultState.wrongCount;
                // Ten scored questions end the round here instead of loading an eleventh.
                if (dotIndex == 10) {
                    countDownTimer.cancel();
                    LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                } else {
                    // Shows the new question number, such as "4/10".
                    scoreText.setText(answeredCount + "/10");
                    prepareNextQuestion();
                    countDownTimer.cancel();
                    // Each later question restarts the countdown from 70 seconds, like the first.
                    elapsedSeconds = 0;
                    // timeLimitMillis / 1000 is 70, so the bar and the shown seconds start over
                    // from the same limit as the first question.
                    secondsLeft = timeLimitMillis / 1000;
                    countDownTimer.start();
                }


            }
        });

    }

    /**
     * Marks the dot picked by dotIndex, resets the four options to their plain enabled look,
     * records a new key for the mode and loads the question. For dotIndex 1 to 9 this work runs
     * once. For any other value, the else branch does the same reset and load first. The second
     * pass then records nothing new, because numberAdded is already true, and reloads the same
     * key.
     */
    public void prepareNextQuestion() {
        ImageView dotImage = dotOne;
        // Clearing numberAdded lets the record method below store exactly one new key for this
        // question.
        numberAdded = false;
        // A new question, so earlier wrong taps no longer turn a right answer into a wrong score.
        wrongCount = 0;
        Log.e(logTag, "RandomNumberGenrate: tt :: " + dotIndex);
        // dotIndex is the scored count, so after the first question is scored dotOne is marked,
        // and after the ninth dotNine. A value of 0 keeps the default dotOne.
        if (dotIndex == 1) {
            dotImage = dotOne;
        } else if (dotIndex == 2) {
            dotImage = dotTwo;
        } else if (dotIndex == 3) {
            dotImage = dotThree;
        } else if (dotIndex == 4) {
            dotImage = dotFour;
        } else if (dotIndex == 5) {
            dotImage = dotFive;
        } else if (dotIndex == 6) {
            dotImage = dotSix;
        } else if (dotIndex == 7) {
            dotImage = dotSeven;
        } else if (dotIndex == 8) {
            dotImage = dotEight;
        } else if (dotIndex == 9) {
            dotImage = dotNine;
        } else {
            if (dotIndex == 10) {
                dotImage = dotTen;
            }
            // for the last or an out-of-range index the options are reset and a question is prepared before the dot is marked as well
            optionOne.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            optionThree.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            optionFour.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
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
                int randomNumber = random.nextInt(59) + 51;
                recordNumberMode1(randomNumber);
            }
            if (mode == 2) {
                random = new Random();
                int randomNumber = random.nextInt(54) + 51;
                recordNumberMode2(randomNumber);
            }
            if (mode == 5) {
                random = new Random();
                // Mode 5 keeps the drawn key in dotIndex. dotIndex therefore stops holding the
                // scored count until the next button recomputes it.
                dotIndex = random.nextInt(97) + 1;
                Log.e(logTag, "Random Number :");
                recordNumberMode5(dotIndex);
            }
            updateQuestionText();
        }
        dotImage.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
        optionOne.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        optionThree.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        optionFour.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        optionOne.setClickable(true);
        optionTwo.setClickable(true);
        optionThree.setClickable(true);
        optionFour.setClickable(true);
        optionOne.setEnabled(true);
        optionTwo.setEnabled(true);
        optionThree.setEnabled(true);
        optionFour.setEnabled(true);
        // Draw ranges: mode 1 uses 51 to 109, mode 2 uses 51 to 104 and mode 5 uses 1 to 97. A new
        // Random is made for each draw.
        if (mode == 1) {
            random = new Random();
            int randomNumber = random.nextInt(59) + 51;
            recordNumberMode1(randomNumber);
        }
        if (mode == 2) {
            random = new Random();
            int randomNumber = random.nextInt(54) + 51;
            recordNumberMode2(randomNumber);
        }
        if (mode == 5) {
            random = new Random();
            dotIndex = random.nextInt(97) + 1;
            Log.e(logTag, "Random Number :");
            recordNumberMode5(dotIndex);
        }
        // Reads the key recorded just above, so it must come after the record call.
        updateQuestionText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks, which would otherwise keep updating views and could show the
        // result dialog after the activity is gone.
        countDownTimer.cancel();
        adView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs after onCreate and on each return to the screen, so the interstitial is requested
        // each time.
        MainApplication.getInstance().showInterstitialAd();
    }

    /**
     * Writes value into the blank of the question, which is the first of labelOne or labelThree that
     * shows "?". labelTwo is never filled. With no "?" label nothing changes, so a second call for
     * the same question has no effect.
     */
    public void fillBlankLabel(String value) {
        // labelOne is checked first, so if both numbers show "?", only labelOne is filled.
        TextView label = (labelOne.getText().toString().contentEquals("?")) ? labelOne : (labelThree.getText().toString().contentEquals("?")) ? labelThree : null;
        if (label == null) {
            return;
        }
        label.setText(value);
    }

    /**
     * Calls prepareNextQuestion on the held activity when run.
     */
    class RefreshRunnable implements Runnable {
        final SecondLevelActivity activity;

        RefreshRunnable(SecondLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.prepareNextQuestion();
        }
    }


    /**
     * When run, shows the result dialog only if neither gameOver nor timerExpired is set. It reads
     * level and mode at the time it runs.
     */
    class DialogRunnable implements Runnable {
        final SecondLevelActivity activity;

        DialogRunnable(SecondLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (!activity.gameOver && !activity.timerExpired) {
                LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                Log.e("Tag", "Dialog1 :::::");
            }
        }
    }

    /**
     * Ticks once a second for up to 300 seconds. The 70-second limit per question comes from
     * counting ticks in elapsedSeconds and secondsLeft, so the 300 seconds only bound how long
     * ticks can continue. onCreate starts it, and the next button cancels and restarts it for each
     * question.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(300000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("CountDownTimer::", "onTick i--->" + elapsedSeconds);

            // timeLimitMillis / 1000 is 70, so from the 70th elapsed second all options are
            // disabled.
            if (elapsedSeconds >= timeLimitMillis / 1000) {
                timerText.setText("0");
                countDownTimer.cancel();
                optionOne.setClickable(false);
                optionTwo.setClickable(false);
                optionThree.setClickable(false);
                optionFour.setClickable(false);
                optionOne.setEnabled(false);
                optionTwo.setEnabled(false);
                optionThree.setEnabled(false);
                optionFour.setEnabled(false);
                // secondsLeft reaches 0 on the 70th tick. On the 71st tick this branch calls
                // onFinish, sets gameOver and shows the result dialog, which is how a time-out
                // ends the round.
                if (secondsLeft == 0) {
                    countDownTimer.onFinish();
                    gameOver = true;
                    LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                    return;
                }
            }


            elapsedSeconds += 1;
            // These values feed only the log line below. While elapsedSeconds stays under 1000,
            // currentsec is 1 and currentmin is 0.
            int currentsec = (elapsedSeconds + 1000) / 1000;
            int seconds = currentsec % 60;
            long currentmin = (elapsedSeconds + 1000) - seconds;
            currentmin = (currentmin / 1000) / 60;
            secondsLeft -= 1;
            Log.e("currentsec::: ", "minutes::" + currentmin + " seconds:::" + seconds);

            // Example: after 35 ticks, 35 * 100 / 70 gives 50 percent.
            progressBar.setProgress(((elapsedSeconds) * 100) / (timeLimitMillis / 1000));
            timerText.setText("" + String.valueOf(secondsLeft));


            // On the 70th tick this fills the bar, shows "0" and sets timerExpired, which makes
            // DialogRunnable skip. The dialog itself comes from the check at the top of onTick on
            // the next tick.
            if (secondsLeft == 0) {
                countDownTimer.onFinish();
                timerExpired = true;
                if (!timerExpired && !gameOver) {

                    LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                    timerExpired = false;
                }
            }
        }

        @Override
        public void onFinish() {
            timerText.setText("0");
            progressBar.setProgress(100);
        }
    };

    /**
     * First option. A right tap scores correct at once, unless a wrong option was tapped for this
     * question, when it scores wrong. A wrong tap scores wrong at once and locks all options.
     */
    class FirstOptionClickListener implements View.OnClickListener {
        final SecondLevelActivity activity;

        FirstOptionClickListener(SecondLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Sound still playing on either stored stream is stopped before the tap is scored.
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(activity.soundStreamId);
                MainActivity.soundPool.stop(activity.altSoundStreamId);
            }
            // A right answer counts only while no wrong tap has been made on this question through
            // options two to four.
            if (activity.optionOne.getText().toString().contentEquals(activity.questions.get(0).getAnswer()) && activity.wrongCount == 0) {
                LevelResultState.correctCount++;
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                // The tenth scored answer stops the countdown, marks dotTen, locks the options and
                // shows the result dialog. The lines after this block still run and fill the
                // blank.
                if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                    countDownTimer.cancel();
                    elapsedSeconds = 0;
                    secondsLeft = 60;
                    dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                    activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    activity.optionOne.setClickable(false);
                    activity.optionTwo.setClickable(false);
                    activity.optionThree.setClickable(false);
                    activity.optionFour.setClickable(false);
                    activity.optionOne.setEnabled(false);
                    activity.optionTwo.setEnabled(false);
                    activity.optionThree.setEnabled(false);
                    activity.optionFour.setEnabled(false);
                    LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);

                }

                // Writes the answer into the "?" label, then paints this option with ic_q and
                // locks all four.
                activity.fillBlankLabel(activity.questions.get(0).getAnswer());
                activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                activity.optionOne.setClickable(false);
                activity.optionTwo.setClickable(false);
                activity.optionThree.setClickable(false);
                activity.optionFour.setClickable(false);
                activity.optionOne.setEnabled(false);
                activity.optionTwo.setEnabled(false);
                activity.optionThree.setEnabled(false);
                activity.optionFour.setEnabled(false);
            } else {
                LevelResultState.wrongCount++;
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                // At the tenth scored answer the dialog is shown and the countdown cancelled
                // without filling the blank.
                if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                    dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                    activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    activity.optionOne.setClickable(false);
                    activity.optionTwo.setClickable(false);
                    activity.optionThree.setClickable(false);
                    activity.optionFour.setClickable(false);
                    activity.optionOne.setEnabled(false);
                    activity.optionTwo.setEnabled(false);
                    activity.optionThree.setEnabled(false);
                    activity.optionFour.setEnabled(false);
                    LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                    countDownTimer.cancel();
                    elapsedSeconds = 0;
                    secondsLeft = 60;

                } else {
                    // Otherwise the tapped value goes into the blank and this option gets ic_qq,
                    // while any option whose text equals the answer gets ic_q.
                    activity.fillBlankLabel(optionOne.getText().toString());
                    activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                    // This runs after the ic_qq line, so a right option tapped after an earlier
                    // wrong tap ends up painted ic_q.
                    if (optionOne.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                        activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (optionTwo.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                        activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (optionThree.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                        activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (optionFour.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                        activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    activity.optionOne.setClickable(false);
                    activity.optionTwo.setClickable(false);
                    activity.optionThree.setClickable(false);
                    activity.optionFour.setClickable(false);
                    activity.optionOne.setEnabled(false);
                    activity.optionTwo.setEnabled(false);
                    activity.optionThree.setEnabled(false);
                    activity.optionFour.setEnabled(false);

                }
            }
        }
    }

    /**
     * Second option. A right tap with no earlier wrong tap on this question scores correct, and a
     * right tap after one scores wrong. Below ten scored answers both fill the blank and lock all
     * options. At the tenth they mark dotTen and show the result dialog. A wrong tap scores
     * nothing yet: it raises the activity's wrongCount, locks only this option and shows which
     * option is right.
     */
    class SecondOptionClickListener implements View.OnClickListener {
        final SecondLevelActivity activity;

        SecondOptionClickListener(SecondLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(activity.soundStreamId);
                MainActivity.soundPool.stop(activity.altSoundStreamId);
            }
            if (activity.optionTwo.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                if (activity.wrongCount == 0) {
                    LevelResultState.correctCount++;
                    // At ten scored answers the round ends here. The blank is not filled, and the
                    // countdown is cancelled after the dialog is shown.
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                        activity.fillBlankLabel(activity.questions.get(0).getAnswer());
                        activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                    } else {
                        dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                        LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                        countDownTimer.cancel();
                        elapsedSeconds = 0;
                        secondsLeft = 60;
                    }
                } else {
                    // A right tap after an earlier wrong tap on this question scores wrong, but
                    // the blank still shows this right value.
                    LevelResultState.wrongCount++;
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                        activity.fillBlankLabel(optionTwo.getText().toString());
                        activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                        if (optionOne.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        if (optionTwo.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        if (optionThree.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        if (optionFour.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                    } else {
                        dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                        LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                        countDownTimer.cancel();
                        elapsedSeconds = 0;
                        secondsLeft = 60;
                    }
                }
            } else {
                // The question stays unscored until a later right tap, any tap on option one, or
                // the next button, each of which counts it as wrong.
                activity.wrongCount++;
                activity.optionTwo.setClickable(false);
                activity.optionTwo.setEnabled(false);
                activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                // The right option is highlighted while the other options stay enabled.
                if (optionOne.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionTwo.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionThree.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionFour.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
            }
        }
    }

    /**
     * Same scoring as SecondOptionClickListener, applied to the third option.
     */
    class ThirdOptionClickListener implements View.OnClickListener {
        final SecondLevelActivity activity;

        ThirdOptionClickListener(SecondLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(activity.soundStreamId);
                MainActivity.soundPool.stop(activity.altSoundStreamId);
            }
            // The answer is matched as text, so any option whose text equals the answer string
            // counts as right.
            if (activity.optionThree.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                if (activity.wrongCount == 0) {
                    LevelResultState.correctCount++;
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                        activity.fillBlankLabel(activity.questions.get(0).getAnswer());
                        Log.d("Tag", "On Click : ");
                        activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                    } else {
                        dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                        LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                        countDownTimer.cancel();
                        elapsedSeconds = 0;
                        secondsLeft = 60;
                    }
                } else {
                    // A right tap after an earlier wrong tap on this question scores wrong, as for
                    // option two.
                    LevelResultState.wrongCount++;
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                        activity.fillBlankLabel(optionThree.getText().toString());
                        activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                        if (optionOne.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        if (optionTwo.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        if (optionThree.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        if (optionFour.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                    } else {
                        dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                        LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                        countDownTimer.cancel();
                        elapsedSeconds = 0;
                        secondsLeft = 60;
                    }
                }
            } else {
                // As with option two, a wrong tap only disables this option and reveals the
                // answer. Scoring waits for a later tap or the next button.
                activity.wrongCount++;
                activity.optionThree.setClickable(false);
                activity.optionThree.setEnabled(false);
                activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                if (optionOne.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionTwo.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionThree.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionFour.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
            }
        }
    }

    /**
     * Same scoring as SecondOptionClickListener, applied to the fourth option.
     */
    class FourthOptionClickListener implements View.OnClickListener {
        final SecondLevelActivity activity;

        FourthOptionClickListener(SecondLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(activity.soundStreamId);
                MainActivity.soundPool.stop(activity.altSoundStreamId);
            }
            // Like the other options, the fourth option is compared as text with row 0's answer.
            if (activity.optionFour.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                if (activity.wrongCount == 0) {
                    LevelResultState.correctCount++;
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                        activity.fillBlankLabel(activity.questions.get(0).getAnswer());
                        Log.d("Tag", "On Click : ");
                        activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                    } else {
                        dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                        LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                        countDownTimer.cancel();
                        elapsedSeconds = 0;
                        secondsLeft = 60;
                    }
                } else {
                    // A right tap after an earlier wrong tap on this question scores wrong and
                    // writes this value into the blank.
                    LevelResultState.wrongCount++;
                    if (LevelResultState.correctCount + LevelResultState.wrongCount != 10) {
                        activity.fillBlankLabel(optionFour.getText().toString());
                        activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                        if (optionOne.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        if (optionTwo.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        if (optionThree.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        if (optionFour.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                            activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        }
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                    } else {
                        dotTen.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        activity.optionOne.setClickable(false);
                        activity.optionTwo.setClickable(false);
                        activity.optionThree.setClickable(false);
                        activity.optionFour.setClickable(false);
                        activity.optionOne.setEnabled(false);
                        activity.optionTwo.setEnabled(false);
                        activity.optionThree.setEnabled(false);
                        activity.optionFour.setEnabled(false);
                        LevelResultState.showResultDialog(context, level, 2, SecondLevelActivity.this, mode);
                        countDownTimer.cancel();
                        elapsedSeconds = 0;
                        secondsLeft = 60;
                    }
                }
            } else {
                // A wrong tap disables only this option and reveals the answer, leaving scoring to
                // a later tap or the next button.
                activity.wrongCount++;
                activity.optionFour.setClickable(false);
                activity.optionFour.setEnabled(false);
                activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                if (optionOne.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionOne.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionTwo.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionTwo.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionThree.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionThree.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (optionFour.getText().toString().contentEquals(activity.questions.get(0).getAnswer())) {
                    activity.optionFour.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
            }
        }
    }


}
