/*
 * Shows the level list for one addition mode, chosen by the "key" and "value" extras that
 * AdditionTrickActivity sends. onCreate stores the mode in LevelResultState.gameMode and clears
 * the shared used-question id sets. It also builds the 50 level items and, when key is 1, adds one
 * step-view step per level of that mode. Each onResume rebuilds the levels and fills the recycler.
 * Mode "1" shows all 50 levels; mode "2" shows a 20-level list. In both, step progress comes from
 * mode-specific preference keys. ProgressRunnable and ProgressUpdater form a worker-to-main-thread
 * pair that step progressValue up to 100 and copy it into progressBar.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.add.subtract.multiply.divide.adapter.AddLevelAdapter;
import com.telvonor.games.add.subtract.multiply.divide.adapter.AddLevelSecondAdapter;
import com.telvonor.games.add.subtract.multiply.divide.model.LevelItem;
import com.telvonor.games.add.subtract.multiply.divide.view.VerticalStepView;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.Locale;

public class AdditionLevelActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    /**
     * The full list of 50 levels. buildLevelList replaces it with a new list on every call.
     */
    ArrayList<LevelItem> levels;
    /**
     * The list handed to the recycler adapter. onResume clears and refills this same instance each
     * time before creating the adapter.
     */
    ArrayList<LevelItem> displayedLevels;
    /**
     * Scratch reference reused while building the lists; after a build it holds the last item
     * created.
     */
    LevelItem currentLevel;
    VerticalStepView stepView;
    ImageView backButton;
    AddLevelAdapter levelAdapter;
    AddLevelSecondAdapter secondLevelAdapter;
    TextView titleView;
    ImageView moreAppButton,blastButton;
    ProgressBar progressBar;
    int progressCounter = 0;
    /**
     * Counts from 0 to 100 inside ProgressRunnable and is read on the main thread by
     * ProgressUpdater.
     */
    int progressValue = 0;
    /**
     * Built during activity construction on the main thread, so runnables posted to it run there.
     */
    Handler handler = new Handler();
    Activity activity;
    /**
     * Completed-level count read from preferences in onResume and passed to the step view.
     */
    int completedLevels;
    /**
     * Value of the "key" extra, 0 when absent. Only 1 adds steps and fills the list.
     */
    int mode;
    /**
     * Value of the "value" extra. It is compared with "1" and "2" when mode is 1, so it must be
     * set in that case.
     */
    private String addMode;
    Boolean soundEnabled = true;

    private void initViews() {

        stepView = findViewById(R.id.step_view1);
        recyclerView = findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        moreAppButton = findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        LevelResultState.isAdsEnabled(getApplicationContext());

    }

    /**
     * Empties the five used-id sets in LevelResultState so questions picked in earlier play can
     * appear again. It also registers the back icon's listener, so it must run after initViews,
     * and without it the back icon does nothing.
     */
    private void clearSavedLists() {

        LevelResultState.usedMultiplicationIds.clear();
        LevelResultState.usedAdditionIds.clear();
        LevelResultState.usedSubtractionIds.clear();
        LevelResultState.usedDivisionIds.clear();
        LevelResultState.usedMathIds.clear();

        backButton.setOnClickListener(this);

    }


    private void buildShortLevelList() {
        // This does nothing unless displayedLevels already holds items. In onResume it has just
        // been filled from levels, so 50 items are replaced by 20.
        if (displayedLevels != null && displayedLevels.size() > 0) {
            displayedLevels.clear();
            for (int i = 1; i <= 20; i++) {

                // Pads single digits to match the ids of buildLevelList: i = 7 gives id "07", and
                // i = 12 gives "12". The title joins the Level string and the number with no space
                // between.
                if (i >= 0 && i <= 9) {
                    currentLevel = new LevelItem("0" + String.valueOf(i), getString(R.string.Level) + i);
                } else {
                    currentLevel = new LevelItem(Integer.toString(i), getString(R.string.Level) + i);
                }
                displayedLevels.add(currentLevel);

            }
        }

    }

    //builds the list of the 50 addition levels
    private void buildLevelList() {

        // Starts a new list on every call, so running it from both onCreate and onResume never
        // duplicates entries. Ids run "01" to "50"; each title is the Level string, a space and
        // the number.
        levels = new ArrayList<>();
        currentLevel = new LevelItem("01", getString(R.string.Level) + " 1");
        levels.add(currentLevel);

        currentLevel = new LevelItem("02", getString(R.string.Level) + " 2");
        levels.add(currentLevel);

        currentLevel = new LevelItem("03", getString(R.string.Level) + " 3");
        levels.add(currentLevel);

        currentLevel = new LevelItem("04", getString(R.string.Level) + " 4");
        levels.add(currentLevel);

        currentLevel = new LevelItem("05", getString(R.string.Level) + " 5");
        levels.add(currentLevel);

        currentLevel = new LevelItem("06", getString(R.string.Level) + " 6");
        levels.add(currentLevel);

        currentLevel = new LevelItem("07", getString(R.string.Level) + " 7");
        levels.add(currentLevel);

        currentLevel = new LevelItem("08", getString(R.string.Level) + " 8");
        levels.add(currentLevel);

        currentLevel = new LevelItem("09", getString(R.string.Level) + " 9");
        levels.add(currentLevel);

        currentLevel = new LevelItem("10", getString(R.string.Level) + " 10");
        levels.add(currentLevel);

        currentLevel = new LevelItem("11", getString(R.string.Level) + " 11");
        levels.add(currentLevel);

        currentLevel = new LevelItem("12", getString(R.string.Level) + " 12");
        levels.add(currentLevel);

        currentLevel = new LevelItem("13", getString(R.string.Level) + " 13");
        levels.add(currentLevel);

        currentLevel = new LevelItem("14", getString(R.string.Level) + " 14");
        levels.add(currentLevel);

        currentLevel = new LevelItem("15", getString(R.string.Level) + " 15");
        levels.add(currentLevel);

        currentLevel = new LevelItem("16", getString(R.string.Level) + " 16");
        levels.add(currentLevel);

        currentLevel = new LevelItem("17", getString(R.string.Level) + " 17");
        levels.add(currentLevel);

        currentLevel = new LevelItem("18", getString(R.string.Level) + " 18");
        levels.add(currentLevel);

        currentLevel = new LevelItem("19", getString(R.string.Level) + " 19");
        levels.add(currentLevel);

        currentLevel = new LevelItem("20", getString(R.string.Level) + " 20");
        levels.add(currentLevel);
        currentLevel = new LevelItem("21", getString(R.string.Level) + " 21");
        levels.add(currentLevel);
        currentLevel = new LevelItem("22", getString(R.string.Level) + " 22");
        levels.add(currentLevel);
        currentLevel = new LevelItem("23", getString(R.string.Level) + " 23");
        levels.add(currentLevel);
        currentLevel = new LevelItem("24", getString(R.string.Level) + " 24");
        levels.add(currentLevel);
        currentLevel = new LevelItem("25", getString(R.string.Level) + " 25");
        levels.add(currentLevel);
        currentLevel = new LevelItem("26", getString(R.string.Level) + " 26");
        levels.add(currentLevel);
        currentLevel = new LevelItem("27", getString(R.string.Level) + " 27");
        levels.add(currentLevel);
        currentLevel = new LevelItem("28", getString(R.string.Level) + " 28");
        levels.add(currentLevel);
        currentLevel = new LevelItem("29", getString(R.string.Level) + " 29");
        levels.add(currentLevel);
        currentLevel = new LevelItem("30", getString(R.string.Level) + " 30");
        levels.add(currentLevel);
        currentLevel = new LevelItem("31", getString(R.string.Level) + " 31");
        levels.add(currentLevel);
        currentLevel = new LevelItem("32", getString(R.string.Level) + " 32");
        levels.add(currentLevel);
        currentLevel = new LevelItem("33", getString(R.string.Level) + " 33");
        levels.add(currentLevel);
        currentLevel = new LevelItem("34", getString(R.string.Level) + " 34");
        levels.add(currentLevel);
        currentLevel = new LevelItem("35", getString(R.string.Level) + " 35");
        levels.add(currentLevel);
        currentLevel = new LevelItem("36", getString(R.string.Level) + " 36");
        levels.add(currentLevel);
        currentLevel = new LevelItem("37", getString(R.string.Level) + " 37");
        levels.add(currentLevel);
        currentLevel = new LevelItem("38", getString(R.string.Level) + " 38");
        levels.add(currentLevel);
        currentLevel = new LevelItem("39", getString(R.string.Level) + " 39");
        levels.add(currentLevel);
        currentLevel = new LevelItem("40", getString(R.string.Level) + " 40");
        levels.add(currentLevel);
        currentLevel = new LevelItem("41", getString(R.string.Level) + " 41");
        levels.add(currentLevel);
        currentLevel = new LevelItem("42", getString(R.string.Level) + " 42");
        levels.add(currentLevel);
        currentLevel = new LevelItem("43", getString(R.string.Level) + " 43");
        levels.add(currentLevel);
        currentLevel = new LevelItem("44", getString(R.string.Level) + " 44");
        levels.add(currentLevel);
        currentLevel = new LevelItem("45", getString(R.string.Level) + " 45");
        levels.add(currentLevel);
        currentLevel = new LevelItem("46", getString(R.string.Level) + " 46");
        levels.add(currentLevel);
        currentLevel = new LevelItem("47", getString(R.string.Level) + " 47");
        levels.add(currentLevel);
        currentLevel = new LevelItem("48", getString(R.string.Level) + " 48");
        levels.add(currentLevel);
        currentLevel = new LevelItem("49", getString(R.string.Level) + " 49");
        levels.add(currentLevel);
        currentLevel = new LevelItem("50", getString(R.string.Level) + " 50");
        levels.add(currentLevel);


    }

    @Override
    public void onBackPressed() {
        // Closes with the same fade used everywhere in this screen.
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon closes this screen with a fade; clearSavedLists registers this
            // listener.
            case R.id.iv_back:

                finish();
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // The language from LevelResultState applies to strings looked up afterwards, such as the
        // level titles and the Addition title.
        Locale locale = new Locale(LevelResultState.languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        this.activity = this;
        displayedLevels = new ArrayList<>();

        Intent intent = getIntent();
        // AdditionTrickActivity sends "key" as 1 and "value" as the addition mode, "1" or "2".
        mode = intent.getIntExtra("key", 0);
        addMode = intent.getStringExtra("value");
        // Overwrites the global game mode with the mode passed in, which may be null if the extra
        // is missing.
        LevelResultState.gameMode = addMode;
        Log.e("Addlevelactivity", "add_level: " + LevelResultState.gameMode);
        Log.e("Addlevelactivity", "level: " + addMode);
        Log.e("TAG", "VALUE :::" + mode);
        // With sound switched off, any stream still stored from the previous screen is stopped.
        if (!PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue)) {
            Log.e("Sound in Activity", "Sound is off");
            MainActivity.soundPool.stop(MainActivity.soundStreamId);
        }

        // Order matters: initViews finds the back icon and title, clearSavedLists registers the
        // back listener, and buildLevelList fills levels before the step count below reads its
        // size.
        initViews();
        clearSavedLists();
        buildLevelList();
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf"));
        new Thread(new ProgressRunnable(this));

        // Adds one step per level: mode "1" gets 50 steps from levels.size(), and mode "2" gets 20
        // to match buildShortLevelList. Steps are added only here, while onResume only moves the
        // progress.
        if (mode == 1) {


            if (addMode.equalsIgnoreCase("1")) {
                for (int i = 0; i < levels.size(); i++) {

                    stepView.addStep("") ;

                }

            } else if (addMode.equalsIgnoreCase("2")) {

                for (int i = 0; i < 20; i++) {
                    stepView.addStep("");
                }
            }

        }


    }


    //on resume method to call and display all changes on UI.
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds levels and clears displayedLevels on each resume, so the list and progress
        // reflect preferences changed while a level screen was open.
        buildLevelList();
        // Asks the application object to show an interstitial ad on every resume of this screen.
        MainApplication.getInstance().showInterstitialAd();
        displayedLevels.clear();
        if (LevelResultState.isAdsEnabled(getApplicationContext())) {
            if (soundEnabled) {
            }
        }
        if (mode == 1) {
            RecyclerView.Adapter adapter = null;
            for (int i = 0; i < levels.size(); i++) {
                displayedLevels.add(levels.get(i));
            }
            titleView.setText(getString(R.string.Addition));

            if (addMode.equalsIgnoreCase("1")) {

                // The first setProgress uses the "progress" preference with a default of 0. It is
                // then overwritten with the count read under "add completed level".
                stepView.setProgress(PreferenceStore.getIntPreferenceOr(this, "progress", 0));
                completedLevels = PreferenceStore.getIntPreference(this, "add completed level");

                Log.e("TAG", "ON RESUME SUB  :: " + completedLevels);
                stepView.setProgress(completedLevels);
                Log.e("TAG", "onResume1: " + displayedLevels.size());
                // Each resume creates a new adapter from the current displayedLevels, mode and
                // addMode, and sets a fresh vertical layout manager.
                levelAdapter = new AddLevelAdapter(displayedLevels, this, mode, addMode);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                adapter = levelAdapter;

            } else if (addMode.equalsIgnoreCase("2")) {
                // Replaces the 50 copied levels with the 20-level list. Mode "2" keeps its own
                // progress under keys ending in "_1".
                buildShortLevelList();
                stepView.setProgress(PreferenceStore.getIntPreferenceOr(this, "progress_1", 0));
                completedLevels = PreferenceStore.getIntPreference(this, "add completed level_1");
                Log.e("TAG", "ON RESUME SUB  :: " + completedLevels);
                stepView.setProgress(completedLevels);
                Log.e("TAG", "onResume2: " + displayedLevels.size());
                secondLevelAdapter = new AddLevelSecondAdapter(displayedLevels, this, mode, addMode);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                adapter = secondLevelAdapter;
            }
            // The adapter stays null if addMode is neither "1" nor "2".
            recyclerView.setAdapter(adapter);


        }


    }

    //progress method to display bar on screen
    class ProgressRunnable implements Runnable {
        /**
         * Raises activity.progressValue by one every 300 ms until it reaches 100, about 30 seconds
         * in total. After each step it posts a ProgressUpdater through the activity's handler, so
         * the bar changes on the main thread.
         */
        final AdditionLevelActivity activity;

        ProgressRunnable(AdditionLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // An interruption during the sleep is printed and the loop goes on to the next step,
            // so the count still reaches 100.
            while (activity.progressValue < 100) {
                activity.progressValue++;
                activity.handler.post(new ProgressUpdater(this));
                try {
                    //to slow down it so that we can see that progress is taking place
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }
        }


        /**
         * Runs on the handler's thread and copies the current progressValue into progressBar. The
         * value may already be higher than when this update was posted.
         */
        class ProgressUpdater implements Runnable {

            final ProgressRunnable runnable;

            ProgressUpdater(ProgressRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void run() {

                runnable.activity.progressBar.setProgress(runnable.activity.progressValue);
            }
        }

    }
}
