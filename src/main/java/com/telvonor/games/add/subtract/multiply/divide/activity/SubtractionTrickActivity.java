/*
 * Trick screen for subtraction that leads to the level screen. onCreate inflates the layout, and
 * initViews looks up the views and reads the "add" extra into addType. onCreate then attaches the
 * next and back buttons to onClick and sets the title font. Next plays or stops the click sound
 * according to the sound preference and starts LevelActivity with key 2; back finishes with a
 * fade. An interstitial shows on each resume.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Intent;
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

public class SubtractionTrickActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView nextButton;

    TextView addNumText;
    ImageView backButton;
    ImageView add2Image;
    ImageView add1Image;
    /**
     * Value of the "add" extra; SubtractionActivity sends "1".
     */
    protected String addType;
    CardView cardView;
    LinearLayout textLayout;
    Boolean flag = true;

    private void initViews() {
        addType = getIntent().getStringExtra("add");
        nextButton = (ImageView) findViewById(R.id.img_trick_next);
        textLayout = (LinearLayout) findViewById(R.id.liner_text);
        add2Image = (ImageView) findViewById(R.id.img_add_2);
        add1Image = (ImageView) findViewById(R.id.img_add_1);
        backButton = (ImageView) findViewById(R.id.iv_back);
        addNumText = (TextView) findViewById(R.id.txt_addnum);
        cardView = (CardView) findViewById(R.id.cardview);
        cardView.setBackgroundResource(R.drawable.backgroung);
    }

    private void initListeners() {
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_trick_next:
                Log.e("ON", "onClick: here is flat =====>" + PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue));
                // Sound on: play the click sound at soundIds index 2 and keep its stream id in
                // MainActivity.soundStreamId. Sound off: stop the stream that id names.
                if (PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue)) {
                    MainActivity.soundStreamId = MainActivity.soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);
                } else {
                    Log.e("ON", "onClick: here is flat");
                    MainActivity.soundPool.stop(MainActivity.soundStreamId);
                }
                Intent intent = new Intent(this, LevelActivity.class);
                // This screen sends key 2 to LevelActivity; the multiplication and division trick
                // screens send 3 and 4 to MultiplicationLevelActivity instead.
                intent.putExtra("key", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;

            case R.id.iv_back:
                // Any exception while going back is printed and otherwise ignored.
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
        setContentView(R.layout.activity_subtraction_trick);
        initViews();
        setupHook();
        initListeners();

        addNumText.setTypeface(Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf"));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows an interstitial on each resume, including the first one after onCreate.
        MainApplication.getInstance().showInterstitialAd();
    }

    private void setupHook() {
    }


}
