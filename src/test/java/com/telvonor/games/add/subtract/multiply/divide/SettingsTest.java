/*
 * Checks that the settings screen stores the sound switch and the chosen language, so that a
 * reopened screen and the main menu show them, and that turning sound off stops the touch sound.
 * It also checks that the share and rate tiles send the store link and that back closes the
 * information screen. StopRecordingSoundPool replaces the SoundPool shadow so that stopped streams
 * can be seen. The language code and the default Locale are static and stay set between tests in
 * one JVM, so resetLanguage puts both back after each test.
 */
package com.telvonor.games.add.subtract.multiply.divide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.activity.InformationActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SelectLanguageActivity;
import com.telvonor.games.multiply.subtract.add.divide.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.util.Locale;

/** The settings screen (sound switch, language radios), the main menu's share tile and the information screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StopRecordingSoundPool.class)
public class SettingsTest {

    @After
    public void resetLanguage() {
        // Without this, French or Italian set by one test would label screens in the next.
        LevelResultState.languageCode = "en";
        Locale.setDefault(Locale.US);
    }

    /** Taps the subtraction tile (the one that plays the touch sound) and says whether its stream was left playing. */
    private static boolean touchSoundHeardOnMinusTile() {
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        main.findViewById(R.id.img_minus).performClick();
        // This returns the StopRecordingSoundPool because @Config registers it for SoundPool.
        StopRecordingSoundPool pool = Shadow.extract(MainActivity.soundPool);
        // The sound counts as played in both states, so sound off is seen only as a stopped
        // stream; the result is true when nothing was stopped.
        assertTrue(pool.wasResourcePlayed(R.raw.touch_sound));
        return pool.stopped.isEmpty();
    }

    @Test
    public void soundOffIsStoredShownOnReopenAndSilencesTheTouchSound() throws Exception {
        AppTestSupport.startApp();
        assertTrue("sound on: the touch sound plays on", touchSoundHeardOnMinusTile());

        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        main.findViewById(R.id.img_setting).performClick();
        SelectLanguageActivity settings = (SelectLanguageActivity) AppTestSupport.openStarted(main);
        Switch sound = settings.findViewById(R.id.switch1);
        assertTrue(sound.isChecked());
        // One click turns the switch from on to off.
        sound.performClick();

        // A new instance has no views from the old one, so its switch can show only the stored
        // state.
        SelectLanguageActivity reopened = AppTestSupport.open(SelectLanguageActivity.class, new Intent());
        assertFalse(((Switch) reopened.findViewById(R.id.switch1)).isChecked());
        assertFalse("sound off: the touch sound is stopped", touchSoundHeardOnMinusTile());
    }

    @Test
    public void frenchIsCheckedOnReopenAndShownByTheNextScreen() {
        AppTestSupport.startApp();
        // Starting from English means that a French label can come only from the radio tap.
        LevelResultState.languageCode = "en";
        SelectLanguageActivity settings = AppTestSupport.open(SelectLanguageActivity.class, new Intent());
        settings.findViewById(R.id.rdo_french).performClick();

        SelectLanguageActivity reopened = AppTestSupport.open(SelectLanguageActivity.class, new Intent());
        assertTrue(((RadioButton) reopened.findViewById(R.id.rdo_french)).isChecked());
        assertFalse(((RadioButton) reopened.findViewById(R.id.rdo_eng)).isChecked());

        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        assertEquals("Soustraction", ((TextView) main.findViewById(R.id.txt_sub)).getText().toString());
    }

    @Test
    public void savedLanguageLabelsTheHomeMenuWhenItIsCreated() {
        AppTestSupport.startApp();
        // Only the static code is set, before the menu is created, because the label is read when
        // the menu is created.
        LevelResultState.languageCode = "it";
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        assertEquals("Valuta l'app", ((TextView) main.findViewById(R.id.txt_rateapp)).getText().toString());
    }

    @Test
    public void shareTileSendsTheAppLinkAndRateTileOpensTheAppsStorePage() {
        AppTestSupport.startApp();
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        main.findViewById(R.id.img_shareapp).performClick();

        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // endsWith lets the message put text before the link, which is built from the package
        // name.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + main.getPackageName()));

        main.findViewById(R.id.img_rateapp).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), rate.getDataString());
    }

    @Test
    public void informationOpensAndBackFinishesIt() {
        // No startApp here; the screen must open and close without it.
        InformationActivity info = AppTestSupport.open(InformationActivity.class, new Intent());
        info.findViewById(R.id.iv_back).performClick();
        assertTrue(info.isFinishing());
    }
}
