/*
 * Settings screen for two sound switches and a choice of English, French or Italian. onCreate
 * assigns activity before initViews, because initViews and the switch handlers read and write
 * PreferenceStore through it. initViews sets the switches and the checked radio from stored
 * preferences and LevelResultState.languageCode. Switch clicks persist the new state and copy it
 * into PreferenceStore's static flags. Radio clicks store a language code in LevelResultState and
 * apply it as the default locale and base resource configuration, which screens such as
 * MultiplicationTrickActivity read again in their own onCreate.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.Locale;

public class SelectLanguageActivity extends AppCompatActivity implements View.OnClickListener {
  ImageView backButton;
  ImageView moreAppsButton;
  ImageView blastImage;
  /**
   * Context passed to PreferenceStore calls; null until onCreate assigns this.
   */
  Activity activity;
  RadioButton englishRadio;
  RadioButton frenchRadio;
  RadioButton italianRadio;
  LinearLayout frenchLayout;
  LinearLayout italianLayout;
  RelativeLayout englishLayout;
  TextView titleText;
  TextView soundText;
  TextView onText;
  TextView offText;
  TextView selectLanguageText;
  TextView englishText;
  TextView italianText;
  TextView frenchText;
  private Switch soundSwitch;
  private Switch answerSoundSwitch;
  ArrayList<String> languages = new ArrayList<>();
  boolean checkedChanged = true;
  Boolean initialized = true;

  private void initViews() {
    backButton = (ImageView) findViewById(R.id.iv_back);
    englishLayout = (RelativeLayout) findViewById(R.id.ll_english);
    frenchLayout = (LinearLayout) findViewById(R.id.ll_french);
    italianLayout = (LinearLayout) findViewById(R.id.ll_italian);
    titleText = (TextView) findViewById(R.id.tv_title);
    englishRadio = (RadioButton) findViewById(R.id.rdo_eng);
    frenchRadio = (RadioButton) findViewById(R.id.rdo_french);
    italianRadio = (RadioButton) findViewById(R.id.rdo_italian);
    soundText = (TextView) findViewById(R.id.tv_sound);
    onText = (TextView) findViewById(R.id.tv_on);
    offText = (TextView) findViewById(R.id.tv_off);
    selectLanguageText = (TextView) findViewById(R.id.tv_selectlang);
    englishText = (TextView) findViewById(R.id.tv_english);
    italianText = (TextView) findViewById(R.id.tv_italian);
    frenchText = (TextView) findViewById(R.id.tv_franch);
    soundSwitch = (Switch) findViewById(R.id.switch1);
    answerSoundSwitch = (Switch) findViewById(R.id.switch2);
    moreAppsButton = (ImageView) findViewById(R.id.iv_more_app);
    blastImage = (ImageView) findViewById(R.id.iv_blast);
    LevelResultState.isAdsEnabled(getApplicationContext());
    // The music switch mirrors the stored onValue flag; when that flag is off, the stream in
    // MainActivity.soundStreamId is stopped right away.
    if (PreferenceStore.getBooleanPreference(activity, PreferenceStore.onValue)) {
      soundSwitch.setChecked(true);
    } else {
      soundSwitch.setChecked(false);
      MainActivity.soundPool.stop(MainActivity.soundStreamId);
    }
    // The answer sound switch works the same way: when its flag is off, both of
    // FirstLevelActivity's answer sound ids are stopped.
    if (PreferenceStore.getBooleanPreference(activity, PreferenceStore.answerSoundKey)) {
      answerSoundSwitch.setChecked(true);
    } else {
      answerSoundSwitch.setChecked(false);
      MainActivity.soundPool.stop(FirstLevelActivity.correctSoundId);
      MainActivity.soundPool.stop(FirstLevelActivity.wrongSoundId);
    }

    // Only "en", "fr" and "it" are matched. With any other languageCode no radio starts
    // checked.
    if (LevelResultState.languageCode.equals("en")) {
      englishRadio.setChecked(true);
    } else if (LevelResultState.languageCode.equals("fr")) {
      frenchRadio.setChecked(true);
    } else if (LevelResultState.languageCode.equals("it")) {
      italianRadio.setChecked(true);
    }

  }

  /**
   * All nine views route to onClick, but only the switches, the radios and the back button have a
   * case there.
   */
  private void setListeners() {
    backButton.setOnClickListener(this);
    englishLayout.setOnClickListener(this);
    frenchLayout.setOnClickListener(this);
    italianLayout.setOnClickListener(this);
    frenchRadio.setOnClickListener(this);
    italianRadio.setOnClickListener(this);
    englishRadio.setOnClickListener(this);
    soundSwitch.setOnClickListener(this);
    answerSoundSwitch.setOnClickListener(this);
  }

  @Override
  public void onBackPressed() {
    // Handles back itself without calling super: it shows an interstitial, finishes, then sets the
    // fade transition.
    MainApplication.getInstance().showInterstitialAd();
    finish();
    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
  }

  /**
   * Clicks arrive after the switch or radio has toggled, so isChecked already reports the new
   * state.
   */
  @Override
  public void onClick(View v) {
    Configuration config;
    switch (v.getId()) {

      // Music switch: writes onValue, which MultiplicationTrickActivity and the subtraction
      // screens read before playing the click sound, and copies the value into
      // PreferenceStore.soundEnabled.
      case R.id.switch1:
        if (!soundSwitch.isChecked()) {
          PreferenceStore.putBooleanPreference(activity, PreferenceStore.onValue, false);
          Log.d("Switch", "onCheckedChanged: " + checkedChanged);
          PreferenceStore.soundEnabled = false;
        } else {
          PreferenceStore.putBooleanPreference(activity, PreferenceStore.onValue, true);
          Log.d("Switch", "onCheckedChanged: " + checkedChanged);
          PreferenceStore.soundEnabled = true;
        }
        break;
      // Answer sound switch: stores answerSoundKey and answerSoundEnabled; turning it off also
      // stops the stream with FirstLevelActivity.correctSoundId.
      case R.id.switch2:
        if (!answerSoundSwitch.isChecked()) {
          PreferenceStore.putBooleanPreference(activity, PreferenceStore.answerSoundKey, false);
          Log.d("Switch", "onCheckedChanged: " + checkedChanged);
          PreferenceStore.answerSoundEnabled = false;
          MainActivity.soundPool.stop(FirstLevelActivity.correctSoundId);
        } else {
          PreferenceStore.putBooleanPreference(activity, PreferenceStore.answerSoundKey, true);
          Log.d("Switch", "onCheckedChanged: " + checkedChanged);
          PreferenceStore.answerSoundEnabled = true;
        }
        break;
      case R.id.iv_back:

        Log.e("?TAG", "BAckPresseed");
        // onBackPressed already shows the interstitial and finishes.
        onBackPressed();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        break;


      // The other radios are cleared by hand so only the clicked one stays checked; the French,
      // Italian and English cases repeat the same steps.
      case R.id.rdo_french:
        Log.e("radio", "rdo_french");
        if (englishRadio.isChecked()) {
          englishRadio.setChecked(false);
        }
        if (italianRadio.isChecked()) {
          italianRadio.setChecked(false);
        }
        // The code is kept in LevelResultState so later screens can rebuild their locale from it.
        LevelResultState.languageCode = "fr";


        // The default locale and base resources change at once, but text already shown on this
        // screen stays as it is; getString calls made afterwards resolve in French.
        Locale frenchLocale = new Locale("fr");
        Locale.setDefault(frenchLocale);
        config = new Configuration();
        config.locale = frenchLocale;
        getBaseContext().getResources().updateConfiguration(config,
            getBaseContext().getResources().getDisplayMetrics());
        break;

      // Same steps as French, with the code "it".
      case R.id.rdo_italian:

        if (englishRadio.isChecked()) {
          Log.e("rdo_eng", "rdo_eng is checked");
          englishRadio.setChecked(false);
        }
        if (frenchRadio.isChecked()) {
          frenchRadio.setChecked(false);
        }
        Log.e("radio", "rdo_italian");
        LevelResultState.languageCode = "it";
        Locale italianLocale = new Locale("it");
        Locale.setDefault(italianLocale);
        config = new Configuration();
        config.locale = italianLocale;
        getBaseContext().getResources().updateConfiguration(config,
            getBaseContext().getResources().getDisplayMetrics());
        break;

      // Same steps as French, with the code "en".
      case R.id.rdo_eng:
        Log.e("radio", "rdo_eng");

        if (frenchRadio.isChecked()) {
          frenchRadio.setChecked(false);
        }
        if (italianRadio.isChecked()) {
          italianRadio.setChecked(false);
        }
        LevelResultState.languageCode = "en";
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
            getBaseContext().getResources().getDisplayMetrics());
        break;

      // Ids without a case, such as the three row layouts, return here with no effect.
      default:
        return;
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_selected_language);

    this.activity = this;
    initViews();
    setListeners();
    // The title uses one asset font; the other labels share a second font, with the sound and
    // language headings made bold on top of it.
    titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf"));

    Typeface custom_font = Typeface.createFromAsset(getAssets(), "gadugi.ttf");
    soundText.setTypeface(custom_font);
    onText.setTypeface(custom_font);
    offText.setTypeface(custom_font);
    selectLanguageText.setTypeface(custom_font);
    englishText.setTypeface(custom_font);
    italianText.setTypeface(custom_font);
    frenchText.setTypeface(custom_font);
    soundText.setTypeface(soundText.getTypeface(), Typeface.BOLD);
    selectLanguageText.setTypeface(selectLanguageText.getTypeface(), Typeface.BOLD);
  }

  @Override
  protected void onResume() {
    // Shows an interstitial on every resume.
    super.onResume();
    MainApplication.getInstance().showInterstitialAd();
  }
}
