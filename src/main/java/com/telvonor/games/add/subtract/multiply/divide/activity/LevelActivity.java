/*
 * Lists 70 numbered levels in a RecyclerView and a matching vertical step view, configured by the
 * int extra "key": mode 2 builds a SubLevelAdapter, mode 5 a LevelAdapter, and any other mode
 * shows no list. onCreate sets the locale, clears the shared used-id collections, builds the
 * levels and adds 70 steps. onResume rebuilds the levels, writes a stored opened-level preference
 * into the step view and attaches a fresh adapter. Back navigation finishes with a fade and
 * requests an interstitial ad. A nested runnable pair can drive a progress bar through the
 * main-thread handler.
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
import com.telvonor.games.add.subtract.multiply.divide.adapter.LevelAdapter;
import com.telvonor.games.add.subtract.multiply.divide.adapter.SubLevelAdapter;
import com.telvonor.games.add.subtract.multiply.divide.model.LevelItem;
import com.telvonor.games.add.subtract.multiply.divide.view.VerticalStepView;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.Locale;

public class LevelActivity extends AppCompatActivity implements View.OnClickListener {
    TextView titleView;
    Activity activity;
    /**
     * Level index read from preferences on each resume, from "sublevelopen" in mode 2 and
     * "levelToOpen" in mode 5, and pushed to the step view.
     */
    int openedLevel;
    /**
     * Scratch reference reused by loadLevels; after that method runs it holds the item with id
     * "70".
     */
    LevelItem currentLevel;
    ArrayList<LevelItem> levels;
    LevelAdapter levelAdapter;
    /**
     * Allocated once in onCreate and appended to only in the mode 2 branch of onResume; no adapter
     * here reads it.
     */
    ArrayList<LevelItem> visibleLevels;
    Boolean flag = true;
    private String extraValue;
    /**
     * Value of the "key" int extra, 0 when absent; only 2 and 5 lead to a list being shown.
     */
    int mode;
    RecyclerView recyclerView;
    VerticalStepView stepView;
    SubLevelAdapter subLevelAdapter;
    ImageView ivBack,ivMoreApp,ivBlast;
    ProgressBar progressBar;

    int pendingCount = 0;
    /**
     * Percent value shared between the worker loop in ProgressRunnable, which increments it, and
     * ProgressUpdater on the handler's thread, which reads it.
     */
    int progress = 0;
    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * the activity, which for a framework-created activity is the main thread. Runnables posted
     * here run on that thread.
     */
    Handler handler = new Handler();

    class ProgressRunnable implements Runnable {
        final LevelActivity activity;

        ProgressRunnable(LevelActivity levelActivity) {
            this.activity = levelActivity;
        }

        public void run() {
            // Counts from the current progress up to 100, one step every 300 ms, so a run from 0
            // takes about 30 seconds. Each step posts a ProgressUpdater instead of touching the
            // bar directly, because view changes must happen on the UI thread. An interrupt only
            // prints the stack trace, and the loop carries on.
            while (this.activity.progress < 100) {
                this.activity.progress++;
                this.activity.handler.post(new ProgressUpdater(this));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

         class ProgressUpdater implements Runnable {
            final ProgressRunnable parent;

            ProgressUpdater(ProgressRunnable progressRunnable) {
                this.parent = progressRunnable;
            }

            public void run() {
                // Reads progress when it runs, not when it was posted, so a delayed update can
                // show a later value than the one that queued it.
                this.parent.activity.progressBar.setProgress(this.parent.activity.progress);
            }
        }
    }

    /**
     * Looks up views inside activity_level, so it must run after setContentView.
     */
    private void initViews() {
        this.stepView = (VerticalStepView) findViewById(R.id.step_view1);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.ivBack = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        this.ivMoreApp = (ImageView) findViewById(R.id.iv_more_app);
        this.ivBlast = (ImageView) findViewById(R.id.iv_blast);
        LevelResultState.isAdsEnabled(getApplicationContext());
    }

    private void resetCachesAndListen() {
        // Empties the five used-id collections held statically on LevelResultState. This happens
        // only in onCreate, so returning to this screen through onResume leaves their contents as
        // they are.
        LevelResultState.usedMultiplicationIds.clear();
        LevelResultState.usedAdditionIds.clear();
        LevelResultState.usedSubtractionIds.clear();
        LevelResultState.usedDivisionIds.clear();
        LevelResultState.usedMathIds.clear();
        this.ivBack.setOnClickListener(this);
    }


    /**
     * Replaces levels with a new list of 70 items. Each id is the number zero-padded to two
     * digits, from "01" to "70". Each title is the localized Level string plus a space and the
     * unpadded number; for example, id "07" gets getString(R.string.Level) + " 7". Because
     * getString runs here, titles follow whichever locale is active at the time of the call.
     */
    private void loadLevels() {
        this.levels = new ArrayList<>();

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

        currentLevel = new LevelItem("51", getString(R.string.Level) + " 51");
        levels.add(currentLevel);

        currentLevel = new LevelItem("52", getString(R.string.Level) + " 52");
        levels.add(currentLevel);

        currentLevel = new LevelItem("53", getString(R.string.Level) + " 53");
        levels.add(currentLevel);

        currentLevel = new LevelItem("54", getString(R.string.Level) + " 54");
        levels.add(currentLevel);

        currentLevel = new LevelItem("55", getString(R.string.Level) + " 55");
        levels.add(currentLevel);

        currentLevel = new LevelItem("56", getString(R.string.Level) + " 56");
        levels.add(currentLevel);

        currentLevel = new LevelItem("57", getString(R.string.Level) + " 57");
        levels.add(currentLevel);

        currentLevel = new LevelItem("58", getString(R.string.Level) + " 58");
        levels.add(currentLevel);

        currentLevel = new LevelItem("59", getString(R.string.Level) + " 59");
        levels.add(currentLevel);

        currentLevel = new LevelItem("60", getString(R.string.Level) + " 60");
        levels.add(currentLevel);

        currentLevel = new LevelItem("61", getString(R.string.Level) + " 61");
        levels.add(currentLevel);

        currentLevel = new LevelItem("62", getString(R.string.Level) + " 62");
        levels.add(currentLevel);

        currentLevel = new LevelItem("63", getString(R.string.Level) + " 63");
        levels.add(currentLevel);

        currentLevel = new LevelItem("64", getString(R.string.Level) + " 64");
        levels.add(currentLevel);

        currentLevel = new LevelItem("65", getString(R.string.Level) + " 65");
        levels.add(currentLevel);

        currentLevel = new LevelItem("66", getString(R.string.Level) + " 66");
        levels.add(currentLevel);

        currentLevel = new LevelItem("67", getString(R.string.Level) + " 67");
        levels.add(currentLevel);

        currentLevel = new LevelItem("68", getString(R.string.Level) + " 68");
        levels.add(currentLevel);

        currentLevel = new LevelItem("69", getString(R.string.Level) + " 69");
        levels.add(currentLevel);

        currentLevel = new LevelItem("70", getString(R.string.Level) + " 70");
        levels.add(currentLevel);
    }

    /**
     * Finishes first and then requests the interstitial. Unlike InformationActivity, nothing here
     * checks isAdsEnabled or the return value of showInterstitialAd, and MainActivity is not
     * relaunched.
     */
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        MainApplication.getInstance().showInterstitialAd();

    }

    public void onClick(View view) {
        // The back arrow follows the same finish, fade and interstitial sequence as the hardware
        // back key.
        if (view.getId() == R.id.iv_back) {
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            MainApplication.getInstance().showInterstitialAd();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_level);
        // Sets the process-wide default locale and this context's resource configuration from
        // LevelResultState.languageCode. Later getString calls, including the level titles built
        // in loadLevels, then resolve in that language.
        Locale locale = new Locale(LevelResultState.languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        this.activity = this;
        this.visibleLevels = new ArrayList<>();

        Intent intent = getIntent();
        // mode defaults to 0 when "key" is missing. extraValue is null when "value" is missing,
        // and it is passed on only to SubLevelAdapter in mode 2.
        this.mode = intent.getIntExtra("key", 0);
        this.extraValue = intent.getStringExtra("value");
        Log.e("TAG", "VALUE :::" + this.mode);

        // When the stored sound preference is off, stops the stream held in MainActivity's static
        // soundPool and soundStreamId. This expects MainActivity to have set both up earlier.
        if (!PreferenceStore.getBooleanPreference(this,PreferenceStore.onValue)) {
            Log.e("Sound in Activity","Sound is off");
            MainActivity.soundPool.stop(MainActivity.soundStreamId);
        }
        initViews();
        // Order matters: resetCachesAndListen sets a listener on ivBack, so initViews must have
        // found that view first.
        resetCachesAndListen();
        loadLevels();
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf"));
        // The progress thread is created but never started
        new Thread(new ProgressRunnable(this));

        // Both list modes add 70 steps with empty labels, one per level built by loadLevels; any
        // other mode leaves the step view without steps.
        if (this.mode == 2) {
            int i = 0;
            while (i < 70) {
                this.stepView.addStep("");

                i++;
            }
        } else if (this.mode == 5) {
            int i = 0;
            while (i < 70) {
                this.stepView.addStep("");

                i++;
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // An interstitial is requested on every resume, before the list is rebuilt.
        MainApplication.getInstance().showInterstitialAd();
        // Builds a fresh 70-item list, so the adapter created below gets a new list on each
        // resume.
        loadLevels();
        Log.e("Value",String.valueOf(mode));
        if (mode == 2) {
            // Appends all levels to visibleLevels. Because that list is kept across resumes, it
            // grows by 70 each time this branch runs, e.g. 140 entries after the second resume.
            for (int i = 0; i < this.levels.size(); i++) {
                this.visibleLevels.add(this.levels.get(i));
            }
            // The stored "progress" value (default 0) is set first and then replaced by
            // openedLevel, so the step view ends at the "sublevelopen" value.
            stepView.setProgress(PreferenceStore.getIntPreferenceOr(this, "progress", 0));
            openedLevel = PreferenceStore.getIntPreference(getApplicationContext(), "sublevelopen");
            stepView.setProgress(openedLevel);

            Log.e("TAG", "ON RESUME SUB  :: "+openedLevel);
            titleView.setText(getString(R.string.Subtration));
            // Mode 2 hands the full list, the mode and the "value" extra to SubLevelAdapter, and
            // the RecyclerView gets a new LinearLayoutManager on each resume.
            this.subLevelAdapter = new SubLevelAdapter(this.levels, this, this.mode, this.extraValue);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.recyclerView.setAdapter(this.subLevelAdapter);
        } else if (mode != 5) {
            return;
        } else {
            // Uses the same two-step progress update as mode 2, but the final value comes from the
            // "levelToOpen" preference.
            stepView.setProgress(PreferenceStore.getIntPreferenceOr(this, "progress", 0));
            openedLevel = PreferenceStore.getIntPreference(getApplicationContext(), "levelToOpen");
            stepView.setProgress(openedLevel);

            Log.e("TAG", "ON RESUME  :: "+openedLevel);
            // The adapter from the previous resume, if there is one, gets notifyDataSetChanged()
            // before a new one replaces it.
            LevelAdapter levelAdapter2 = this.levelAdapter;
            if (levelAdapter2 != null) {
                levelAdapter2.notifyDataSetChanged();
            }
            titleView.setText(getString(R.string.AllOpreation));
            Log.e("levelList", String.valueOf(this.levels.size()));
            // A new LevelAdapter over the freshly built list replaces the previous one on each
            // resume. Unlike the mode 2 adapter, it receives no extraValue.
            this.levelAdapter = new LevelAdapter(this.levels, this, this.mode);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.recyclerView.setAdapter(this.levelAdapter);
        }
    }
}
