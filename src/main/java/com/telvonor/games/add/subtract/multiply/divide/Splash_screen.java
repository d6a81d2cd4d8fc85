/*
 * Shows a full-screen loading screen, then opens MainActivity after three seconds. In onCreate it
 * creates the asset database if it is missing, writes default true values for two boolean
 * preferences, and starts CopyDatabaseTask. That task copies the bundled SQL asset into the app's
 * database path when no copy exists yet. Navigation is a delayed Runnable on a main-thread
 * Handler. Pause, stop and destroy cancel the Runnable and set paused, so the next onResume
 * navigates at once instead.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eyalbira.loadingdots.LoadingDots;
import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.add.subtract.multiply.divide.database.AssetDatabaseHelper;
import com.telvonor.games.add.subtract.multiply.divide.database.DatabaseFileCopier;
import com.telvonor.games.add.subtract.multiply.divide.database.QuestionDatabase;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Splash_screen extends AppCompatActivity {

    ProgressBar progressBar;
    LoadingDots loadingDots;
    TextView loadingText;
    /**
     * Set by onPause, onStop and onDestroy; onResume clears it and navigates immediately, because
     * the delayed Runnable was removed.
     */
    private boolean paused = false;
    private Handler handler = new Handler();
    Runnable navigateRunnable;
    String tag = "TAG";
    ArrayList<String> items = new ArrayList<>();
    int permissionRequestCode = 100;
    /**
     * Built in a field initializer with the activity as its context, before onCreate runs.
     */
    final QuestionDatabase databaseHelper = new QuestionDatabase(this);

    /**
     * Assigned the asset stream just before DatabaseFileCopier.copyDatabase is called. It is
     * shared through a static field rather than passed as an argument.
     */
    public static InputStream databaseStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingText = (TextView) findViewById(R.id.tv_loading);
        loadingDots = (LoadingDots) findViewById(R.id.process_dots);

        AssetDatabaseHelper assetDatabaseHelper =
                new AssetDatabaseHelper(getApplicationContext(), getFilesDir().getAbsolutePath());

        // An IOException is printed and startup continues to the preferences and the copy task.
        try {
            assetDatabaseHelper.createIfMissing();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Defaults are written only when the key is absent, so a value the user has already set is
        // kept.
        if (!PreferenceStore.hasPreference(this, PreferenceStore.onValue)) {
            PreferenceStore.putBooleanPreference(this, PreferenceStore.onValue, true);
        }
        if (!PreferenceStore.hasPreference(this, PreferenceStore.answerSoundKey)) {
            PreferenceStore.putBooleanPreference(this, PreferenceStore.answerSoundKey, true);
        }

        // Passes one empty-string argument, which reaches copyDatabase but is not read there.
        new CopyDatabaseTask(this).execute(new String[]{""});
        scheduleNavigation();
    }

    /**
     * Started from onCreate and from onRequestPermissionsResult. The copy work runs in onPreExecute on the main
     * thread, and doInBackground always reports true.
     */
    public class CopyDatabaseTask extends AsyncTask {

        /**
         * Reference to the launching activity, used to reach its package name, database path,
         * assets and databaseHelper.
         */
        final Splash_screen splashScreen;

        public CopyDatabaseTask(Splash_screen splashScreen) {
            this.splashScreen = splashScreen;
        }


        @Override
        protected Object doInBackground(Object[] objects) {
            return runCopyDatabase((String[]) objects);
        }

        protected Boolean copyDatabase(String... folderPaths) {
            Log.e("copyDB ", "doInBackground");

            Boolean is_database_copy = false;
            try {
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return is_database_copy;
            }
        }

        protected Boolean runCopyDatabase(String... params) {
            return copyDatabase(params);
        }

        @Override
        @SuppressLint("SdCardPath")
        protected void onPreExecute() {

            try {

                String package_name = this.splashScreen.getPackageName();

                // Resolves the file inside the app's databases directory; the existence check
                // below makes the copy happen only once per install.
                File copyLocalDataBAse = this.splashScreen.getDatabasePath("hindi_database.sql");

                Log.d("package", this.splashScreen.getPackageName());
                Log.e("copyLocalDataBAse", "f : " + copyLocalDataBAse);
                Log.e("File Of Local DataBAse", "f : " + copyLocalDataBAse);

                if (!copyLocalDataBAse.exists()) {

                    try {

                        // The helper is opened before the copy and closed after it succeeds.
                        splashScreen.databaseHelper.openDatabase();
                        Log.e("elsecopyDBDataBAse", "f : " + copyLocalDataBAse + "dba-->" + splashScreen.databaseHelper);
                        Log.e("copyDB", "elseDatabase Is copying.....");
                        System.out.println("Database Is copying.....");

                        // Published through the static field so the copier call on the next line
                        // can run after it.
                        databaseStream = this.splashScreen.getAssets().open("database/hindi_database.sql");
                        DatabaseFileCopier.copyDatabase(copyLocalDataBAse);

                        this.splashScreen.databaseHelper.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    private void scheduleNavigation() {
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                goToMainActivity();
            }
        };

        // Navigation fires 3000 ms after scheduling unless a lifecycle callback removes the
        // Runnable first.
        handler.postDelayed(navigateRunnable, 3000);
    }


    private void goToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        // Finishing after starting MainActivity takes the splash screen off the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        paused = true;
        if (handler != null) {
            // Cancels the pending navigation so it cannot fire after the activity is destroyed.
            handler.removeCallbacks(navigateRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Removing the Runnable here leaves navigation to onResume, which checks paused.
            handler.removeCallbacks(navigateRunnable);
        }
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // Restarts the copy task only when the first requested permission was granted.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new CopyDatabaseTask(this).execute(new String[]{""});
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attempts an ad on every resume, including the first one after onCreate.
        MainApplication.getInstance().showInterstitialAd();

        if (paused) {
            paused = false;
            // Resuming after any interruption goes straight to MainActivity instead of waiting
            // another three seconds.
            goToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
        if (handler != null) {
            // Repeats the cancellation that onPause already did, so the state is the same
            // whichever callback runs.
            handler.removeCallbacks(navigateRunnable);
        }
    }


}
