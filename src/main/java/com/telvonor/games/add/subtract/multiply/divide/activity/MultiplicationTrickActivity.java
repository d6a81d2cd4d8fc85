/*
 * Shows one trick screen for multiplication or division by a single multiplier, then hands off to
 * the level screen. onCreate applies the stored language to resources and reads the "mul" and
 * "type" extras into multiplier and type. Only then does it run initViews, which sets the title,
 * caption and trick images from those two values, followed by initListeners. onClick either starts
 * MultiplicationLevelActivity with the multiplier, type and a mode key, or goes back.
 * onBackPressed and onResume both show an interstitial through MainApplication.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.Locale;

public class MultiplicationTrickActivity extends AppCompatActivity implements View.OnClickListener {
    protected ImageView nextButton;

    TextView hintView;

    TextView twoText;

    TextView titleView;
    protected ImageView backButton;
    protected ImageView sub2Image;
    protected ImageView sub1Image;
    protected CardView cardView;
    TextView twoDigitTrickText;
    protected LinearLayout textLayout;
    /**
     * Times table number from the "mul" extra, 2 when the extra is absent; initViews draws trick
     * images only for values 1 to 10.
     */
    protected int multiplier;
    /**
     * Operation from the "type" extra; the code acts on "mul" and "div". It must be non-null
     * before initViews and onClick run, since both call equals on it.
     */
    protected String type;
    Boolean flag = true;


    private void initViews() {
        hintView = (TextView) findViewById(R.id.txt_hint);
        nextButton = (ImageView) findViewById(R.id.img_trick_next);
        twoText = (TextView) findViewById(R.id.txt_two);
        sub2Image = (ImageView) findViewById(R.id.img_sub_2);
        sub1Image = (ImageView) findViewById(R.id.img_sub_1);
        textLayout = (LinearLayout) findViewById(R.id.liner_text);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        cardView = (CardView) findViewById(R.id.cardview);
        twoDigitTrickText=(TextView)findViewById(R.id.txt_two_digit_trick);
        cardView.setBackgroundResource(R.drawable.backgroung);

        // The caption starts as the multiplication text, so any type other than "div" keeps it;
        // only "div" swaps in the division caption.
        String doubleDigitTrickStr = "Two Digit Multiplication Trick";

        // These defaults stay in effect whenever a case leaves them untouched, for example
        // multiplier 1, or multipliers 2 to 9 with a type that is neither "mul" nor "div".
        ImageView trickImageView = sub2Image;
        int trickImage = R.drawable.simple_trick_1;


        // The title is set only for "mul" and "div"; any other type leaves the title text from the
        // layout.
        if(type.equals("mul")){
            titleView.setText(getString(R.string.Multiplicationtrick));
            doubleDigitTrickStr = "Two Digit Multiplication Trick";

        }else {
            if(type.equals("div")) {
                titleView.setText(getString(R.string.Divisiontrick));
                doubleDigitTrickStr = "Two Digit Division Trick";
            }
        }


            // Each case picks which of the two image views carries the trick and which drawable it
            // gets; the shared calls after the switch apply that pick.
            switch (multiplier) {
                // Multiplier 1 shows both images for either type: sub1Image gets simple_trick_2
                // here, and sub2Image keeps the default simple_trick_1.
                case 1:
                    sub2Image.setVisibility(View.VISIBLE);
                    twoText.setVisibility(View.VISIBLE);
                    hintView.setVisibility(View.VISIBLE);
                    sub1Image.setImageResource(R.drawable.simple_trick_2);
                    trickImageView = sub2Image;
                    break;
                case 2:

                    // For "mul", multiplier 2 uses two images, multiply_2_trick_1 in sub1Image and
                    // multiply_2_trick_2 in sub2Image, and makes the hint and second text visible.
                    if(type.equals("mul")){
                        sub2Image.setVisibility(View.VISIBLE);
                        twoText.setVisibility(View.VISIBLE);
                        hintView.setVisibility(View.VISIBLE);
                        sub1Image.setImageResource(R.drawable.multiply_2_trick_1);
                        trickImageView = sub2Image;
                        trickImage = R.drawable.multiply_2_trick_2;
                    } else if(type.equals("div")) {
                        trickImage = R.drawable.divideby_2;
                        trickImageView = sub1Image;
                    }
                break;


                // Multipliers 3 to 9 follow one pattern: a single drawable, chosen by type, goes
                // into sub1Image. sub2Image, twoText and hintView keep the visibility the layout
                // gives them.
                case 3:

                    if(type.equals("mul")){
                        trickImage = R.drawable.multiply_3_trick_1;
                        trickImageView = sub1Image;
                    } else if(type.equals("div")) {
                        trickImage = R.drawable.divideby_3;
                        trickImageView = sub1Image;
                    }

                    break;
                case 4:

                    if(type.equals("mul")){
                        trickImage = R.drawable.multiply_4_trick_1;
                        trickImageView = sub1Image;
                    } else if(type.equals("div")) {
                        trickImage = R.drawable.divideby_4;
                        trickImageView = sub1Image;
                    }
                    break;
                case 5:

                    if(type.equals("mul")){
                        trickImage = R.drawable.multiply_5_trick_1;
                        trickImageView = sub1Image;
                    } else if(type.equals("div")) {
                        trickImage = R.drawable.divideby_5;
                        trickImageView = sub1Image;
                    }

                    break;
                case 6:

                    if(type.equals("mul")){
                        trickImage = R.drawable.multiply_6_trick_1;
                        trickImageView = sub1Image;
                    } else if(type.equals("div")) {
                        trickImage = R.drawable.divideby_6;
                        trickImageView = sub1Image;
                    }
                    break;
                case 7:

                    if(type.equals("mul")){
                        trickImage = R.drawable.multiply_7_trick_1;
                        trickImageView = sub1Image;
                    } else if(type.equals("div")) {
                        trickImage = R.drawable.divideby_7;
                        trickImageView = sub1Image;
                    }
                    break;
                case 8:

                    if(type.equals("mul")){
                        trickImage = R.drawable.multiply_8_trick_1;
                        trickImageView = sub1Image;
                    } else if(type.equals("div")) {
                        trickImage = R.drawable.divideby_8;
                        trickImageView = sub1Image;
                    }

                    break;
                case 9:

                    if(type.equals("mul")){
                        trickImage = R.drawable.multiply_9_trick_1;
                        trickImageView = sub1Image;
                    } else if(type.equals("div")) {
                        trickImage = R.drawable.divideby_9;
                        trickImageView = sub1Image;
                    }
                    break;

                // Multiplier 10 shows the double-digit drawable for both types, but the caption
                // still depends on type, so "div" gets the division caption.
                case 10:
                    trickImageView = sub1Image;
                    trickImageView.setImageResource(R.drawable.multiply_double_digit_trick_1);
                    trickImage = R.drawable.multiply_double_digit_trick_1;
                    break;

                // Any multiplier outside 1 to 10 returns here, leaving the images and the caption
                // unset.
                default:
                    return;
            }
            trickImageView.setImageResource(trickImage);

        // Reached for multipliers 1 to 10. Applies the caption chosen above.
        twoDigitTrickText.setText(doubleDigitTrickStr);
        trickImageView.setImageResource(trickImage);
    }

    /**
     * Both buttons route to onClick, which tells them apart by view id.
     */
    private void initListeners() {
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, sets the fade transition and shows an interstitial on
        // the way out.
        super.onBackPressed();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        MainApplication.getInstance().showInterstitialAd();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Next: sends the multiplier, the type and a key to MultiplicationLevelActivity. The
            // key is 3 for "mul" and 4 for "div"; for any other type no key is put.
            case R.id.img_trick_next:
                Intent intent=new Intent(this,MultiplicationLevelActivity.class);
                intent.putExtra("mul",multiplier);
                Log.e("ON", "onClick: here is flat =====>" + PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue));
                // With the sound preference on, the click sound at soundIds index 2 plays and its
                // stream id is saved in MainActivity.soundStreamId. With it off, the stream that
                // id names is stopped.
                if (PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue)) {
                    MainActivity.soundStreamId = MainActivity.soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);
                } else {
                    Log.e("ON", "onClick: here is flat");
                    MainActivity.soundPool.stop(MainActivity.soundStreamId);
                }
                if (type.equals("mul")) {
                    intent.putExtra("key", 3);
                } else if (type.equals("div")) {
                    intent.putExtra("key", 4);
                }
                intent.putExtra("mul",multiplier);
                intent.putExtra("type", type);
                startActivity(intent);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;

            case R.id.iv_back:
                // The back button reuses onBackPressed, so the interstitial and finish happen here
                // too. Any exception from that path is printed and the tap is otherwise ignored.
                try {
                    onBackPressed();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplication_tricks);
        // Applies the locale from LevelResultState.languageCode, for example "fr", as the default
        // locale and to the base resources before initViews runs, so the getString calls for the
        // title resolve in that language.
        Locale locale = new Locale(LevelResultState.languageCode);
        Locale.setDefault(locale);

        final Configuration config = new Configuration();

        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        multiplier = getIntent().getIntExtra("mul", 2);
        android.util.Log.e("MultiplicationTrvity", "iniView: value.............." + multiplier);
        type = getIntent().getStringExtra("type");

        // Order matters: initViews reads multiplier and type, and initListeners needs the buttons
        // that initViews looks up.
        initViews();
        setupHook();
        initListeners();
        android.util.Log.e("MultiplicationTrvity", "onCreate: "+type );
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf"));
    }

    @Override
    protected void onResume() {
        // Shows an interstitial on every resume, including the first one after onCreate and each
        // return to this screen.
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
    }

    private void setupHook() {
    }


}
