/*
 * Shows an information screen whose two text views use a font loaded from the app's assets, and
 * handles leaving that screen. The hardware back key may hand off to an interstitial ad when ads
 * are enabled; otherwise it returns to MainActivity with a slide transition. The on-screen back
 * arrow only finishes.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.multiply.subtract.add.divide.R;

public class InformationActivity extends AppCompatActivity implements View.OnClickListener {
    Boolean enabled = Boolean.valueOf(true);
    ImageView ivBack;
    ImageView ivBlast;
    ImageView ivMoreApp;
    TextView tvInfo;
    TextView tvInformation;

    private void initViews() {
        this.ivBack = (ImageView) findViewById(R.id.iv_back);
        this.tvInfo = (TextView) findViewById(R.id.tv_info);
        this.tvInformation = (TextView) findViewById(R.id.tv_information);
        this.ivMoreApp = (ImageView) findViewById(R.id.iv_more_app);
        this.ivBlast = (ImageView) findViewById(R.id.iv_blast);
        LevelResultState.isAdsEnabled(getApplicationContext());
    }

    private void setListeners() {
        this.ivBack.setOnClickListener(this);
    }

    public void onBackPressed() {
        if (LevelResultState.isAdsEnabled(getApplicationContext())) {
            // When ads are enabled and showInterstitialAd() returns true, the method returns
            // without finishing, so this screen stays in place. Only a false result falls through
            // to the same finish-and-launch path used when ads are disabled.
            if (!MainApplication.getInstance().showInterstitialAd()) {
                finish();
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                return;
            }
            return;
        }
        finish();
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Unlike onBackPressed, the arrow neither starts MainActivity nor checks the ad
            // setting. It only finishes, using the same slide animation.
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_information);
        initViews();
        setListeners();
        // The font file is read from assets on each onCreate and shared by both text views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf");
        this.tvInfo.setTypeface(typeface);
        this.tvInformation.setTypeface(typeface);
    }

    protected void onResume() {
        super.onResume();
        if (LevelResultState.isAdsEnabled(getApplicationContext())) {
            // The flag is only read; its value is not used
            this.enabled.booleanValue();
        }
    }
}
