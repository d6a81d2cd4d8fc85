/*
 * Entry screen for subtraction: tapping a single area plays the click sound and opens
 * SubtractionTrickActivity, and a back button leaves with a fade and an interstitial. initViews
 * resets both static stream ids to 0, creates a QuestionDatabase and looks up the views.
 * initListeners must run after it, because it attaches to those views. onResume also shows an
 * interstitial.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.add.subtract.multiply.divide.database.QuestionDatabase;
import com.telvonor.games.add.subtract.multiply.divide.model.Question;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;

public class SubtractionActivity extends AppCompatActivity implements View.OnClickListener {
    protected ImageView backButton;
    protected LinearLayout subLayout;
    protected TextView titleText;
    /**
     * Static fields, reset to 0 each time this screen is created.
     */
    public static int streamIdFirst;
    public static int streamIdSecond;
    protected QuestionDatabase questionDatabase;
    protected ArrayList<Question> items = new ArrayList<>();


    private void initViews() {
        streamIdFirst = 0;
        streamIdSecond = 0;
        questionDatabase = new QuestionDatabase(this);
        subLayout = (LinearLayout) findViewById(R.id.liner_sub);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleText=(TextView)findViewById(R.id.tv_title);
    }

    private void initListeners() {
        Log.e("SubtractionActivity", "initviewListner: ");
        subLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }



    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        MainApplication.getInstance().showInterstitialAd();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.liner_sub:



                // The click sound always starts; when onValue is off it is stopped right after
                // through the saved stream id.
                MainActivity.soundStreamId = MainActivity.soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);

                if (!PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue)) {
                    MainActivity.soundPool.stop(MainActivity.soundStreamId);
                }

                Intent intent = new Intent(this, SubtractionTrickActivity.class);
                // Passes "1" under "add"; SubtractionTrickActivity stores it in addType.
                intent.putExtra("add", "1");
                startActivity(intent);
                break;

            // Other ids return before the fade, so only the back and area taps reach the
            // transition below.
            default:
                return;
        }
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtraction);
        initViews();
        setupHook();
        initListeners();

        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf"));
    }



    private void setupHook() {

    }
}
