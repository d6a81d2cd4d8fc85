/*
 * Lists the trick lessons for multiplication or division, chosen by the int "key" extra: 3 gives
 * multiplication and 4 gives division. onCreate applies the saved language, maps the mode to a
 * type string and title, then setupList builds the rows and hands them, with the type, to
 * OperationAdapter. Leaving through the back image or the back key finishes the screen and asks
 * MainApplication for an interstitial, which onResume also requests.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.MainApplication;
import com.telvonor.games.add.subtract.multiply.divide.adapter.OperationAdapter;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.Locale;

public class MultiplcationalActivity extends AppCompatActivity implements View.OnClickListener {

    protected ImageView backImage, moreAppImage, blastImage;
    RecyclerView recyclerView;
    ArrayList<String> items;
    OperationAdapter adapter;
    TextView titleText;
    /**
     * 3 for multiplication and 4 for division, read from the "key" extra.
     */
    int mode;
    /**
     * Either "mul" or "div"; it goes to OperationAdapter and is compared case-insensitively in
     * setupList.
     */
    String type;
    Boolean enabled = true;

    private void initViews() {
        titleText = findViewById(R.id.tv_title);
        backImage = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycle_multiplication);
        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);
        LevelResultState.isAdsEnabled(getApplicationContext());
    }

    /**
     * Creates a new items list on every call, so a second call replaces the rows instead of adding
     * to them. Mode 3 raises maxCount to 10, which gives the simple-trick row, "multiply by" 2
     * through 9 and a double-digit row, 10 rows in all. Mode 4 keeps 9, which gives "divide by" 2
     * through 9, 8 rows.
     */
    private void setupList() {
        items = new ArrayList<>();
        int maxCount = 9;
        if (mode == 3)
            maxCount = 10;

        Log.e("MultiplcationalActivity", "initviewAction: div size" + maxCount);

        // onCreate sets type only for modes 3 and 4, so this call needs one of those modes.
        if (type.equalsIgnoreCase("mul")) {
            items.add(getResources().getString(R.string.SimpleTrick));
            for (int j = 2; j <= maxCount - 1; j++) {
                items.add(getResources().getString(R.string.MultiplyBy) + "   " + String.valueOf(j));
            }
            items.add(getResources().getString(R.string.MultiplyBy) + "  " + getResources().getString(R.string.DoubleDigit));
        } else if (type.equalsIgnoreCase("div")) {
            for (int j = 2; j <= maxCount; j++) {
                items.add(getResources().getString(R.string.DivisionBy) + "  " + String.valueOf(j));
            }
        }
        Log.e("MultiplcationalActivity", "initviewAction: size is  div....     " + items.size());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Log.e("type", "type: " + type);
        adapter = new OperationAdapter(this, items, type);
        recyclerView.setAdapter(adapter);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void setupListeners() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        MainApplication.getInstance().showInterstitialAd();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                MainApplication.getInstance().showInterstitialAd();
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplactional);
        Locale myLocale = new Locale(LevelResultState.languageCode);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        initViews();
        // With no extra, the screen falls back to multiplication.
        mode = getIntent().getIntExtra("key", 3);
        String title = "";
        if (mode == 3) {
            type = "mul";
            title = getResources().getString(R.string.Multiplication);
        } else {
            if (mode == 4) {
                type = "div";
                title = getResources().getString(R.string.Divide);
            }
            // any mode other than multiplication sets up the list before the title as well
            setupListeners();
            setupList();
            titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf"));
        }
        titleText.setText(title);
        setupListeners();
        setupList();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Benguiat Bk BT.ttf");
        titleText.setTypeface(typeface);


    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.getInstance().showInterstitialAd();
    }
}
