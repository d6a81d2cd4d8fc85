/*
 * Shows the addition menu with two rows. Each row plays a click sound if the sound preference is
 * on, or stops the last stored sound stream if it is off. It then records its choice as "1" or
 * "2", both in LevelResultState.gameMode and in the "add" extra, and opens AdditionTrickActivity.
 * onCreate must run initViews before initListeners, because the listeners are set on the views
 * that initViews looks up. The back icon and the system back key both close the screen with a
 * fade.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.add.subtract.multiply.divide.database.QuestionDatabase;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.Locale;

public class AdditionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The two menu rows; a click on the first selects addition mode "1" and a click on the second
     * selects mode "2".
     */
    protected LinearLayout linerAdditional, linerAddingCloseTo100;
    /**
     * Created in initViews with this activity as its context; nothing else in this class reads it.
     */
    protected QuestionDatabase questionDatabase;
    protected ImageView backButton;
    protected ImageView moreAppButton,blastButton;
    protected TextView titleView;
    Boolean soundEnabled = true;


    /**
     * Method to add initial work here and variables also.
     */
    private void initViews() {
        questionDatabase = new QuestionDatabase(this);
        linerAdditional = findViewById(R.id.liner_additional);
        linerAddingCloseTo100 = findViewById(R.id.liner_adding_close_to_100);
        backButton = findViewById(R.id.img_back);
        titleView = findViewById(R.id.tv_title);
        moreAppButton = findViewById(R.id.iv_more_app);
        blastButton=findViewById(R.id.iv_blast);

    }

    /**
     * Method to add interaction or set on click listener here.
     */
    private void initListeners() {
        Log.e("AdditionActivity", "initviewListner: ");
        linerAdditional.setOnClickListener(this);
        linerAddingCloseTo100.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The fade pair is set after finish() so that it replaces the default exit animation for
        // this close.
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    //method to perform all task on click
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.liner_additional:
                try {
                    Log.e("ON", "onClick: here is flat =====>" + PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue));

                    // With sound on, this plays the sound at index 2 of LevelResultState.soundIds
                    // once (loop 0) at full volume. It keeps the stream id in the shared
                    // MainActivity.soundStreamId so a later screen can stop it. With sound off, it
                    // stops whatever stream id was stored last.
                    if (PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue)) {

                        MainActivity.soundStreamId = MainActivity.soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);

                    } else {
                        Log.e("ON", "onClick: here is flat");
                        MainActivity.soundPool.stop(MainActivity.soundStreamId) ;
                    }

                    Intent intent = new Intent(AdditionActivity.this, AdditionTrickActivity.class);
                    // The extra and the global gameMode carry the same value.
                    // AdditionTrickActivity reads "add" to pick its content and later passes it on
                    // as the level mode.
                    intent.putExtra("add", "1");
                    LevelResultState.gameMode = "1";


                    startActivity(intent);
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Same steps as the first row, but with mode "2" and without a try/catch, so an
            // exception here is not caught in this method.
            case R.id.liner_adding_close_to_100:
                Log.e("ON", "onClick: here is flat =====>" + PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue));

                if (PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue)) {

                    MainActivity.soundStreamId = MainActivity.soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);

                } else {
                    Log.e("ON", "onClick: here is flat");
                    MainActivity.soundPool.stop(MainActivity.soundStreamId);
                }

                Intent intent = new Intent(AdditionActivity.this, AdditionTrickActivity.class);
                intent.putExtra("add", "2");
                LevelResultState.gameMode = "2";
                startActivity(intent);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);


                break;

            case R.id.img_back:
                // onBackPressed already finishes with the fade; the next line sets the same
                // animation pair again.
                onBackPressed();
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
        }
    }


    //on create method to add all initial task to perform.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition);
        // This sets LevelResultState.languageCode as the default locale and applies it to the base
        // context resources. Strings looked up after this point, not the layout inflated on the
        // line before, come from that language.
        Locale locale = new Locale(LevelResultState.languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        //hook up ui references from layout
        initViews();
        initListeners();
        // The typeface is loaded from the asset file on every create; createFromAsset throws if
        // that asset is absent.
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LevelResultState.isAdsEnabled(getApplicationContext())) {
            if (soundEnabled) {
            }
        }


    }
}
