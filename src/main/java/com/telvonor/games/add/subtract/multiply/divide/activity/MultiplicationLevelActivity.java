/*
 * Shows ten levels for one multiplication or division table and how far the player has reached.
 * onCreate reads the mode ("key", 3 or 4), the table number ("mul") and a type string from the
 * intent, then builds ten level rows and ten steps on the step view. onResume rebuilds the rows,
 * reads the highest opened level for that mode and table from PreferenceStore, moves the step view
 * to it and attaches a LevelSelectAdapter given the mode and table. It uses MainActivity's static
 * soundPool and soundStreamId to stop the touch sound when sound is off.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.app.Activity;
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
import com.telvonor.games.add.subtract.multiply.divide.adapter.LevelSelectAdapter;
import com.telvonor.games.add.subtract.multiply.divide.model.LevelItem;
import com.telvonor.games.add.subtract.multiply.divide.view.VerticalStepView;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.Locale;

public class MultiplicationLevelActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    VerticalStepView stepView;
    LevelSelectAdapter adapter;
    TextView titleText;
    ProgressBar progressBar;
    /**
     * openedLevel is the stored level progress read in onResume; ProgressRunnable raises progress
     * from 0 to 100.
     */
    int counter = 0, progress = 0, openedLevel;
    ImageView backImage, moreAppImage, blastImage;
    /**
     * Created with the activity, so its posts run on the thread that built the activity.
     */
    Handler handler = new Handler();
    protected String type;
    Boolean flagged = true;
    /**
     * initLevels rebuilds levels, and onResume fills displayedLevels with a copy of it.
     */
    ArrayList<LevelItem> levels, displayedLevels;
    LevelItem currentLevel;
    int mode;
    /**
     * Table number from the "mul" extra, 0 when the extra is absent; it becomes the suffix of the
     * preference keys and is passed to the adapter.
     */
    private int mulValue;
    Activity activity;

    private void initViews() {
        stepView = findViewById(R.id.step_view1);
        recyclerView = findViewById(R.id.recycler_view);
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);
    }

    private void setupClickListener() {
        backImage.setOnClickListener(this);
    }

    /**
     * Starts a new list on each call, so the calls from onCreate and onResume never stack rows.
     * Ids run from "01" to "10", and each label joins the localized Level word with the number;
     * currentLevel ends on level 10.
     */
    private void initLevels() {
        levels = new ArrayList<>();

        currentLevel = new LevelItem("01", getString(R.string.Level) + " " + 1);
        levels.add(currentLevel);

        currentLevel = new LevelItem("02", getString(R.string.Level) + " " + 2);
        levels.add(currentLevel);

        currentLevel = new LevelItem("03", getString(R.string.Level) + " " + 3);
        levels.add(currentLevel);

        currentLevel = new LevelItem("04", getString(R.string.Level) + " " + 4);
        levels.add(currentLevel);

        currentLevel = new LevelItem("05", getString(R.string.Level) + " " + 5);
        levels.add(currentLevel);

        currentLevel = new LevelItem("06", getString(R.string.Level) + " " + 6);
        levels.add(currentLevel);

        currentLevel = new LevelItem("07", getString(R.string.Level) + " " + 7);
        levels.add(currentLevel);

        currentLevel = new LevelItem("08", getString(R.string.Level) + " " + 8);
        levels.add(currentLevel);

        currentLevel = new LevelItem("09", getString(R.string.Level) + " " + 9);
        levels.add(currentLevel);

        currentLevel = new LevelItem("10", getString(R.string.Level) + " " + 10);
        levels.add(currentLevel);
    }

    @Override
    public void onBackPressed() {
        finish();
        MainApplication.getInstance().showInterstitialAd();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                try {
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    MainApplication.getInstance().showInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplication_level);
        Locale myLocale = new Locale(LevelResultState.languageCode);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        activity = this;
        displayedLevels = new ArrayList<>();
        // 0 when no "key" extra is given; only modes 3 and 4 get steps or a list.
        mode = getIntent().getIntExtra("key", 0);
        mulValue = getIntent().getIntExtra("mul", 0);
        type = getIntent().getStringExtra("type");
        Log.e("TAG", "VALUE MultiplicationLevelActivity:::" + mode);

        // When sound is off, this stops the stream last started by MainActivity's onClick;
        // MainActivity.soundPool must already exist.
        if (!PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue)) {
            Log.e("Sound in Activity", "Sound is off");
            MainActivity.soundPool.stop(MainActivity.soundStreamId);
        }

        initViews();
        setupClickListener();
        initLevels();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf");
        titleText.setTypeface(typeface);

        // the progress thread is created but never started
        Thread progressThread = new Thread(new ProgressRunnable(this));

        // One step per level, so the step view matches the ten rows.
        if (mode == 3) {
            for (int i = 0; i < 10; i++) {
                stepView.addStep("");
            }
        }
        if (mode == 4) {
            for (int i = 0; i < 10; i++) {
                stepView.addStep("");
            }
        }

    }


    /**
     * Raises the activity's progress by one every 300 ms until it reaches 100, about 30 seconds in
     * all. For each step it posts a ProgressUpdater through the handler, so the bar is set on the
     * handler's thread.
     */
    class ProgressRunnable implements Runnable {
        final MultiplicationLevelActivity activity;

        ProgressRunnable(MultiplicationLevelActivity owner) {
            activity = owner;
        }

        public void run() {
            while (progress < 100) {
                progress++;
                handler.post(new ProgressUpdater(this));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Reads progress when it runs, not when it was posted, so a late update shows the newest
         * value.
         */
        class ProgressUpdater implements Runnable {
            final ProgressRunnable parent;

            ProgressUpdater(ProgressRunnable runnable) {
                parent = runnable;
            }

            public void run() {
                parent.activity.progressBar.setProgress(parent.activity.progress);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
        // The rows and the adapter are rebuilt on every resume, so labels and stored progress are
        // read fresh after the player comes back from a level.
        initLevels();
        displayedLevels.clear();

        LinearLayoutManager layoutManager;
        if (mode == 3) {
            for (int i = 0; i < levels.size(); i++)
                displayedLevels.add(levels.get(i));

            // The key joins the prefix with the table number; for example, table 7 reads
            // "mullevelopen7".
            openedLevel = PreferenceStore.getIntPreference(getApplicationContext(), "mullevelopen" + mulValue);
            Log.e("TAG_Mul", "ON RESUME SUB  :: " + openedLevel);

            stepView.setProgress(openedLevel);
            titleText.setText(getString(R.string.Multiplication));
            adapter = new LevelSelectAdapter(levels, this, mode, mulValue);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else if (mode == 4) {
            for (int i = 0; i < levels.size(); i++)
                displayedLevels.add(levels.get(i));
            // The setProgress call below replaces this value with the divlevelopen value, so the
            // step view ends on the opened level.
            stepView.setProgress(PreferenceStore.getIntPreferenceOr(this, "progress", 0));

            // For table 4 the key is "divlevelopen4".
            openedLevel = PreferenceStore.getIntPreference(getApplicationContext(), "divlevelopen" + mulValue);
            stepView.setProgress(openedLevel);
            Log.e("TAG", "ON RESUME SUB  :: " + openedLevel);

            titleText.setText(getString(R.string.Divide));

            // displayedLevels holds all 10 entries copied from levels, so both modes list the same
            // rows.
            adapter = new LevelSelectAdapter(displayedLevels, this, mode, mulValue);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

    }
}
