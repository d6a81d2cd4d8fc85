/*
 * Runs a timed quiz screen. onCreate resets the shared counters and drawn-id lists in
 * LevelResultState, opens the asset-backed question database, starts the countdown and calls
 * newRound. newRound draws a question id for the current mode, and loadQuestions fills the three
 * question texts and four option texts from element 0 of the query result. Tapping an option
 * compares its text with the answer, raises correctCount only for a first-try right pick, paints
 * the right option and locks all four. The next button charges an unsettled question as wrong,
 * then either opens the result dialog at ten settled questions or starts the next round and
 * restarts the timer.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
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

/**
 * Plays one level of ten four-choice questions, with a 60-second limit per question. Scores and
 * the drawn question ids live in static fields of LevelResultState, so other screens share them;
 * onCreate clears them on every visit. mode is read from LevelResultState.gameType and picks both
 * the id list and the repository query.
 */
public class ThirdLevelActivity extends AppCompatActivity {
    /**
     * Passed to MainActivity.soundPool.stop at the start of every option handler. No code in this
     * class assigns them.
     */
    static int correctSoundId;
    static int wrongSoundId;
    /**
     * Tag for most Log.e calls here; other calls use literal tags such as "TAG", "level" or
     * "data_list".
     */
    public static String logTag = "TAG";
    /**
     * Ten progress dots and the next button image. newRound paints one dot green per round. The
     * option handlers paint dotImage10 when the tenth question is settled.
     */
    ImageView dotImage1, dotImage2, dotImage3, dotImage4, dotImage5, dotImage6, dotImage7, dotImage8, dotImage9, dotImage10, nextButton;
    /**
     * Settled-question count, correctCount + wrongCount, written by the next button before it
     * calls newRound. newRound uses it to choose the dot to paint. In mode 5, the else branch of
     * newRound overwrites it with the drawn id.
     */
    int dotIndex;
    /**
     * questionText1 and questionText3 hold the two operands and questionText2 the operator.
     * showAnswer writes the answer into whichever operand shows "?". timerText shows the seconds
     * left on the current question.
     */
    TextView questionText1, questionText2, questionText3, timerText;
    /**
     * The four choices, filled from getOption1 to getOption4 of element 0. Each has its own click
     * handler, and every handler locks all four after a single pick.
     */
    TextView optionText1, optionText2, optionText3, optionText4;
    /**
     * Set to elapsedSeconds * 100 / 60 on each tick, so 30 elapsed seconds give 50. onFinish sets
     * it to 100.
     */
    ProgressBar progressBar;
    /**
     * Banner created in onCreate, placed in adContainer (the rel_ads layout) and destroyed in
     * onDestroy.
     */
    AdView adView;
    RelativeLayout adContainer;
    /**
     * Set to this in the constructor and passed as the Context to every
     * LevelResultState.showResultDialog call.
     */
    Context activityContext;
    /**
     * Runs the per-mode question queries in loadQuestions. onCreate calls createIfMissing on it
     * before the first round, so the queries find the database in place.
     */
    AssetDatabaseHelper questionRepository;
    AssetDatabaseHelper backupRepository;
    /**
     * answeredCount is the 1-based number of the question on screen. It starts at 1, rises by one
     * on each next press and is shown as "answeredCount/10". timeLimitMillis is the per-question
     * limit, used as timeLimitMillis / 1000 = 60 seconds by onTick. level comes from the intent
     * extra and mode from LevelResultState.gameType.
     */
    int answeredCount, unusedCounter, timeLimitMillis, level, mode;
    /**
     * The id string last passed to a repository query. In mode 5 it is the drawn number after the
     * +117 shift applied to values above 30.
     */
    String currentId;
    /**
     * Result of the last query. Only element 0 is read, as the current question. Modes 1, 2 and 4
     * replace the list; modes 3 and 5 append to it after loadQuestions has emptied it.
     */
    ArrayList<Question> questions;
    /**
     * Count of wrong picks on the current question. A right pick counts as correct only while it
     * is 0. newRound and onCreate reset it.
     */
    int wrongAttempts = 0;
    /**
     * numberAdded allows one append per round: newRound clears it and the recordNumberMode
     * methods set it. FinishChecker opens the result dialog only when timedOut and timerExpired
     * are both set.
     */
    boolean timedOut, timerExpired, numberAdded;
    /**
     * Recreated in newRound before each draw. The recordNumberMode methods reuse it to redraw when
     * an id is already listed.
     */
    Random random;
    /**
     * Shows "Level" followed by level - 20, set once in onCreate.
     */
    private TextView levelText;
    /**
     * Shows "answeredCount/10", updated by the next button before each new round.
     */
    private TextView scoreText;
    private Runnable finishCheck = new FinishChecker(this);
    /**
     * Wraps newRound as a Runnable bound to this activity.
     */
    private Runnable nextRound = new NextRoundRunnable(this);
    /**
     * Seconds left on the current question, shown in timerText. Each tick lowers it by one while
     * elapsedSeconds rises by one. Every reset puts the two back to 60 and 0 together, so they
     * always sum to 60.
     */
    private int remainingSeconds = 60;
    /**
     * Seconds used on the current question. Once it reaches 60 (timeLimitMillis / 1000), the next
     * tick locks the options and opens the result dialog. The next button resets it to 0.
     */
    private int elapsedSeconds = 0;

    /**
     * Runs before onCreate, so no views exist yet; only plain fields are set. answeredCount starts
     * at 1 because the first question on screen is number 1. activityContext captures this for the
     * dialog calls.
     */
    public ThirdLevelActivity() {
        level = 0;

        unusedCounter = 0;
        timeLimitMillis = 60000;

        timedOut = false;
        timerExpired = false;
        numberAdded = false;

        activityContext = this;
        questions = new ArrayList<>();
        answeredCount = 1;
    }

