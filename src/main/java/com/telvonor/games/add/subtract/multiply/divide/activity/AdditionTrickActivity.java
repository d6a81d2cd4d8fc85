/*
 * Shows the trick screen for the addition mode given in the "add" extra, before the level list.
 * Mode "1" sets two addition images; mode "2" sets two other images and adds one text line per
 * entry of a string array resource. The next button plays the click sound when enabled, then opens
 * AdditionLevelActivity with the mode as "value" and 1 as "key". initViews must run before
 * initListeners and the typeface call, since both use the views it looks up.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.multiply.subtract.add.divide.R;

/**
 * This activity class display first window for addition ui in which custom image is given used scaled image.
 */
public class AdditionTrickActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView nextButton;
    LinearLayout textLayout;
    ScaledImageView imageAdd1, imageAdd2;
    ImageView backButton;
    CardView cardView;
    TextView titleText;
    /**
     * Read from the "add" extra. It must be present because initViews calls equals on it.
     */
    protected String addMode;
    Boolean soundEnabled = true;

    /**
     * Method to add initial work here and variables also.
     */
    private void initViews() {
        Intent intent = getIntent();
        addMode = intent.getStringExtra("add");
        nextButton = findViewById(R.id.img_trick_next);
        textLayout = findViewById(R.id.liner_text);
        imageAdd2 = findViewById(R.id.img_add_2);
        imageAdd1 = findViewById(R.id.img_add_1);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.txt_addnum);
        cardView = findViewById(R.id.cardview);
        cardView.setBackgroundResource(R.drawable.backgroung);
        // Only "1" and "2" set content; any other value leaves the title, text and images as the
        // layout defines them. Mode "2" does not change the images' visibility.
        if (addMode.equals("1")) {
            titleText.setText(getString(R.string.Additiontrick));
            imageAdd1.setVisibility(View.VISIBLE);
            imageAdd2.setVisibility(View.VISIBLE);
            imageAdd1.setImageResource(R.drawable.addition_img_1);
            imageAdd2.setImageResource(R.drawable.addition_img_2);
        } else if (addMode.equals("2")) {
            String[] closeTo100Lines = getResources().getStringArray(R.array.addition_close_to_100);
            titleText.setText(getString(R.string.Additiontrick));
            addTextViews(closeTo100Lines);
            imageAdd1.setImageResource(R.drawable.addition_close_to_100_1);
            imageAdd2.setImageResource(R.drawable.addition_close_to_100_2);

        }

    }

    /**
     * Method to add interaction or set on click listener here.
     */
    private void initListeners() {
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Appends one TextView per string, in array order, to textLayout, at 18 sp in the black color
     * resource. Nothing removes earlier views, so each call adds more lines.
     */
    private void addTextViews(String[] closeTo100Lines) {
        for (String text : closeTo100Lines) {
            TextView lineView = new TextView(this);
            lineView.setText(text);
            lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lineView.setTextColor(getResources().getColor(R.color.black));
            textLayout.addView(lineView);
        }
    }

    //to wrok on back pressed method of activity
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }


    //on click method to perform all task when we click on given buttons
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_trick_next:

                // Sound on plays sound index 2 once and stores its stream id in MainActivity;
                // sound off stops the last stored stream.
                if (PreferenceStore.getBooleanPreference(this, PreferenceStore.onValue)) {

                    MainActivity.soundStreamId = MainActivity.soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);

                } else {
                    MainActivity.soundPool.stop(MainActivity.soundStreamId);
                }

                Intent intent = new Intent(AdditionTrickActivity.this, AdditionLevelActivity.class);
                // AdditionLevelActivity fills its list only when "key" is 1, and uses "value" to
                // choose between the 50-level and 20-level lists.
                intent.putExtra("value", addMode);
                intent.putExtra("key", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

                break;
            case R.id.iv_back:
                // Any exception while closing is printed, and the screen stays open.
                try {
                    onBackPressed();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }


    //on create method to create initial work
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition_trick);
        initViews();
        setUpHook();
        initListeners();
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf"));
    }

    //to perform task on resume of activity
    @Override
    protected void onResume() {
        super.onResume();
        // Asks the application object to show an interstitial ad each time this screen resumes.
        MainApplication.getInstance().showInterstitialAd();
        if (soundEnabled) {
        }

    }

    private void setUpHook() {
    }
}
