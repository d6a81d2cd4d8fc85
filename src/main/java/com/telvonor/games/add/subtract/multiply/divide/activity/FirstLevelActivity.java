/*
 * Runs one ten-question arithmetic round. For each question it draws a random id for the current
 * game mode and records it in a used-id list on LevelResultState. It then loads that question's
 * row from the asset database into three equation slots and four option buttons. An option press
 * compares the button text with the row's answer, bumps the shared correct or wrong count, fills
 * the "?" slot, colours the buttons and locks all four until next is pressed. The next button
 * counts a skipped question as wrong, restarts the 60 s countdown and, once ten answers are
 * counted, opens the result dialog.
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

public class FirstLevelActivity extends AppCompatActivity {


    public static String logTag = "TAG";


    TextView timerText;

    /**
     * The three slots show number1, operator and number2 of the current row; fillAnswerSlot later
     * writes into whichever of the first or third reads "?". The four option views act as the
     * answer buttons.
     */
    TextView firstSlotText, secondSlotText, thirdSlotText, option1Button, option2Button, option3Button, option4Button;
    private TextView levelText, scoreText;
    /**
     * Ten progress dots, one per question, which nextQuestion turns green by answerCount, plus the
     * image that acts as the next button.
     */
    ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9, dot10, nextButton;

    ProgressBar progressBar;

    AdView adView;
    RelativeLayout adContainer;

    /**
     * Sum of LevelResultState.correctCount and wrongCount, refreshed only by the next button;
     * nextQuestion reads it to pick the dot, so at the first question it is still 0.
     */
    int answerCount;
    Handler handler;
    /**
     * Copied from LevelResultState.gameType in onCreate; values 1 to 5 choose which used-id list
     * and which database query loadOptions uses, while nextQuestion draws ids only for 1, 2 and 5.
     */
    int gameMode;
    Random random;
    int attempts = 0;
    static int correctSoundId;
    /**
     * Read from the "level" intent extra; if there are no extras the exception is caught and this
     * stays 0, and levelText keeps its layout text.
     */
    int level = 0;
    static int wrongSoundId;


    private Runnable finishCheckTask = new FinishCheckTask(this);

    int counter = 0;
    /**
     * Read as 60 seconds (60000 / 1000); onTick compares elapsedSeconds against it and scales the
     * progress bar by it.
     */
    int timeLimitMillis = 60000;
    /**
     * Set on the tick after time runs out, just before the result dialog opens; FinishCheckTask
     * needs both this and timeOut.
     */
    boolean timerExpired = false;
    /**
     * Set on the tick where secondsLeft first reaches 0, one tick before timerExpired.
     */
    boolean timeOut = false;
    /**
     * Shared stop flag for the recordNumberMode methods and their recursive redraws; nextQuestion
     * resets it before each draw. Without that reset the methods skip storing, the previous id
     * stays last in the list and loadOptions loads the same question again.
     */
    boolean numberAdded = false;


    private Runnable redrawTask = new RedrawTask(this);
    /**
     * Seconds shown in timerText; onTick lowers it by one per tick and the next button and the
     * tenth-answer handlers put it back to 60.
     */
    private int secondsLeft = 60;


    /**
     * The activity itself, handed to LevelResultState.showResultDialog as its context.
     */
    Context context = this;
    /**
     * Rows returned for the current id; only element 0 is used, as the question shown and as the
     * source of the answer every option handler compares against.
     */
    ArrayList<Question> currentOptions = new ArrayList<>();

    /**
     * The timer runs for 300 s with a 1 s tick, longer than the 60 s limit. The end of a question
     * is therefore found in onTick by counting elapsedSeconds, not by this timer reaching its own
     * end.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(300 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e(logTag, "onTick: millisUntilFinished ::: " + millisUntilFinished / 1000);
            Log.e("CountDownTimer::", "onTick i--->" + elapsedSeconds);
            // After a start, tick 1 moves elapsedSeconds to 1 and secondsLeft to 59. Tick 60
            // reaches 60 and 0, and tick 61 enters here. It shows 0, stops the timer and locks all
            // four options, so time running out on any question ends the round.
            if (elapsedSeconds >= timeLimitMillis / 1000) {
                timerText.setText("0");
                countDownTimer.cancel();
                option2Button.setClickable(false);
                option3Button.setClickable(false);
                option4Button.setClickable(false);
                option1Button.setClickable(false);
                option1Button.setEnabled(false);
                option2Button.setEnabled(false);
                option3Button.setEnabled(false);
                option4Button.setEnabled(false);
                Log.e("TAG", "On Finished : ");
                if (secondsLeft == 0) {
                    // Calling onFinish directly only repaints the timer text and the full bar; the
                    // cancel above is what stops further ticks.
                    countDownTimer.onFinish();
                    timerExpired = true;
                    if (timerExpired) {
                        Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                        // Opens the result dialog with the counts gathered so far, then returns so
                        // the counters below are not moved past the limit.
                        LevelResultState.showResultDialog(context, level, 1, FirstLevelActivity.this, gameMode);
                    }
                    return;
                }
            }
            elapsedSeconds++;

            int currentsec = ((elapsedSeconds + 1000) / 1000) % 60;
            long currentmin = (((elapsedSeconds + 1000) - currentsec) / 1000) / 60;
            secondsLeft--;

            Log.e("currentsec::: ", "minutes::" + currentmin + " seconds:::" + currentsec);
            // Integer percent of the limit used: elapsedSeconds 30 gives 30 * 100 / 60 = 50, 59
            // gives 98 and 60 gives 100.
            progressBar.setProgress((elapsedSeconds) * 100 / (timeLimitMillis / 1000));
            Log.e("TAG", "Progress ::" + (elapsedSeconds) * 100 / (timeLimitMillis / 1000));
            Log.e(logTag, "onTick: TimerText :: " + secondsLeft);
            timerText.setText("" + String.valueOf(secondsLeft));
            // On the tick where the count first hits 0 this only repaints through onFinish and
            // sets timeOut; the dialog opens on the following tick through the branch at the top.
            if (secondsLeft == 0) {
                countDownTimer.onFinish();
                timeOut = true;
                if (timeOut) {
                    if (timeOut == false && timerExpired == false) {
                        Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                            LevelResultState.showResultDialog(context, level, 1, FirstLevelActivity.this, gameMode);

                        timeOut = false;
                    }

                }
            }

        }

        @Override
        public void onFinish() {
            // Runs when the platform ends the 300 s timer and also when onTick calls it directly;
            // either way it shows 0 and a full bar.
            timerText.setText("0");
            progressBar.setProgress(100);
            Log.e(logTag, "onFinish: openCodeDialog ");
        }
    };
    /**
     * Seconds counted since the timer was last started. The anonymous timer above reads this field
     * only when a tick runs, after construction has set it, so its place below the timer does not
     * matter.
     */
    private int elapsedSeconds = 0;


    /**
     * 1-based number of the question on screen, shown as "n/10". The next button compares it with
     * answerCount to tell whether the current question was answered.
     */
    int questionNumber = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_level);
        numberAdded = false;

        // Views must be bound right after setContentView, since every later step here and in
        // nextQuestion writes to them.
        bindViews();
        gameMode = LevelResultState.gameType;
        Log.e("TAG", "VALUE :::" + gameMode);

        // The used-id lists are static on LevelResultState and would keep the ids of an earlier
        // round; clearing them lets this round draw from the full range again.
        LevelResultState.usedMultiplicationIds.clear();
        LevelResultState.usedMathIds.clear();
        LevelResultState.usedAdditionIds.clear();
        LevelResultState.usedDivisionIds.clear();
        LevelResultState.usedSubtractionIds.clear();
        try {
            Log.e("level", "level: " + level);
            level = getIntent().getExtras().getInt("level");
            levelText.setText("Level \n " + level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared tallies also outlive the activity, so they are zeroed here before the first
        // answer is counted.
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        attempts = 0;
        handler = new Handler();

        // Both typefaces load from the app's assets and apply only to the equation slots and the
        // option buttons.
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "Nunito-Bold.ttf");
        firstSlotText.setTypeface(tf1);
        secondSlotText.setTypeface(tf1);
        thirdSlotText.setTypeface(tf1);


        Typeface tf2 = Typeface.createFromAsset(getAssets(), "arialbd.ttf");
        option1Button.setTypeface(tf2);
        option2Button.setTypeface(tf2);
        option3Button.setTypeface(tf2);
        option4Button.setTypeface(tf2);


        // Both helpers are built on the app's files directory path; questions are read through
        // questionDatabase.
        secondaryDatabase = new AssetDatabaseHelper(this, getFilesDir().getAbsolutePath());
        questionDatabase = new AssetDatabaseHelper(this, getFilesDir().getAbsolutePath());
        try {
            // The local flag is always false, so createIfMissing runs on every create before the
            // first question is queried. An IOException is printed and start-up continues.
            boolean ifAvailable = false;
            if (!ifAvailable) {
                questionDatabase.createIfMissing();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The timer starts before the first question loads; both happen before the click listeners
        // are set, so the first question appears with the countdown already running.
        countDownTimer.start();
        nextQuestion();

        setClickListeners();

        MainApplication.getInstance().showInterstitialAd();

        // The banner is built from the fb_banner string resource, added to the rel_ads container
        // and loaded here; onDestroy releases it.
        adContainer = findViewById(R.id.rel_ads);
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);
        adContainer.addView(adView);
        adView.loadAd();
    }

    private void bindViews() {
        progressBar = findViewById(R.id.progressbar);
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
        firstSlotText = findViewById(R.id.txt3);
        secondSlotText = findViewById(R.id.txt4);
        thirdSlotText = findViewById(R.id.txt5);
        option1Button = findViewById(R.id.txt8);
        option2Button = findViewById(R.id.txt9);
        option3Button = findViewById(R.id.txt10);
        option4Button = findViewById(R.id.txt11);
        levelText = findViewById(R.id.txtlvl);
        scoreText = findViewById(R.id.txtscore);
        nextButton = findViewById(R.id.btnnext);
    }


    /**
     * Loads the next question when run by calling the enclosing activity's nextQuestion, so it
     * touches the same fields as a next-button press.
     */
    class RedrawTask implements Runnable {
        final FirstLevelActivity myActivity;

        RedrawTask(FirstLevelActivity myActivity) {
            this.myActivity = myActivity;
        }

        @Override
        public void run() {
            nextQuestion();

        }
    }

    // Stores a question id not used yet in this round, drawing again on repeats
    private void recordNumberMode1(int randomNumber) {
        // numberAdded ends the work once one id is stored. On a repeat the method calls itself
        // with a new draw. That inner call stores the id and sets numberAdded, which stops this
        // loop and skips the add below. Once 45 ids are stored, the list is emptied and starts
        // over from the current draw, so ids can come up again after that.
        if (!numberAdded && LevelResultState.usedAdditionIds.size() != 0) {
            // With an empty list the whole block is skipped and the draw below is stored as is,
            // which is the case for the first question of a round.
            if (LevelResultState.usedAdditionIds.size() == 45) {
                LevelResultState.usedAdditionIds.clear();
                LevelResultState.usedAdditionIds.add(randomNumber);
            } else {
                if (!numberAdded) {
                    for (int i = 0; i < LevelResultState.usedAdditionIds.size() && !numberAdded; i++) {
                        if (LevelResultState.usedAdditionIds.get(i).equals(randomNumber)) {
                            // nextInt(49) returns 0 to 48, so each redraw lies in 1 to 49, the
                            // same range nextQuestion uses for this mode.
                            randomNumber = random.nextInt(49) + 1;
                            recordNumberMode1(randomNumber);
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
        int length = LevelResultState.usedAdditionIds.size();
        // Reads back the last element, the id loadOptions will query; if numberAdded was already
        // true on entry this is still the previous question's id.
        Log.e(logTag, "onCreate: list: " + LevelResultState.usedAdditionIds.get(length - 1));


    }


    /**
     * Same draw-and-record scheme as mode 1, for the math list: the list is emptied and restarted
     * at 80 stored ids, and redraws use nextInt(97) + 1, giving 1 to 97.
     */
    private void recordNumberMode5(int randomNumber) {
        if (numberAdded) {
            Log.e(logTag, "openActivity1: added");
        } else {
            if (LevelResultState.usedMathIds.size() != 0) {
                // Reaching 80 entries empties the list and restarts it with the current draw, so
                // duplicates are possible from then on.
                if (LevelResultState.usedMathIds.size() == 80) {
                    LevelResultState.usedMathIds.clear();
                    LevelResultState.usedMathIds.add(randomNumber);
                } else {
                    if (!numberAdded) {
                        // The loop stops as soon as a recursive call has set numberAdded, so a
                        // frame whose draw was replaced does not also store its old value.
                        for (int i = 0; i < LevelResultState.usedMathIds.size() && !numberAdded; i++) {
                            if (LevelResultState.usedMathIds.get(i).equals(randomNumber)) {
                                randomNumber = random.nextInt(97) + 1;
                                Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + randomNumber);
                                recordNumberMode5(randomNumber);
                            }
                        }
                    }
                }
            }
        }
        // Only an id that has not been stored yet by this frame or a nested one is added, which
        // keeps one new entry per question.
        if (!numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + randomNumber);
            LevelResultState.usedMathIds.add(randomNumber);
        }
        numberAdded = true;
        int length = LevelResultState.usedMathIds.size();
        Log.e(logTag, "onCreate: list: " + LevelResultState.usedMathIds.get(length - 1));

    }

    /**
     * Same scheme as mode 1 for the subtraction list: empty at 45 entries and redraw in 1 to 49 on
     * a repeat, with numberAdded ending the recursion.
     */
    private void recordNumberMode2(int randomNumber) {
        if (!numberAdded && LevelResultState.usedSubtractionIds.size() != 0) {
            if (LevelResultState.usedSubtractionIds.size() == 45) {
                LevelResultState.usedSubtractionIds.clear();
                LevelResultState.usedSubtractionIds.add(randomNumber);
            } else {
                if (!numberAdded) {
                    // A match anywhere in the list triggers one recursive redraw, and the
                    // numberAdded check in the loop condition ends this scan once that redraw is
                    // stored.
                    for (int i = 0; i < LevelResultState.usedSubtractionIds.size() && !numberAdded; i++) {
                        if (LevelResultState.usedSubtractionIds.get(i).equals(randomNumber)) {
                            randomNumber = random.nextInt(49) + 1;
                            Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + randomNumber);
                            recordNumberMode2(randomNumber);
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
        int length = LevelResultState.usedSubtractionIds.size();
        // As in the other modes, the last entry read here is the id loadOptions turns into the
        // query.
        Log.e(logTag, "onCreate: list: " + LevelResultState.usedSubtractionIds.get(length - 1));


    }

    /**
     * The query id is always the last entry of the mode's used list, so a record call must come
     * first. The whole body sits in one try: if that list is empty or the query returns no rows, a
     * get call throws, the exception is printed and the views keep their previous texts.
     */
    private void loadOptions() {
        try {
            ArrayList<Question> data_list = new ArrayList<>();
            // For modes 3 and 5 rows are appended to this list instead of replacing it, so without
            // this clear element 0 would still be the previous question.
            if (currentOptions != null && currentOptions.size() > 0) {
                Log.e("data_list", "data_list is clear");
                currentOptions.clear();
            }
            if (gameMode == 1) {
                // The last recorded addition id, as a string, selects the addition row; the query
                // result replaces currentOptions.
                queryId = String.valueOf(LevelResultState.usedAdditionIds.get(LevelResultState.usedAdditionIds.size()-1));
                Log.e("VALUE5!!!!", "" + gameMode);

                currentOptions = questionDatabase.getAdditionQuestions(queryId);
            } else if (gameMode == 2) {
                queryId = String.valueOf(LevelResultState.usedSubtractionIds.get(LevelResultState.usedSubtractionIds.size()-1));
                Log.e("VALUE2!!!!", "" + gameMode);

                ArrayList<Question> data = currentOptions;
                currentOptions = questionDatabase.getSubtractionQuestions(queryId);


            } else if (gameMode == 3) {

                // Multiplication reads the last entry of its own used list and appends the query
                // rows to the cleared currentOptions.
                int size=LevelResultState.usedMultiplicationIds.size();
                Log.e("size",String.valueOf(size));
                final int lastIndex = LevelResultState.usedMultiplicationIds.size() - 1;
                queryId = String.valueOf(LevelResultState.usedMultiplicationIds.get(lastIndex));
                Log.e("id_Value", queryId);
                Log.e("VALUE3!!!!", "" + gameMode);
                currentOptions.addAll(questionDatabase.getMultiplicationQuestions(queryId));

                Log.e("data_list", String.valueOf(currentOptions.size()));


            } else if (gameMode == 4)
            {
                // Division works like addition, replacing currentOptions with the rows for the
                // last division id.
                queryId = String.valueOf(LevelResultState.usedDivisionIds.get(LevelResultState.usedDivisionIds.size()-1));
                Log.e("VALUE4!!!!", "" + gameMode);
                ArrayList<Question> data = currentOptions;

                currentOptions = questionDatabase.getDivisionQuestions(queryId);
            }

            // A separate if rather than part of the chain above; only mode 5 reaches it, since
            // modes 1 to 4 are matched there.
            if (gameMode == 5) {
                int lastIndex = LevelResultState.usedMathIds.size() - 1;
                Log.e(logTag, "onCreate: list: " + LevelResultState.usedMathIds.get(lastIndex));

                // ids above 30 are shifted by 117 before the lookup
                int id_final = LevelResultState.usedMathIds.get(lastIndex);
                // For example, a drawn 31 queries id 148, while 30 queries id 30 unchanged.
                queryId = String.valueOf((id_final > 30) ? id_final + 117 : id_final);

                Log.e("VALUE1!!!!", "" + gameMode);
                currentOptions.addAll(questionDatabase.getMathQuestions(queryId));
            }
            // Row 0 fills the equation and the four choices as strings; the "" + prefix turns
            // numeric getters into text as well.
            firstSlotText.setText("" + currentOptions.get(0).getNumber1());
            secondSlotText.setText("" + currentOptions.get(0).getOperator());
            thirdSlotText.setText("" + currentOptions.get(0).getNumber2());
            option1Button.setText("" + currentOptions.get(0).getOption1());
            option2Button.setText("" + currentOptions.get(0).getOption2());
            option3Button.setText("" + currentOptions.get(0).getOption3());
            option4Button.setText("" + currentOptions.get(0).getOption4());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in onCreate before the first question; every loadOptions query goes through it.
     */
    AssetDatabaseHelper questionDatabase;
    /**
     * Last id passed to the database, kept as a string between the used-list read and the query.
     */
    String queryId;
    AssetDatabaseHelper secondaryDatabase;

    /**
     * Must run after bindViews. Option 1 uses the named OptionClickListener class, while options 2
     * to 4 get anonymous listeners that run the same steps on their own button.
     */
    public void setClickListeners() {


        option1Button.setOnClickListener(new FirstLevelActivity.OptionClickListener(this));


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A counted answer raises correct or wrong by one, so this sum is the number of
                // questions answered or skipped so far.
                answerCount = LevelResultState.correctCount + LevelResultState.wrongCount;
                // Pressing next on question 1 with nothing answered counts one wrong answer and
                // moves on to question 2.
                if (questionNumber == 1 && answerCount == 0) {
                    questionNumber++;
                    LevelResultState.wrongCount++;
                } else {
                    // If only questionNumber - 1 answers exist, the current one was skipped. For
                    // example, question 3 with 2 answers adds a wrong answer, giving 3. An
                    // answered question 3 already gives 3, so nothing is added.
                    if ((questionNumber - 1) == answerCount) {
                        LevelResultState.wrongCount++;
                        answerCount = LevelResultState.correctCount + LevelResultState.wrongCount;
                    }
                    questionNumber++;
                }

                answerCount = LevelResultState.correctCount + LevelResultState.wrongCount;
                // On the tenth answer the option handlers lock the buttons and stop the timer. The
                // result dialog opens here, on the following press of next, and the timer stops.
                if (answerCount == 10) {
                    countDownTimer.cancel();
                    LevelResultState.showResultDialog(context, level, 1, FirstLevelActivity.this, gameMode);
                } else {

                    // Shows the new question number, loads it, then restarts the countdown from 60
                    // by cancelling, zeroing both counters and starting again.
                    scoreText.setText(questionNumber + "/" + 10);
                    nextQuestion();

                    countDownTimer.cancel();
                    elapsedSeconds = 0;
                    secondsLeft = 60;
                    countDownTimer.start();
                }
            }
        });
        option2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // soundPool is a static on MainActivity and may be null. Both stored stream ids
                // are stopped before the press is judged.
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(correctSoundId);
                    MainActivity.soundPool.stop(wrongSoundId);

                }
                // The answer is compared as text with contentEquals, so the button label must
                // match the row's answer string exactly.
                if ((option2Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer()))) {
                    LevelResultState.correctCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    // The tenth answer stops the countdown, marks the last dot and locks the
                    // options; the result dialog waits for the next press.
                    if ((LevelResultState.correctCount + LevelResultState.wrongCount == 10)) {
                        elapsedSeconds = 0;
                        secondsLeft = 60;
                        countDownTimer.cancel();
                        dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        option2Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        option1Button.setClickable(false);
                        option2Button.setClickable(false);
                        option3Button.setClickable(false);
                        option4Button.setClickable(false);
                        option1Button.setEnabled(false);
                        option2Button.setEnabled(false);
                        option3Button.setEnabled(false);
                        option4Button.setEnabled(false);

                        Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                        Log.e("Tag", "Dialog1 :::::");

                    }
                    // Writes the correct answer into the "?" slot, marks the pressed button with
                    // ic_q and locks all four, so only one answer is counted per question until
                    // nextQuestion re-enables them.
                    fillAnswerSlot(currentOptions.get(0).getAnswer());
                    option2Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1Button.setClickable(false);
                    option2Button.setClickable(false);
                    option3Button.setClickable(false);
                    option4Button.setClickable(false);
                    option1Button.setEnabled(false);
                    option2Button.setEnabled(false);
                    option3Button.setEnabled(false);
                    option4Button.setEnabled(false);
                } else {

                    // A wrong press still counts toward the ten, so the round ends after ten
                    // presses or skips in any mix.
                    LevelResultState.wrongCount++;

                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    if (((LevelResultState.correctCount + LevelResultState.wrongCount) == 10)) {
                        countDownTimer.cancel();
                        dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        option2Button.setBackground(getResources().getDrawable(R.drawable.ic_q));

                        option1Button.setClickable(false);
                        option2Button.setClickable(false);
                        option3Button.setClickable(false);
                        option4Button.setClickable(false);
                        option1Button.setEnabled(false);
                        option2Button.setEnabled(false);
                        option3Button.setEnabled(false);
                        option4Button.setEnabled(false);
                        Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                        Log.e("Tag", "Dialog1 :::::");

                    }
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    // The chosen wrong value goes into the "?" slot and the pressed button gets
                    // ic_qq. The checks below then give ic_q to whichever button holds the real
                    // answer.
                    fillAnswerSlot(option2Button.getText().toString());
                    option2Button.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                    if (option2Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option2Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option3Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option3Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option4Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option4Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option1Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option1Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    // Locks every option so a second press cannot change the counts for this
                    // question.
                    option1Button.setClickable(false);
                    option2Button.setClickable(false);
                    option3Button.setClickable(false);
                    option4Button.setClickable(false);
                    option1Button.setEnabled(false);
                    option2Button.setEnabled(false);
                    option3Button.setEnabled(false);
                    option4Button.setEnabled(false);

                }
            }
        });
        // Same judging steps as option 2, applied to the third button's text and background.
        option3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(correctSoundId);
                    MainActivity.soundPool.stop(wrongSoundId);

                }
                if (option3Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                    LevelResultState.correctCount++;

                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    // On the tenth answer the timer is cancelled and both counters reset, so the
                    // still-visible timer stops at its current value.
                    if (((LevelResultState.correctCount + LevelResultState.wrongCount) == 10)) {
                        countDownTimer.cancel();
                        elapsedSeconds = 0;
                        secondsLeft = 60;

                        dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        option3Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        option1Button.setClickable(false);
                        option2Button.setClickable(false);
                        option3Button.setClickable(false);
                        option4Button.setClickable(false);
                        option1Button.setEnabled(false);
                        option2Button.setEnabled(false);
                        option3Button.setEnabled(false);
                        option4Button.setEnabled(false);

                        Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                        Log.e("Tag", "Dialog1 :::::");


                    }
                    fillAnswerSlot(currentOptions.get(0).getAnswer());
                    option3Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1Button.setClickable(false);
                    option2Button.setClickable(false);
                    option3Button.setClickable(false);
                    option4Button.setClickable(false);
                    option1Button.setEnabled(false);
                    option2Button.setEnabled(false);
                    option3Button.setEnabled(false);
                    option4Button.setEnabled(false);

                } else {
                    LevelResultState.wrongCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    if (((LevelResultState.correctCount + LevelResultState.wrongCount) == 10)) {
                        countDownTimer.cancel();
                        dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        option3Button.setBackground(getResources().getDrawable(R.drawable.ic_q));

                        option1Button.setClickable(false);
                        option2Button.setClickable(false);
                        option3Button.setClickable(false);
                        option4Button.setClickable(false);
                        option1Button.setEnabled(false);
                        option2Button.setEnabled(false);
                        option3Button.setEnabled(false);
                        option4Button.setEnabled(false);
                        Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                        Log.e("Tag", "Dialog1 :::::");

                    }
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);

                    // A wrong choice shows in the equation next to the button highlights, so the
                    // wrong value and the correct button are both visible until next is pressed.
                    fillAnswerSlot(option3Button.getText().toString());
                    option3Button.setBackground(getResources().getDrawable(R.drawable.ic_qq));

                    if (option2Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option2Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option3Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option3Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option4Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option4Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option1Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option1Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }

                    option1Button.setClickable(false);
                    option2Button.setClickable(false);
                    option3Button.setClickable(false);
                    option4Button.setClickable(false);
                    option1Button.setEnabled(false);
                    option2Button.setEnabled(false);
                    option3Button.setEnabled(false);
                    option4Button.setEnabled(false);

                }
            }
        });
        // Same judging steps as option 2, applied to the fourth button.
        option4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(correctSoundId);
                    MainActivity.soundPool.stop(wrongSoundId);

                }
                if (option4Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {

                    LevelResultState.correctCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    if (((LevelResultState.correctCount + LevelResultState.wrongCount) == 10)) {
                        countDownTimer.cancel();
                        elapsedSeconds = 0;
                        secondsLeft = 60;

                        dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        option4Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        option1Button.setClickable(false);
                        option2Button.setClickable(false);
                        option3Button.setClickable(false);
                        option4Button.setClickable(false);
                        option1Button.setEnabled(false);
                        option2Button.setEnabled(false);
                        option3Button.setEnabled(false);
                        option4Button.setEnabled(false);
                        Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                        Log.e("Tag", "Dialog1 :::::");

                    }
                    // The slot gets the row's answer, which equals this button's text in this
                    // branch.
                    fillAnswerSlot(currentOptions.get(0).getAnswer());
                    option4Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    option1Button.setClickable(false);
                    option2Button.setClickable(false);
                    option3Button.setClickable(false);
                    option4Button.setClickable(false);
                    option1Button.setEnabled(false);
                    option2Button.setEnabled(false);
                    option3Button.setEnabled(false);
                    option4Button.setEnabled(false);

                } else {
                    LevelResultState.wrongCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    if (((LevelResultState.correctCount + LevelResultState.wrongCount) == 10)) {
                        countDownTimer.cancel();
                        dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        option4Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        option1Button.setClickable(false);
                        option2Button.setClickable(false);
                        option3Button.setClickable(false);
                        option4Button.setClickable(false);
                        option1Button.setEnabled(false);
                        option2Button.setEnabled(false);
                        option3Button.setEnabled(false);
                        option4Button.setEnabled(false);
                        Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                        Log.e("Tag", "Dialog1 :::::");

                        elapsedSeconds = 0;
                        secondsLeft = 60;
                    }
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    fillAnswerSlot(option4Button.getText().toString());
                    option4Button.setBackground(getResources().getDrawable(R.drawable.ic_qq));

                    // Each of the four buttons is checked, so exactly those whose label equals the
                    // answer get ic_q, whichever was pressed.
                    if (option2Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option2Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option3Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option3Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option4Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option4Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    if (option1Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                        option1Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    }
                    option1Button.setClickable(false);
                    option2Button.setClickable(false);
                    option3Button.setClickable(false);
                    option4Button.setClickable(false);
                    option1Button.setEnabled(false);
                    option2Button.setEnabled(false);
                    option3Button.setEnabled(false);
                    option4Button.setEnabled(false);

                }
            }
        });


    }


    /**
     * Listener for option 1 with the same steps as the other options; its body reads the enclosing
     * activity's fields directly, not through myActivity.
     */
    class OptionClickListener implements View.OnClickListener {
        final FirstLevelActivity myActivity;

        OptionClickListener(FirstLevelActivity myActivity) {
            this.myActivity = myActivity;
        }

        @Override
        public void onClick(View button) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(correctSoundId);
                MainActivity.soundPool.stop(wrongSoundId);

            }
            // The first button's label is compared with row 0's answer; a match raises the shared
            // correct count.
            if ((option1Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer()))) {
                LevelResultState.correctCount++;

                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                if ((LevelResultState.correctCount + LevelResultState.wrongCount == 10)) {
                    countDownTimer.cancel();
                    elapsedSeconds = 0;
                    secondsLeft = 60;
                    dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                    option1Button.setBackground(getResources().getDrawable(R.drawable.ic_q));

                    option1Button.setClickable(false);
                    option2Button.setClickable(false);
                    option3Button.setClickable(false);
                    option4Button.setClickable(false);
                    option1Button.setEnabled(false);
                    option2Button.setEnabled(false);
                    option3Button.setEnabled(false);
                    option4Button.setEnabled(false);
                    Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                    Log.e("Tag", "Dialog1 :::::");

                }


                fillAnswerSlot(currentOptions.get(0).getAnswer());
                option1Button.setBackground(getResources().getDrawable(R.drawable.ic_q));

                option1Button.setClickable(false);
                option2Button.setClickable(false);
                option3Button.setClickable(false);
                option4Button.setClickable(false);
                option1Button.setEnabled(false);
                option2Button.setEnabled(false);
                option3Button.setEnabled(false);
                option4Button.setEnabled(false);


            } else {

                LevelResultState.wrongCount++;
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                // Ten counted answers stop the timer and lock the options; the next button then
                // opens the result dialog.
                if (((LevelResultState.correctCount + LevelResultState.wrongCount) == 10)) {
                    countDownTimer.cancel();
                    dot10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));

                    option1Button.setBackground(getResources().getDrawable(R.drawable.ic_q));

                    option1Button.setClickable(false);
                    option2Button.setClickable(false);
                    option3Button.setClickable(false);
                    option4Button.setClickable(false);
                    option1Button.setEnabled(false);
                    option2Button.setEnabled(false);
                    option3Button.setEnabled(false);
                    option4Button.setEnabled(false);
                    Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                    Log.e("Tag", "Dialog1 :::::");

                    elapsedSeconds = 0;
                    secondsLeft = 60;
                }
                Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                // Shows the wrongly chosen value in the equation before the correct button is
                // highlighted below.
                fillAnswerSlot(option1Button.getText().toString());
                option1Button.setBackground(getResources().getDrawable(R.drawable.ic_qq));

                if (option2Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                    option2Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (option3Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                    option3Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (option4Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                    option4Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }
                if (option1Button.getText().toString().contentEquals(currentOptions.get(0).getAnswer())) {
                    option1Button.setBackground(getResources().getDrawable(R.drawable.ic_q));
                }


                option1Button.setClickable(false);
                option2Button.setClickable(false);
                option3Button.setClickable(false);
                option4Button.setClickable(false);
                option1Button.setEnabled(false);
                option2Button.setEnabled(false);
                option3Button.setEnabled(false);
                option4Button.setEnabled(false);


            }
        }

    }


    /**
     * Opens the result dialog only when both time-out flags are set, which onTick does across its
     * last two ticks of a question.
     */
    class FinishCheckTask implements Runnable {
        final FirstLevelActivity myActivity;

        FinishCheckTask(FirstLevelActivity myActivity) {
            this.myActivity = myActivity;
        }

        @Override
        public void run() {

            if (timerExpired && timeOut) {
                Log.e("level", "level: " + level + "--VAlue--" + gameMode);
                LevelResultState.showResultDialog(context, level, 1, FirstLevelActivity.this, gameMode);
                Log.e("Tag", "Dialog1 :::::");
            }
        }
    }


    public void nextQuestion() {
        ImageView dot = dot1;
        // Cleared before every draw so the record method below stores a fresh id; see numberAdded.
        numberAdded = false;
        attempts = 0;
        Log.e(logTag, "RandomNumberGenrate: tt :: " + answerCount);
        // answerCount 0, as on the first question, matches no branch and leaves dot1. A value n
        // from 1 to 10 colours dot n green, so dot1 is green from the start.
        if (answerCount == 1) {
            dot = dot1;
        } else if (answerCount == 2) {
            dot = dot2;
        } else if (answerCount == 3) {
            dot = dot3;
        } else if (answerCount == 4) {
            dot = dot4;
        } else if (answerCount == 5) {
            dot = dot5;
        } else if (answerCount == 6) {
            dot = dot6;
        } else if (answerCount == 7) {
            dot = dot7;
        } else if (answerCount == 8) {
            dot = dot8;
        } else if (answerCount == 9) {
            dot = dot9;
        } else if (answerCount == 10) {
            dot = dot10;
        }
        dot.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));

        // Resets every option background and re-enables all four, undoing the lock an answer
        // handler left on the previous question.
        option1Button.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        option2Button.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        option3Button.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        option4Button.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));

        option1Button.setClickable(true);
        option2Button.setClickable(true);
        option3Button.setClickable(true);
        option4Button.setClickable(true);
        option1Button.setEnabled(true);
        option2Button.setEnabled(true);
        option3Button.setEnabled(true);
        option4Button.setEnabled(true);
        int define;
        int randomNumber;


        // Each call builds a new Random. Modes 1 and 2 draw 1 to 49 and mode 5 draws 1 to 97, and
        // the draw is recorded before loadOptions reads the last list entry.
        if (gameMode == 1) {

            random = new Random();

            define = 49;


            randomNumber = random.nextInt(define) + 1;
            recordNumberMode1(randomNumber);
        } else if (gameMode == 2) {
            random = new Random();
            define = 49;

            randomNumber = random.nextInt(define) + 1;
            recordNumberMode2(randomNumber);
        } else if (gameMode == 5) {

            random = new Random();
            define = 97;

            randomNumber = random.nextInt(define) + 1;
            recordNumberMode5(randomNumber);

        }
        try {

            // loadOptions catches its own exceptions, so this outer catch only covers anything
            // thrown outside that try.
            loadOptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the round without showing the result dialog, shows an interstitial and fades out.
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
        // Stops the ticks, which would otherwise go on after back and open the result dialog for
        // the closed screen.
        countDownTimer.cancel();
        // Releases the banner AdView created and loaded in onCreate.
        adView.destroy();
    }

    /**
     * onResume also runs right after onCreate, so at launch showInterstitialAd is called from both
     * methods.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
    }

    /**
     * Checks the first slot before the third and never touches the middle operator slot. For "? +
     * 4" with value "3" the slot becomes "3 + 4"; if neither slot reads "?", nothing changes.
     */
    public void fillAnswerSlot(String value) {
        if (firstSlotText.getText().toString().contentEquals("?")) {


            firstSlotText.setText(value);

        } else if (thirdSlotText.getText().toString().contentEquals("?")) {


            thirdSlotText.setText(value);
        }
    }







}
