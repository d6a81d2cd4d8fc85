/*
 * Runs the home menu: onCreate applies the saved language, inflates the layout, routes the tiles
 * to one click handler and builds a SoundPool that the game screens share through static fields.
 * Each operation tile stores its number in LevelResultState.gameType and starts its screen. The
 * other tiles open settings, scores, a share sheet or the store page. onResume sets the remove-ad
 * and rate tiles from LevelResultState.isAdsEnabled and asks MainApplication for an interstitial.
 * MultiplicationLevelActivity reads the static soundPool and soundStreamId, so this screen's
 * onCreate must run before that screen uses them.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.add.subtract.multiply.divide.ScoreActivity;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    ImageView plusImage, minusImage, multiplyImage, divisionImage, allImage, informationImage, settingImage, rateAppImage, shareAppImage, removeAddImage, backImage, moreAppImage, blastImage;
    /**
     * These are static, so each new instance overwrites them with its own views, and they point at
     * the views of the instance created most recently.
     */
    public static TextView allText, subText, mulText, divText, addText, infoText, settingText, rateAppText, removeAddText, titleText, shareAppText;
    Boolean active = true;
    /**
     * Holds the stream id from the last soundPool.play in onClick; MultiplicationLevelActivity
     * stops this stream when the sound preference is off.
     */
    static int soundStreamId;
    String[] storeUrls = new String[]{"https://play.google.com/store/apps/developer?id=Example+Developer"};

    String storeUrl = storeUrls[0];
    /**
     * Set in onCreate to the instance created last.
     */
    static Activity currentActivity;
    /**
     * Shared with the game screens; onCreate replaces it after releasing the previous pool.
     */
    public static SoundPool soundPool;

    private ArrayList<Object> objectsFirst = new ArrayList<>();
    private ArrayList<Object> objectsSecond = new ArrayList<>();


    /**
     * Looks up each view by id, so it must run after setContentView; otherwise the lookups find no
     * views and setClickListeners fails on the first of them.
     */
    private void initViews() {
        backImage = findViewById(R.id.iv_back);
        plusImage = findViewById(R.id.img_plus);
        minusImage = findViewById(R.id.img_minus);
        multiplyImage = findViewById(R.id.img_multiply);
        divisionImage = findViewById(R.id.img_division);
        allImage = findViewById(R.id.img_all);
        informationImage = findViewById(R.id.img_information);
        settingImage = findViewById(R.id.img_setting);
        rateAppImage = findViewById(R.id.img_rateapp);
        shareAppImage = findViewById(R.id.img_shareapp);
        allText = findViewById(R.id.txt_all);
        subText = findViewById(R.id.txt_sub);
        mulText = findViewById(R.id.txt_mul);
        divText = findViewById(R.id.txt_div);
        addText = findViewById(R.id.txt_add);
        infoText = findViewById(R.id.txt_info);
        settingText = findViewById(R.id.txt_setting);
        rateAppText = findViewById(R.id.txt_rateapp);
        shareAppText = findViewById(R.id.txt_shareapp);
        titleText = findViewById(R.id.tv_title);
        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);
        LevelResultState.isAdsEnabled(getApplicationContext());
    }

    /**
     * Sends every tile to this activity's onClick, which tells the tiles apart by view id.
     */
    private void setClickListeners() {
        backImage.setOnClickListener(this);
        plusImage.setOnClickListener(this);
        minusImage.setOnClickListener(this);
        multiplyImage.setOnClickListener(this);
        divisionImage.setOnClickListener(this);
        allImage.setOnClickListener(this);
        informationImage.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        rateAppImage.setOnClickListener(this);
        shareAppImage.setOnClickListener(this);
    }


    /**
     * Both branches leave the remove-ad image and text visible, and only with ads enabled does the
     * image get a click listener. onResume sets the final visibility, because it runs after
     * onCreate each time the screen comes to the front. This method also assigns removeAddText,
     * which the typeface calls in onCreate need.
     */
    private void initRemoveAdButton() {
        removeAddImage = findViewById(R.id.img_removeadd);
        removeAddText = findViewById(R.id.txt_removeadd);

        if (LevelResultState.isAdsEnabled(getApplicationContext())) {
            removeAddImage.setVisibility(View.VISIBLE);
            removeAddText.setVisibility(View.VISIBLE);
            removeAddImage.setOnClickListener(new RemoveAdClickListener(this));

        } else {
            removeAddImage.setVisibility(View.VISIBLE);
        }
        removeAddText.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the activity so the click can reach its removeAddImage; its onClick only logs that
     * view.
     */
    class RemoveAdClickListener implements View.OnClickListener {
        final MainActivity mainActivity;

        RemoveAdClickListener(MainActivity activity) {
            mainActivity = activity;
        }


        @Override
        public void onClick(View v) {
            Log.e("img_removeadd", "onClick: " + mainActivity.removeAddImage);


        }
    }


    /**
     * Tiles 1 to 5 (add, subtract, multiply, divide, all) store their number in
     * LevelResultState.gameType before starting the screen. Multiply and divide also pass it as
     * the "key" extra, which MultiplcationalActivity reads as its mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_plus:
                Intent plusActivity = new Intent(this, AdditionActivity.class);
                LevelResultState.gameType = 1;
                startActivity(plusActivity);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case R.id.img_setting:
                Intent settingActivity = new Intent(this, SelectLanguageActivity.class);
                startActivity(settingActivity);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case R.id.img_shareapp:
                Intent shareAppActivity = new Intent();
                shareAppActivity.setAction(Intent.ACTION_SEND);
                // The store link is built from getPackageName, so it follows the installed
                // package.
                shareAppActivity.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                shareAppActivity.setType("text/plain");
                startActivity(shareAppActivity);
                break;
            case R.id.img_rateapp:
                // Opens the same store page through ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                break;
            case R.id.img_minus:
                // play the touch sound from the pool the sounds were loaded into
                soundStreamId = soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);
                // The stream starts first, so with sound switched off it is stopped right after it
                // begins; soundStreamId keeps the id for the stop in MultiplicationLevelActivity.
                if (!PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue)) {
                    soundPool.stop(soundStreamId);
                }
                LevelResultState.gameType = 2;
                Intent subActvity = new Intent(this, SubtractionTrickActivity.class);
                subActvity.putExtra("add", "1");
                startActivity(subActvity);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case R.id.img_multiply:
                Intent muligationActivity = new Intent(this, MultiplcationalActivity.class);
                muligationActivity.putExtra("key", 3);
                LevelResultState.gameType = 3;
                startActivity(muligationActivity);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case R.id.img_division:
                Intent divisionActivity = new Intent(this, MultiplcationalActivity.class);
                divisionActivity.putExtra("key", 4);
                LevelResultState.gameType = 4;
                startActivity(divisionActivity);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case R.id.img_all:
                Intent allActivity = new Intent(this, LevelActivity.class);
                allActivity.putExtra("key", 5);
                LevelResultState.gameType = 5;
                startActivity(allActivity);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case R.id.img_information:
                Intent scoreActivitiy = new Intent(this, ScoreActivity.class);
                startActivity(scoreActivitiy);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case R.id.iv_back:
                // Closing the home screen returns to whatever started it.
                finish();
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("flow", "onCreate: "+"after splsh main activty");
        super.onCreate(savedInstanceState);
        MainActivity.currentActivity = this;
        // Locale.setDefault changes the process-wide default, and updateConfiguration changes the
        // base context's resources. Strings read after this point, the layout's labels included,
        // resolve in LevelResultState.languageCode.
        Locale myLocale = new Locale(LevelResultState.languageCode);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_main);
        initViews();
        setClickListeners();
        // Must come before the typeface calls below, because it is the step that assigns
        // removeAddText.
        initRemoveAdButton();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf");
        allText.setTypeface(typeface);
        subText.setTypeface(typeface);
        mulText.setTypeface(typeface);
        divText.setTypeface(typeface);
        addText.setTypeface(typeface);
        infoText.setTypeface(typeface);
        settingText.setTypeface(typeface);
        rateAppText.setTypeface(typeface);
        removeAddText.setTypeface(typeface);
        shareAppText.setTypeface(typeface);
        titleText.setTypeface(typeface);

        // sound ids loaded into the shared pool; the pool of an earlier instance is released first
        if (soundPool != null) {
            soundPool.release();
        }
        // Up to 14 streams can play at once on the music stream; the last argument is the source
        // quality.
        soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);
        // load returns a sound id at once while decoding goes on in the background. Keys 0, 1 and
        // 2 hold the correct, wrong and touch sounds, which callers fetch by index; onClick uses
        // 2.
        LevelResultState.soundIds.put(0, soundPool.load(this, R.raw.eponn__correct, 1));
        LevelResultState.soundIds.put(1, soundPool.load(this, R.raw.wrong_answewr, 1));
        LevelResultState.soundIds.put(2, soundPool.load(this, R.raw.touch_sound, 1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button acts, by going back, but true is returned for every item, so every
        // menu event counts as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
        // With ads enabled, the remove-ad tile shows and the rate and more-app tiles are hidden.
        // Otherwise remove-ad is hidden and rate is shown, while the more-app image keeps whatever
        // visibility it already had.
        if (LevelResultState.isAdsEnabled(this)) {
            Log.e("TAG", "onActivityResult: if loop ");
            removeAddImage.setVisibility(View.VISIBLE);
            removeAddText.setVisibility(View.VISIBLE);
            rateAppImage.setVisibility(View.GONE);
            rateAppText.setVisibility(View.GONE);
            moreAppImage.setVisibility(View.GONE);
        } else {
            Log.e("TAG", "onActivityResult: else loop ");
            removeAddImage.setVisibility(View.GONE);
            removeAddText.setVisibility(View.GONE);
            rateAppImage.setVisibility(View.VISIBLE);
            rateAppText.setVisibility(View.VISIBLE);
        }

    }


}
