/*
 * Renders the main level list. Each row gets its title, subtitle and font, and its lock state
 * comes from the "levelToOpen" preference. Tapping a row plays the click sound from MainActivity's
 * shared sound pool, stops it again when sound is off, and starts one of seven level activities
 * chosen by ten-row bands, passing the 1-based level. Each time inflateViewHolder creates a row
 * view, it also applies the locale from LevelResultState.languageCode to the activity's resources.
 */
package com.telvonor.games.add.subtract.multiply.divide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.add.subtract.multiply.divide.activity.FifthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FirstLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FourthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SecondLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SevenLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SixLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ThirdLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.model.LevelItem;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.List;
import java.util.Locale;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

    /**
     * Static, so every LevelAdapter instance shares it. Each click overwrites it before it may
     * stop that stream.
     */
    static int soundStreamId;
    private List<LevelItem> levelItems;
    private Activity activity;
    private int clickedPosition;
    private int unlockedLevels = 1;

    /**
     * openLevelCount is kept in unlockedLevels, but binding takes its lock threshold from the
     * "levelToOpen" preference.
     */
    public LevelAdapter(List<LevelItem> levelItems, Activity activity, int openLevelCount) {
        this.levelItems = levelItems;
        this.activity = activity;
        this.unlockedLevels = openLevelCount;
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return levelItems.size();
    }

    /**
     * Unlike the add adapters, this method applies the lock logic on every bind, with no mode
     * switch.
     */
    public void bindItem(final LevelViewHolder holder, final int position) {
        StringBuilder stringBuilder = new StringBuilder();
        final LevelItem item = levelItems.get(position);
        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.subtitle);

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "Benguiat Bk BT.ttf");
        holder.titleText.setTypeface(tf);
        holder.subtitleText.setTypeface(tf);

        // Row p is open when p is less than this count. For example, a count of 4 opens rows 0 to
        // 3 and locks row 4 onward, while row 0 stays open whatever the value is.
        int openLevelCount = PreferenceStore.getIntPreference(activity, "levelToOpen");
        Log.e("TAG", "levelto open in hind : " + openLevelCount);
        // The first level is always open; later ones only once unlocked
        if (position == 0) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.rowLayout.setEnabled(true);
            stringBuilder.append("if : ");

        } else {
            // Both branches set all three properties because holders are recycled and would
            // otherwise keep another row's state.
            if (position < openLevelCount) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.rowLayout.setEnabled(true);
            } else {
                holder.subtitleText.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
                // A disabled layout does not deliver clicks, so the listener below is only reached
                // for open rows.
                holder.rowLayout.setEnabled(false);
                stringBuilder.append("else : ");
            }
        }

        stringBuilder.append(position);

        // The listener is replaced on each bind and captures this row's position.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Click sound is played first and stopped again when sound is switched off
                    soundStreamId = MainActivity.soundPool.play(
                            LevelResultState.soundIds.get(2),
                            1, 1, 1, 0, 0);

                    boolean soundOn = PreferenceStore.getBooleanPreference(activity, PreferenceStore.onValue);
                    if (!soundOn) {
                        Log.e("Sound in adapter", "Sound is off");
                        MainActivity.soundPool.stop(soundStreamId);
                    }
                    clickedPosition = position;

                    // The branches test upper bounds in rising order, so each one relies on the
                    // earlier ones having failed: 0 to 9 First (with KeyLevel 1), 10 to 19 Second,
                    // 20 to 29 Third, 30 to 39 Fourth, 40 to 49 Fifth.
                    if (clickedPosition <= 9) {
                        Intent intent = new Intent(activity, FirstLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        intent.putExtra("KeyLevel", 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);

                    } else if (clickedPosition <= 19 ) {
                        Intent intent = new Intent(activity, SecondLevelActivity.class);
                        // The level is position + 1, so position 12 sends 13 to
                        // SecondLevelActivity.
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);

                    } else if (clickedPosition <= 29 ) {
                        Intent intent = new Intent(activity, ThirdLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else if (clickedPosition <= 39 ) {

                        Intent intent = new Intent(activity, FourthLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else if (clickedPosition <= 49 ) {
                        Intent intent = new Intent(activity, FifthLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);

                    } else if (clickedPosition > 59 ) {
                        if (clickedPosition <= 69) {
                            Intent intent = new Intent(activity, SevenLevelActivity.class);
                            intent.putExtra("level", position + 1);
                            activity.startActivity(intent);

                        }
                    } else {
                        Intent intent = new Intent(activity, SixLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                } catch (Exception e) {
                    // Only the exception message is logged, and the tap then has no further
                    // effect.
                    Log.e("TSG", "onClick: " + e.getMessage());
                }
            }
        });

    }

    public LevelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_item,
                parent, false);
        // Apply the selected language to the activity's resources
        Locale locale = null;
        // Locale.setDefault changes the process-wide default locale, and updateConfiguration
        // applies a new Configuration carrying this locale to the activity's resources. Because
        // this runs each time a holder is created, resources read afterwards follow the current
        // languageCode.
        locale = new Locale(LevelResultState.languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        return new LevelViewHolder(this, itemView);
    }

    /**
     * Holds the row's views, found by id once per inflated row. The title and subtitle are public,
     * while the other views are visible only within the package.
     */
    public class LevelViewHolder extends RecyclerView.ViewHolder {
        final LevelAdapter adapter;
        public TextView titleText;
        public TextView subtitleText;
        ImageView levelImage;
        ImageView lockIcon;
        RelativeLayout rowLayout;

        public LevelViewHolder(LevelAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            levelImage = (ImageView) itemView.findViewById(R.id.img_level_one);
            lockIcon = (ImageView) itemView.findViewById(R.id.img_lock);
            titleText = (TextView) itemView.findViewById(R.id.tv_txt1);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_txt2);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.row_item);

        }
    }
}