    /**
     * Appends one id to LevelResultState.usedAdditionIds for mode 1 and avoids ids already in the
     * list. Ids come from 111..169, since nextInt(59) gives 0..58. When the id is already present,
     * a new one is drawn and the method recurses. The recursive call sets numberAdded, which ends
     * this loop and skips the append below, so only one id is added per call. Once the list holds
     * 45 entries it is cleared and a new cycle begins. 45 is below the 59 possible ids, so a free
     * id always exists. An empty list skips the duplicate check.
     */
    private void recordNumberMode1(int number) {
        if ((!this.numberAdded) && (LevelResultState.usedAdditionIds.size() != 0)) {
            if (LevelResultState.usedAdditionIds.size() == 45) {
                LevelResultState.usedAdditionIds.clear();
                LevelResultState.usedAdditionIds.add(number);
            } else if (!this.numberAdded) {
                int i = 0;
                while ((i < LevelResultState.usedAdditionIds.size()) && (!this.numberAdded)) {
                    if (LevelResultState.usedAdditionIds.get(i).equals(number)) {
                        // Example: 115 is already listed and 115 was drawn. If nextInt returns 20,
                        // the redraw is 131, and the recursive call checks 131 against the whole
                        // list from index 0.
                        int offset = this.random.nextInt(59);
                        number = offset + 111;
                        recordNumberMode1(number);
                    }
                    i+=1;
                }
            }
        }
        if (!this.numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + number);
            LevelResultState.usedAdditionIds.add(number);
        }
        // Set even when nothing was appended. A second call in the same round, as newRound makes
        // in its else branch, therefore only logs.
        this.numberAdded = true;
        number = LevelResultState.usedAdditionIds.size();
        Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedAdditionIds.get(number - 1)));
    }

    /**
     * Same scheme for LevelResultState.usedMathIds in mode 5. Ids are 1..97 (nextInt(97) + 1)
     * and the list is cleared after 80 entries, which leaves at least 17 unused ids for redraws.
     * If numberAdded is already set, this method only logs.
     */
    private void recordNumberMode5(int number) {
        if (this.numberAdded) {
            Log.e(logTag, "openActivity1: added");
        } else if (LevelResultState.usedMathIds.size() != 0) {
            if (LevelResultState.usedMathIds.size() == 80) {
                LevelResultState.usedMathIds.clear();
                LevelResultState.usedMathIds.add(number);
            } else if (!this.numberAdded) {
                int i = 0;
                while ((i < LevelResultState.usedMathIds.size()) && (!this.numberAdded)) {
                    if (LevelResultState.usedMathIds.get(i).equals(number)) {
                        // Example: 40 is drawn while 40 is listed. If nextInt(97) returns 11, the
                        // redraw is 12, checked again from the start of the list by the recursive
                        // call.
                        int offset = this.random.nextInt(97);
                        number = offset + 1;
                        Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + number);
                        recordNumberMode5(number);
                    }
                    i+=1;
                }
            }
        }
        if (!this.numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + number);
            LevelResultState.usedMathIds.add(number);
        }
        this.numberAdded = true;
        number = LevelResultState.usedMathIds.size();
        Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedMathIds.get(number - 1)));
    }

    /**
     * Looks up every view the screen uses in the activity_first_level layout. It must run after
     * setContentView, since findViewById searches the inflated content, and before any method that
     * reads these fields.
     */
    private void bindViews() {
        this.progressBar = this.findViewById(R.id.progressbar);
        this.dotImage1 = this.findViewById(R.id.img1);
        this.dotImage2 = findViewById(R.id.img2);
        this.dotImage3 = findViewById(R.id.img3);
        this.dotImage4 = findViewById(R.id.img4);
        this.dotImage5 = findViewById(R.id.img5);
        this.dotImage6 = findViewById(R.id.img6);
        this.dotImage7 = findViewById(R.id.img7);
        this.dotImage8 = findViewById(R.id.img8);
        this.dotImage9 = findViewById(R.id.img9);
        this.dotImage10 = findViewById(R.id.img10);
        timerText = findViewById(R.id.txt_timer);
        this.questionText1 = this.findViewById(R.id.txt3);
        this.questionText2 = findViewById(R.id.txt4);
        this.questionText3 = findViewById(R.id.txt5);
        this.optionText1 = findViewById(R.id.txt8);
        this.optionText2 = findViewById(R.id.txt9);
        this.optionText3 = findViewById(R.id.txt10);
        this.optionText4 = findViewById(R.id.txt11);
        this.nextButton = findViewById(R.id.btnnext);
        this.levelText = findViewById(R.id.txtlvl);
        this.scoreText = findViewById(R.id.txtscore);
    }

    /**
     * Same scheme for LevelResultState.usedSubtractionIds in mode 2. Ids are 106..155 (nextInt(50) +
     * 106) and the list is cleared after 45 entries, which leaves at least 5 unused ids for
     * redraws.
     */
    private void recordNumberMode2(int number) {
        if ((!this.numberAdded) && (LevelResultState.usedSubtractionIds.size() != 0)) {
            if (LevelResultState.usedSubtractionIds.size() == 45) {
                LevelResultState.usedSubtractionIds.clear();
                LevelResultState.usedSubtractionIds.add(number);
            } else if (!this.numberAdded) {
                int i = 0;
                while ((i < LevelResultState.usedSubtractionIds.size()) && (!this.numberAdded)) {
                    if (LevelResultState.usedSubtractionIds.get(i).equals(number)) {
                        // Offset 0 gives 106 and offset 49 gives 155, the two ends of the mode-2
                        // range.
                        int offset = this.random.nextInt(50);
                        number = offset + 106;
                        Log.e(logTag, "openActivity1: regenerate number randomTT >>>> " + number);
                        recordNumberMode2(number);
                    }
                    i+=1;
                }
            }
        }
        if (!this.numberAdded) {
            Log.e(logTag, "openActivity1: add number >>>>> " + number);
            LevelResultState.usedSubtractionIds.add(number);
        }
        this.numberAdded = true;
        number = LevelResultState.usedSubtractionIds.size();
        Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedSubtractionIds.get(number - 1)));
    }

    /**
     * Looks up the current question from the last id drawn for the mode and shows element 0 of the
     * result. Mode 1 reads usedAdditionIds, 2 usedSubtractionIds, 3 usedMultiplicationIds, 4 usedDivisionIds and 5
     * usedMathIds. Any exception, such as reading an empty list or an empty result, is caught
     * and printed; texts not yet set keep their old values.
     */
    private void loadQuestions() {
        try {
            // Emptying first matters for modes 3 and 5, which append to the list. Modes 1, 2 and 4
            // replace the reference anyway.
            if (questions != null && questions.size() > 0) {
                Log.e("data_list", "data_list is clear");
                questions.clear();
            }
            String param;
            if (mode == 1) {
                // The last entry is the id newRound drew for this round, turned into the string
                // the query takes.
                currentId = String.valueOf(LevelResultState.usedAdditionIds.get(LevelResultState.usedAdditionIds.size() - 1));
                Log.e("VALUE5!!!!", "" + mode);
                questions = questionRepository.getAdditionQuestions(currentId);
            } else if (mode == 2) {
                currentId = String.valueOf(LevelResultState.usedSubtractionIds.get(LevelResultState.usedSubtractionIds.size() - 1));
                Log.e("VALUE2!!!!", "" + mode);
                questions = questionRepository.getSubtractionQuestions(currentId);
            } else {
                // Modes 3 to 5, and any other mode value, land here. This block fills the texts
                // once, and the shared lines after it fill them again.
                if (mode == 3) {
                    int size = LevelResultState.usedMultiplicationIds.size();
                    Log.e("size", String.valueOf(size));
                    param = String.valueOf(LevelResultState.usedMultiplicationIds.get(size - 1));
                    currentId = param;
                    Log.e("id_Value", param);
                    Log.e("VALUE3!!!!", "" + mode);
                    questions.addAll(questionRepository.getMultiplicationQuestions(currentId));
                    Log.e("data_list", String.valueOf(questions.size()));
                } else if (mode == 4) {
                    currentId = String.valueOf(LevelResultState.usedDivisionIds.get(LevelResultState.usedDivisionIds.size() - 1));
                    Log.e("VALUE4!!!!", "" + mode);
                    questions = questionRepository.getDivisionQuestions(currentId);
                }
                if (mode == 5) {
                    int size = LevelResultState.usedMathIds.size();
                    int i = size - 1;
                    Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedMathIds.get(i)));
                    int questionNumber = LevelResultState.usedMathIds.get(i);
                    // Drawn ids 1 to 30 are used as they are, and 31 to 97 are shifted by 117 into
                    // 148 to 214. For example, 30 stays 30, 31 becomes 148 and 97 becomes 214.
                    if (questionNumber > 30) {
                        questionNumber += 117;
                    }
                    currentId = String.valueOf(questionNumber);
                    Log.e("VALUE1!!!!", "" + mode);
                    questions.addAll(questionRepository.getMathQuestions(currentId));
                }
                questionText1.setText("" + questions.get(0).getNumber1());
                questionText2.setText("" + questions.get(0).getOperator());
                questionText3.setText("" + questions.get(0).getNumber2());
                optionText1.setText("" + questions.get(0).getOption1());
                optionText2.setText("" + questions.get(0).getOption2());
                optionText3.setText("" + questions.get(0).getOption3());
                optionText4.setText("" + questions.get(0).getOption4());
            }
            // Mode 5 reaches this block after the one above, so the same query result is appended
            // a second time. Element 0 stays the same, so the texts set below match those already
            // shown.
            if (mode == 5) {
                int size = LevelResultState.usedMathIds.size();
                int i = size - 1;
                Log.e(logTag, "onCreate: list: " + String.valueOf(LevelResultState.usedMathIds.get(i)));
                int questionNumber = LevelResultState.usedMathIds.get(i);
                if (questionNumber > 30) {
                    questionNumber += 117;
                }
                currentId = String.valueOf(questionNumber);
                Log.e("VALUE1!!!!", "" + mode);
                questions.addAll(questionRepository.getMathQuestions(currentId));
            }
            // For modes 1 and 2 this is the only place the texts are set. The option handlers
            // compare the shown text with getAnswer using contentEquals, so a stored option and
            // its answer must print identically once turned into a string here.
            questionText1.setText("" + questions.get(0).getNumber1());
            questionText2.setText("" + questions.get(0).getOperator());
            questionText3.setText("" + questions.get(0).getNumber2());
            optionText1.setText("" + questions.get(0).getOption1());
            optionText2.setText("" + questions.get(0).getOption2());
            optionText3.setText("" + questions.get(0).getOption3());
            optionText4.setText("" + questions.get(0).getOption4());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches one handler per option and one to the next button. It must run after bindViews, as
     * onCreate does, since every handler reads the view fields. Option one uses the named
     * OptionOneClickListener class; the other three are inline with the same logic.
     */
    public void setClickListeners() {
        this.optionText1.setOnClickListener(new OptionOneClickListener(this));

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            // Settles the current question, then ends the level or moves on. A question counts as
            // settled once correctCount + wrongCount reaches answeredCount. An option pick settles
            // it only when right, so a wrong pick or no pick at all is charged here as wrong.
            @Override
            public void onClick(View v) {
                dotIndex = LevelResultState.correctCount + LevelResultState.wrongCount;
                // A press on the first question (answeredCount 1) with nothing settled charges it
                // as wrong.
                if (answeredCount == 1 && dotIndex == 0) {
                    answeredCount++;
                    LevelResultState.wrongCount++;
                } else {
                    // answeredCount - 1 equal to the settled count means the question on screen
                    // was not settled by a right pick. For example, on question 3 (answeredCount
                    // 3) with 2 settled, the press adds one wrong, making 3 settled.
                    if (answeredCount - 1 == dotIndex) {
                        LevelResultState.wrongCount++;
                        dotIndex = LevelResultState.correctCount + LevelResultState.wrongCount;
                    }
                    answeredCount++;
                }
                // Recounted so the end check below and the dot choice in newRound see the charge
                // just made. For example, after a right pick on question 1, dotIndex is 1,
                // answeredCount becomes 2 and the score reads 2/10.
                dotIndex = LevelResultState.correctCount + LevelResultState.wrongCount;
                // Only this button ends the level, once ten questions are settled, and stops the
                // timer. The option handlers stop the timer at ten but open no dialog.
                if (dotIndex == 10) {
                    countDownTimer.cancel();
                    LevelResultState.showResultDialog(activityContext, level, 3, ThirdLevelActivity.this, mode);
                } else {
                    // newRound runs before the timer restarts. elapsedSeconds and remainingSeconds
                    // are reset between cancel and start, so the first tick of the new question
                    // counts down from 60 again.
                    scoreText.setText(answeredCount + "/10");
                    newRound();
                    countDownTimer.cancel();
                    elapsedSeconds = 0;
                    remainingSeconds = 60;
                    countDownTimer.start();
                }
            }
        });
        // Same rules as option one. A match with getAnswer counts as correct only when there was
        // no earlier wrong pick this round. The answer is written into the "?" slot, the pick is
        // painted ic_q and all four options are locked.
        this.optionText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(correctSoundId);
                    MainActivity.soundPool.stop(wrongSoundId);
                }
                if (optionText2.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    if (wrongAttempts == 0) {
                        LevelResultState.correctCount++;
                        Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                        if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                            elapsedSeconds = 0;
                            remainingSeconds = 60;
                            countDownTimer.cancel();
                            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                            optionText2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                            optionText1.setClickable(false);
                            optionText2.setClickable(false);
                            optionText3.setClickable(false);
                            optionText4.setClickable(false);
                            optionText1.setEnabled(false);
                            optionText2.setEnabled(false);
                            optionText3.setEnabled(false);
                            optionText4.setEnabled(false);
                            Log.e("level", "level: " + level + "--VAlue--" + mode);
                            Log.e("Tag", "Dialog1 :::::");
                        }
                        showAnswer(questions.get(0).getAnswer());
                        optionText2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        optionText1.setClickable(false);
                        optionText2.setClickable(false);
                        optionText3.setClickable(false);
                        optionText4.setClickable(false);
                        optionText1.setEnabled(false);
                        optionText2.setEnabled(false);
                        optionText3.setEnabled(false);
                        optionText4.setEnabled(false);
                    } else {
                        // A right pick after an earlier wrong pick on the same question is counted
                        // as wrong, not correct.
                        LevelResultState.wrongCount++;
                        Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                        if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                            optionText2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                            optionText1.setClickable(false);
                            optionText2.setClickable(false);
                            optionText3.setClickable(false);
                            optionText4.setClickable(false);
                            optionText1.setEnabled(false);
                            optionText2.setEnabled(false);
                            optionText3.setEnabled(false);
                            optionText4.setEnabled(false);
                            Log.e("level", "level: " + level + "--VAlue--" + mode);
                            Log.e("Tag", "Dialog1 :::::");
                        }
                        Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                        showAnswer(questions.get(0).getAnswer());
                        optionText2.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        optionText1.setClickable(false);
                        optionText2.setClickable(false);
                        optionText3.setClickable(false);
                        optionText4.setClickable(false);
                        optionText1.setEnabled(false);
                        optionText2.setEnabled(false);
                        optionText3.setEnabled(false);
                        optionText4.setEnabled(false);
                    }
                    // Option two returns here, so a right pick does not reach the wrong-pick
                    // painting below.
                    return;
                }
                // Wrong pick: the chosen option turns ic_qq, the option holding the answer turns
                // ic_q, and no counter moves, since the next button charges the wrong later.
                // wrongAttempts rises so that any later right pick this round counts as wrong.
                optionText2.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                if (optionText1.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText1.setBackground(getResources().getDrawable(R.drawable.ic_q));

                if (optionText2.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText2.setBackground(getResources().getDrawable(R.drawable.ic_q));

                if (optionText3.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText3.setBackground(getResources().getDrawable(R.drawable.ic_q));

                if (optionText4.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                wrongAttempts++;
                optionText1.setClickable(false);
                optionText2.setClickable(false);
                optionText3.setClickable(false);
                optionText4.setClickable(false);
                optionText1.setEnabled(false);
                optionText2.setEnabled(false);
                optionText3.setEnabled(false);
                optionText4.setEnabled(false);
            }
        });
        // Same as option two, except that the right-pick branch has no return, so control
        // continues into the block below after it.
        this.optionText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(correctSoundId);
                    MainActivity.soundPool.stop(wrongSoundId);
                }
                if (optionText3.getText().toString().contentEquals(questions.get(0).getAnswer())) {

                    if (wrongAttempts == 0) {
                        LevelResultState.correctCount++;
                        Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                        if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                            countDownTimer.cancel();
                            elapsedSeconds = 0;
                            remainingSeconds = 60;
                            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                            optionText3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                            optionText1.setClickable(false);
                            optionText2.setClickable(false);
                            optionText3.setClickable(false);
                            optionText4.setClickable(false);
                            optionText1.setEnabled(false);
                            optionText2.setEnabled(false);
                            optionText3.setEnabled(false);
                            optionText4.setEnabled(false);
                            Log.e("level", "level: " + level + "--VAlue--" + mode);
                            Log.e("Tag", "Dialog1 :::::");
                        }
                        showAnswer(questions.get(0).getAnswer());
                        optionText3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        optionText1.setClickable(false);
                        optionText2.setClickable(false);
                        optionText3.setClickable(false);
                        optionText4.setClickable(false);
                        optionText1.setEnabled(false);
                        optionText2.setEnabled(false);
                        optionText3.setEnabled(false);
                        optionText4.setEnabled(false);
                    } else {
                        LevelResultState.wrongCount++;
                        Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                        if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                            optionText3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                            optionText1.setClickable(false);
                            optionText2.setClickable(false);
                            optionText3.setClickable(false);
                            optionText4.setClickable(false);
                            optionText1.setEnabled(false);
                            optionText2.setEnabled(false);
                            optionText3.setEnabled(false);
                            optionText4.setEnabled(false);
                            Log.e("level", "level: " + level + "--VAlue--" + mode);
                            Log.e("Tag", "Dialog1 :::::");
                        }
                        Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                        showAnswer(questions.get(0).getAnswer());
                        optionText3.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        optionText1.setClickable(false);
                        optionText2.setClickable(false);
                        optionText3.setClickable(false);
                        optionText4.setClickable(false);
                        optionText1.setEnabled(false);
                        optionText2.setEnabled(false);
                        optionText3.setEnabled(false);
                        optionText4.setEnabled(false);

                    }
                }
                // Also reached after a right pick on this option. The chosen option is painted
                // ic_qq and then repainted ic_q by the check below, since it holds the answer.
                // wrongAttempts also rises; newRound resets it before the next question.
                optionText3.setBackground(getResources().getDrawable(R.drawable.ic_qq));

                if (optionText1.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText1.setBackground(getResources().getDrawable(R.drawable.ic_q));

                if (optionText2.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText2.setBackground(getResources().getDrawable(R.drawable.ic_q));

                if (optionText3.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText3.setBackground(getResources().getDrawable(R.drawable.ic_q));

                if (optionText4.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                wrongAttempts++;
                optionText1.setClickable(false);
                optionText2.setClickable(false);
                optionText3.setClickable(false);
                optionText4.setClickable(false);
                optionText1.setEnabled(false);
                optionText2.setEnabled(false);
                optionText3.setEnabled(false);
                optionText4.setEnabled(false);
            }
        });
        // Same as option three. In its wrong-branch case at ten settled questions, it also resets
        // elapsedSeconds and remainingSeconds.
        this.optionText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MainActivity.soundPool != null) {
                    MainActivity.soundPool.stop(correctSoundId);
                    MainActivity.soundPool.stop(wrongSoundId);
                }
                if (optionText4.getText().toString().contentEquals(questions.get(0).getAnswer())) {
                    if (wrongAttempts == 0) {
                        LevelResultState.correctCount++;
                        Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                        if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                            countDownTimer.cancel();
                            elapsedSeconds = 0;
                            remainingSeconds = 60;
                            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                            optionText4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                            optionText1.setClickable(false);
                            optionText2.setClickable(false);
                            optionText3.setClickable(false);
                            optionText4.setClickable(false);
                            optionText1.setEnabled(false);
                            optionText2.setEnabled(false);
                            optionText3.setEnabled(false);
                            optionText4.setEnabled(false);
                            Log.e("level", "level: " + level + "--VAlue--" + mode);
                            Log.e("Tag", "Dialog1 :::::");
                        }
                        showAnswer(questions.get(0).getAnswer());
                        optionText4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        optionText1.setClickable(false);
                        optionText2.setClickable(false);
                        optionText3.setClickable(false);
                        optionText4.setClickable(false);
                        optionText1.setEnabled(false);
                        optionText2.setEnabled(false);
                        optionText3.setEnabled(false);
                        optionText4.setEnabled(false);
                    } else {
                        LevelResultState.wrongCount++;
                        Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                        if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                            dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                            optionText4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                            optionText1.setClickable(false);
                            optionText2.setClickable(false);
                            optionText3.setClickable(false);
                            optionText4.setClickable(false);
                            optionText1.setEnabled(false);
                            optionText2.setEnabled(false);
                            optionText3.setEnabled(false);
                            optionText4.setEnabled(false);
                            Log.e("level", "level: " + level + "--VAlue--" + mode);
                            Log.e("Tag", "Dialog1 :::::");
                            elapsedSeconds = 0;
                            remainingSeconds = 60;
                        }
                        Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                        showAnswer(questions.get(0).getAnswer());
                        optionText4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        optionText1.setClickable(false);
                        optionText2.setClickable(false);
                        optionText3.setClickable(false);
                        optionText4.setClickable(false);
                        optionText1.setEnabled(false);
                        optionText2.setEnabled(false);
                        optionText3.setEnabled(false);
                        optionText4.setEnabled(false);
                    }
                }
                // Reached after every pick on this option, right or wrong, so the answer's option
                // always ends painted ic_q.
                optionText4.setBackground(getResources().getDrawable(R.drawable.ic_qq));
                if (optionText1.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText1.setBackground(getResources().getDrawable(R.drawable.ic_q));

                if (optionText2.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText2.setBackground(getResources().getDrawable(R.drawable.ic_q));

                if (optionText3.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText3.setBackground(getResources().getDrawable(R.drawable.ic_q));

                if (optionText4.getText().toString().contentEquals(questions.get(0).getAnswer()))
                    optionText4.setBackground(getResources().getDrawable(R.drawable.ic_q));
                wrongAttempts++;
                optionText1.setClickable(false);
                optionText2.setClickable(false);
                optionText3.setClickable(false);
                optionText4.setClickable(false);
                optionText1.setEnabled(false);
                optionText2.setEnabled(false);
                optionText3.setEnabled(false);
                optionText4.setEnabled(false);
            }
        });
    }

    /**
     * Starts a question: clears numberAdded and wrongAttempts, colours the dot for dotIndex,
     * unlocks the options, draws a new id for modes 1, 2 and 5, and loads the question. Modes 3
     * and 4 draw nothing, so loadQuestions reads whatever is last in usedMultiplicationIds or usedDivisionIds.
     */
    public void newRound() {
        // dotImage1 is the default, so a dotIndex of 0 (the first round, called from onCreate)
        // paints the first dot.
        ImageView dotToMark = dotImage1;
        numberAdded = false;
        this.wrongAttempts = 0;
        Log.e(logTag, "RandomNumberGenrate: tt :: " + dotIndex);
        // dotIndex k from 1 to 9 selects dot k. Any other value, including 0 and 10, goes to the
        // else branch.
        int i = dotIndex;
        if (i == 1) {
            dotToMark = this.dotImage1;
        } else if (i == 2) {
            dotToMark = this.dotImage2;
        } else if (i == 3) {
            dotToMark = this.dotImage3;
        } else if (i == 4) {
            dotToMark = this.dotImage4;
        } else if (i == 5) {
            dotToMark = this.dotImage5;
        } else if (i == 6) {
            dotToMark = this.dotImage6;
        } else if (i == 7) {
            dotToMark = this.dotImage7;
        } else if (i == 8) {
            dotToMark = this.dotImage8;
        } else if (i == 9) {
            dotToMark = this.dotImage9;
        } else {
            // This branch resets, unlocks and loads once, and the shared code after it does the
            // same again. The second recordNumberMode call finds numberAdded set and appends
            // nothing, so both loadQuestions calls show the same id.
            if (i == 10) {
                dotToMark = this.dotImage10;
            }
            this.optionText1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            this.optionText2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            this.optionText3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
            this.optionText4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));

            this.optionText1.setClickable(true);
            this.optionText2.setClickable(true);
            this.optionText3.setClickable(true);
            this.optionText4.setClickable(true);
            this.optionText1.setEnabled(true);
            this.optionText2.setEnabled(true);
            this.optionText3.setEnabled(true);
            this.optionText4.setEnabled(true);
            if (mode == 1) {
                this.random = new Random();
                recordNumberMode1(this.random.nextInt(59) + 111);
            } else if (mode == 2) {
                this.random = new Random();
                recordNumberMode2(this.random.nextInt(50) + 106);
            } else if (mode == 5) {
                this.random = new Random();
                // Here the drawn value is stored in dotIndex itself before being recorded.
                // dotIndex no longer holds the settled count after this round starts; the next
                // button recomputes it before using it.
                int nextInt = this.random.nextInt(97);
                dotIndex = nextInt + 1;
                Log.e(logTag, "RandomNumberGenrate: randomTT:: " + dotIndex);
                recordNumberMode5(dotIndex);
            }
            loadQuestions();
        }
        // The dot is painted green when the round starts, not when its question is answered.
        dotToMark.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
        this.optionText1.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        this.optionText2.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        this.optionText3.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        this.optionText4.setBackground(getResources().getDrawable(R.drawable.ic_buttorn));
        this.optionText1.setClickable(true);
        this.optionText2.setClickable(true);
        this.optionText3.setClickable(true);
        this.optionText4.setClickable(true);
        this.optionText1.setEnabled(true);
        this.optionText2.setEnabled(true);
        this.optionText3.setEnabled(true);
        this.optionText4.setEnabled(true);
        // In rounds that took the else branch above, this draw is dropped because numberAdded is
        // already set. Otherwise it is the round's only draw.
        if (mode == 1) {
            this.random = new Random();
            recordNumberMode1(this.random.nextInt(59) + 111);
        } else if (mode == 2) {
            this.random = new Random();
            recordNumberMode2(this.random.nextInt(50) + 106);
        } else if (mode == 5) {
            this.random = new Random();
            recordNumberMode5(this.random.nextInt(97) + 1);
        }

        try {
            loadQuestions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The title feature must be requested before setContentView, and views are
     * bound before anything writes them. The shared lists and counters are cleared before the
     * first draw, the database is prepared before newRound queries it, and listeners are attached
     * after the first question is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_level);
        this.numberAdded = false;
        bindViews();
        getIntent();
        // The mode comes from the shared LevelResultState.gameType, not from the intent.
        mode = LevelResultState.gameType;
        Log.e("TAG", "VALUE :::" + mode);
        // All five lists are cleared on every visit, so the no-repeat cycles restart with each
        // level. Ids drawn on earlier visits can come up again.
        LevelResultState.usedMultiplicationIds.clear();
        LevelResultState.usedMathIds.clear();
        LevelResultState.usedAdditionIds.clear();
        LevelResultState.usedDivisionIds.clear();
        LevelResultState.usedSubtractionIds.clear();
        try {
            Log.e("level", "level: " + level);
            // A missing extras bundle throws here and is caught, leaving level at 0 from the
            // constructor. With level 21, the label reads "Level" and then 1 on the next line.
            level = this.getIntent().getExtras().getInt("level");
            int displayLevel = level - 20;
            this.levelText.setText("Level \n " + displayLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The counters are shared statics, so they must be zeroed here or the last level's score
        // would carry over.
        LevelResultState.correctCount = 0;
        LevelResultState.wrongCount = 0;
        this.wrongAttempts = 0;
        // Nunito bold is used for the question line and Arial bold for the options, both read from
        // the assets folder.
        Typeface questionTypeface = Typeface.createFromAsset(getAssets(), "Nunito-Bold.ttf");
        questionText1.setTypeface(questionTypeface);
        questionText2.setTypeface(questionTypeface);
        questionText3.setTypeface(questionTypeface);
        Typeface optionTypeface = Typeface.createFromAsset(getAssets(), "arialbd.ttf");
        optionText1.setTypeface(optionTypeface);
        optionText2.setTypeface(optionTypeface);
        optionText3.setTypeface(optionTypeface);
        optionText4.setTypeface(optionTypeface);

        // Both helpers point at the app's private files directory.
        this.backupRepository = new AssetDatabaseHelper(this, getFilesDir().getAbsolutePath());
        this.questionRepository = new AssetDatabaseHelper(this, getFilesDir().getAbsolutePath());
        try {
            // The constant-false throw gives the try block an IOException path, so the catch
            // compiles whatever createIfMissing declares. A failure is only printed.
            if (false) {
                throw new IOException();
            }
            questionRepository.createIfMissing();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The timer starts before newRound fills the screen. It was built on the main thread, so
        // its first tick is handled only after onCreate returns.
        countDownTimer.start();
        newRound();
        setClickListeners();
        // The banner uses the placement id from R.string.fb_banner at the 90-high size and loads
        // into the rel_ads container.
        adContainer = (RelativeLayout) findViewById(R.id.rel_ads);
        adView = new AdView(this, getString(R.string.fb_banner),
                AdSize.BANNER_HEIGHT_90);
        adContainer.addView(adView);
        adView.loadAd();

        // onResume also asks for an interstitial and follows onCreate, so a fresh start makes two
        // requests.
        MainApplication.getInstance().showInterstitialAd();
    }

    /**
     * finish runs first so the screen closes. The fade pair then replaces the default exit
     * animation.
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
        adView.destroy();
    }

    /**
     * Runs after onCreate and on every return to this screen, each time asking the application for
     * an interstitial.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
    }

    /**
     * The question shows one operand as "?". The answer replaces number1 if that shows "?",
     * otherwise number2 if that shows "?", and nothing changes if neither does. For example, "? +
     * 4" with answer 7 becomes "7 + 4".
     */
    public void showAnswer(String answer) {
        TextView textView;
        if (this.questionText1.getText().toString().contentEquals("?")) {
            textView = this.questionText1;
        } else {
            if (!this.questionText3.getText().toString().contentEquals("?")) {
                return;
            }
            textView = this.questionText3;
        }
        textView.setText(answer);
    }

    /**
     * Holds its own reference to the activity and reads both timer flags through it, so it works
     * on whichever activity it was built with.
     */
    class FinishChecker implements Runnable {
        final ThirdLevelActivity activity;

        FinishChecker(ThirdLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.timedOut && activity.timerExpired) {
                Log.e("level", "level: " + activity.level + "--VAlue--" + activity.mode);
                // Passes 3 as the third argument, as every result-dialog call in this class does,
                // along with the activity's level and mode.
                LevelResultState.showResultDialog(activity.activityContext, activity.level, 3, activity, activity.mode);
                Log.e("Tag", "Dialog1 :::::");
            }
        }
    }

    /**
     * Runnable that starts a new round on the activity it was given.
     */
    class NextRoundRunnable implements Runnable {
        final ThirdLevelActivity activity;

        NextRoundRunnable(ThirdLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.newRound();
        }
    }

    /**
     * Named handler for option one, with the same rules as the inline handlers for the other
     * options. It reads outer fields directly, except wrongAttempts, which it raises through
     * activity. That is the same object, since the field initializer passes this.
     */
    class OptionOneClickListener implements View.OnClickListener {
        final ThirdLevelActivity activity;

        OptionOneClickListener(ThirdLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (MainActivity.soundPool != null) {
                MainActivity.soundPool.stop(correctSoundId);
                MainActivity.soundPool.stop(wrongSoundId);
            }
            // Compares the shown text with getAnswer using contentEquals. A right pick with no
            // earlier wrong pick this round counts as correct.
            if (optionText1.getText().toString().contentEquals(questions.get(0).getAnswer()))
            {
                if (wrongAttempts == 0) {
                    LevelResultState.correctCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                        countDownTimer.cancel();
                        elapsedSeconds = 0;
                        remainingSeconds = 60;
                        dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        optionText1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        optionText1.setClickable(false);
                        optionText2.setClickable(false);
                        optionText3.setClickable(false);
                        optionText4.setClickable(false);
                        optionText1.setEnabled(false);
                        optionText2.setEnabled(false);
                        optionText3.setEnabled(false);
                        optionText4.setEnabled(false);
                        Log.e("level", "level: " + level + "--VAlue--" + mode);
                        Log.e("Tag", "Dialog1 :::::");
                    }
                    showAnswer(questions.get(0).getAnswer());
                    optionText1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    optionText1.setClickable(false);
                    optionText2.setClickable(false);
                    optionText3.setClickable(false);
                    optionText4.setClickable(false);
                    optionText1.setEnabled(false);
                    optionText2.setEnabled(false);
                    optionText3.setEnabled(false);
                    optionText4.setEnabled(false);
                } else {
                    LevelResultState.wrongCount++;
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    if (LevelResultState.correctCount + LevelResultState.wrongCount == 10) {
                        dotImage10.setImageDrawable(getResources().getDrawable(R.drawable.dots_green));
                        optionText1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                        optionText1.setClickable(false);
                        optionText2.setClickable(false);
                        optionText3.setClickable(false);
                        optionText4.setClickable(false);
                        optionText1.setEnabled(false);
                        optionText2.setEnabled(false);
                        optionText3.setEnabled(false);
                        optionText4.setEnabled(false);
                        Log.e("level", "level: " + level + "--VAlue--" + mode);
                        Log.e("Tag", "Dialog1 :::::");
                        elapsedSeconds = 0;
                        remainingSeconds = 60;
                    }
                    Log.e("TAG", "Total :::: " + LevelResultState.correctCount + LevelResultState.wrongCount);
                    showAnswer(questions.get(0).getAnswer());
                    optionText1.setBackground(getResources().getDrawable(R.drawable.ic_q));
                    optionText1.setClickable(false);
                    optionText2.setClickable(false);
                    optionText3.setClickable(false);
                    optionText4.setClickable(false);
                    optionText1.setEnabled(false);
                    optionText2.setEnabled(false);
                    optionText3.setEnabled(false);
                    optionText4.setEnabled(false);
                }
            }
            // Reached after every pick on this option, right or wrong, since the right-pick branch
            // has no return. The chosen option is painted ic_qq first and repainted ic_q if it
            // holds the answer.
            optionText1.setBackground(getResources().getDrawable(R.drawable.ic_qq));

            if (optionText1.getText().toString().contentEquals(questions.get(0).getAnswer()))
                optionText1.setBackground(getResources().getDrawable(R.drawable.ic_q));

            if (optionText2.getText().toString().contentEquals(questions.get(0).getAnswer()))
                optionText2.setBackground(getResources().getDrawable(R.drawable.ic_q));
            if (optionText3.getText().toString().contentEquals(questions.get(0).getAnswer()))
                optionText3.setBackground(getResources().getDrawable(R.drawable.ic_q));

            if (optionText4.getText().toString().contentEquals(questions.get(0).getAnswer()))
                optionText4.setBackground(getResources().getDrawable(R.drawable.ic_q));
            activity.wrongAttempts++;
            optionText1.setClickable(false);
            optionText2.setClickable(false);
            optionText3.setClickable(false);
            optionText4.setClickable(false);
            optionText1.setEnabled(false);
            optionText2.setEnabled(false);
            optionText3.setEnabled(false);
            optionText4.setEnabled(false);
        }
    }

    // Ticks once per second; each question gets timeLimitMillis before answers are locked
    public CountDownTimer countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {

        // Alias for the enclosing activity. The timer runs up to 5 minutes in 1-second ticks,
        // longer than the 60-second question limit, so question expiry is driven by the tick
        // counters rather than by the framework's own onFinish.
        final ThirdLevelActivity activity = ThirdLevelActivity.this;

        @Override
        public void onTick(long millisUntilFinished) {
            final int seconds;
            final long minutes;
            Log.e(logTag, "onTick: millisUntilFinished ::: " + millisUntilFinished / 1000);
            Log.e("CountDownTimer::", "onTick i--->" + elapsedSeconds);
            // elapsedSeconds and remainingSeconds move together from 0 and 60. When this holds,
            // remainingSeconds is 0, so the dialog branch below runs and the method returns before
            // counting further.
            if (elapsedSeconds >= timeLimitMillis / 1000) {
                activity.timerText.setText("" + 0);
                activity.countDownTimer.cancel();
                activity.optionText1.setClickable(false);
                activity.optionText2.setClickable(false);
                activity.optionText3.setClickable(false);
                activity.optionText4.setClickable(false);
                activity.optionText1.setEnabled(false);
                activity.optionText2.setEnabled(false);
                activity.optionText3.setEnabled(false);
                activity.optionText4.setEnabled(false);
                Log.e("TAG", "On Finished : ");
                if (remainingSeconds == 0){
                    // onFinish is called by hand here to show 0 and a full bar. The framework
                    // calls it by itself only after the 5-minute total.
                    countDownTimer.onFinish();
                    timedOut = true;
                    Log.e("level", "level: " + activity.level + "--VAlue--" + activity.mode);
                    LevelResultState.showResultDialog(activity.activityContext, level, 3, ThirdLevelActivity.this, mode);
                    return;
                }
            }
            elapsedSeconds++;
            // seconds and minutes feed only the log line below; the screen shows remainingSeconds.
            seconds = ((elapsedSeconds + 1000) / 1000 % 60);
            minutes = ((elapsedSeconds + 1000 - seconds) / 1000 / 60);
            remainingSeconds--;
            Log.e("currentsec::: ", "minutes::" + minutes + " seconds:::" + seconds);
            // Integer math: 1 elapsed second gives 100 / 60 = 1 percent, and 59 seconds give 5900
            // / 60 = 98 percent.
            progressBar.setProgress(((elapsedSeconds) * 100 / (timeLimitMillis / 1000)));
            Log.e("TAG", "Progress ::" + ((elapsedSeconds) * 100 / (timeLimitMillis / 1000)));
            Log.e(logTag, "onTick: TimerText :: " + (remainingSeconds));
            timerText.setText("" + String.valueOf(remainingSeconds));
            // Set when the countdown reaches 0. The dialog for this question opens on the
            // following tick, in the branch at the top of this method.
            if (remainingSeconds == 0) {
                countDownTimer.onFinish();
                timerExpired = true;
                if (timerExpired || timedOut) {
                } else {
                    Log.e("level", "level: " + activity.level + "--VAlue--" + activity.mode);
                    LevelResultState.showResultDialog(activity.activityContext, level, 3, ThirdLevelActivity.this, mode);
                    timerExpired = false;
                }
            }
        }

        @Override
        public void onFinish() {

            timerText.setText("0");
            progressBar.setProgress(100);
            Log.e(logTag, "onFinish: openCodeDialog ");
        }
    };
}
