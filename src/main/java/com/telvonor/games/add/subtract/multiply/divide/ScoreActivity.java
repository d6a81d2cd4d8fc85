/*
 * Shows the stored total score and lets the user leave the screen through a home button or the
 * back key. Either way out also tries to show the app-wide interstitial ad.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonor.games.multiply.subtract.add.divide.R;

public class ScoreActivity extends AppCompatActivity {
    TextView totalPointView;
    ImageView homeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        totalPointView = (TextView) findViewById(R.id.total_point);
        homeButton = (ImageView) findViewById(R.id.img_Home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The returned flag is ignored, so the screen closes whether or not an ad was
                // shown.
                MainApplication.getInstance().showInterstitialAd();
                finish();
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

            }
        });
        // An empty stored value is displayed as "0"; any other string is shown exactly as stored.
        String total_point = PreferenceStore.getStringPreference(getApplicationContext(), "total_point");
        if (total_point.equals("")) {
            totalPointView.setText("0");
        } else {
            totalPointView.setText(total_point);
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

        // Runs after the back press has already started finishing the activity.
        MainApplication.getInstance().showInterstitialAd();
    }
}
