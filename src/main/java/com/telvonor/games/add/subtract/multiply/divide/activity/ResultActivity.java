/*
 * Shows the correct and wrong answer counts held in LevelResultState's static fields, on a
 * fullscreen screen without a title bar. onCreate configures the window, inflates the layout and
 * looks up the views. It then fills in both counts and registers the restart and home buttons, and
 * reads the "level" extra last. onResume shows an interstitial.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.multiply.subtract.add.divide.R;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {
  ImageView restartButton, homeButton;
  TextView correctText, wrongText;
  int level;

  private void initViews() {
    restartButton = (ImageView) findViewById(R.id.img_restart);
    homeButton = (ImageView) findViewById(R.id.img_Home);
    correctText = (TextView) findViewById(R.id.txt1);
    wrongText = (TextView) findViewById(R.id.txt2);
  }

  private void populateViews() {
    restartButton.setOnClickListener(this);
    homeButton.setOnClickListener(this);
    // The counts are read only once in onCreate, so later changes to the static fields do not show
    // until the screen is created again.
    correctText.setText(LevelResultState.correctCount + "");
    wrongText.setText(LevelResultState.wrongCount + "");
  }

  @Override
  public void onClick(View v) {
    v.getId();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, so this call comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_result);
    initViews();
    populateViews();
    // With no extras, getExtras returns null and the resulting exception is caught and printed;
    // level then stays 0.
    try {
      level = getIntent().getExtras().getInt("level");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    MainApplication.getInstance().showInterstitialAd();
  }
}
