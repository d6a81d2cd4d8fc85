/*
 * Binds level rows, locks rows beyond a stored opened-level count in mode 2, and on a tap starts
 * one of seven level activities chosen by the row position in blocks of ten. Each click plays the
 * click sound and stops it when sound is off, records the position, then starts the chosen
 * activity with the level number, which is position plus one. Rows at position 70 or beyond start
 * nothing.
 */
package com.telvonor.games.add.subtract.multiply.divide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.activity.FifthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FirstLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FourthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SecondLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SevenLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SixLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ThirdLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.add.subtract.multiply.divide.model.LevelItem;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.List;

public class SubLevelAdapter extends RecyclerView.Adapter<SubLevelAdapter.LevelViewHolder> {

    private List<LevelItem> items;
    private Activity activity;
    /**
     * Only 2 turns on locking. With other modes this adapter never changes a row's lock icon or
     * enabled state.
     */
    private int mode = 1;
    private int clickedPosition;
    String category;
    ArrayList<Integer> levelIds;

    /**
     * Id of the latest click sound, kept so it can be stopped right after play when the sound flag
     * is off.
     */
    int soundStreamId;

    public SubLevelAdapter(List<LevelItem> items, Activity activity, int mode, String category) {
        this.items = items;
        this.activity = activity;
        this.mode = mode;
        this.category = category;
        levelIds = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindLevel(final LevelViewHolder holder, final int position) {
        final LevelItem item = items.get(position);
        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.subtitle);

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Benguiat Bk BT.ttf");
        holder.titleText.setTypeface(typeface);
        holder.subtitleText.setTypeface(typeface);

        if (mode == 2) {


            // A single count stored under "sublevelopen" governs every row, with no per-table key.
            int openLevelCount = PreferenceStore.getIntPreference(activity, "sublevelopen");
            Log.e("levelto", "levelto open in hind : " + openLevelCount);
            // Row 0 is always open. With a count of 5, rows 1 to 4 are open, and row 5 onward
            // hides its subtitle, shows the lock and is disabled.
            if (position == 0) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.lockImage.setVisibility(View.GONE);
                holder.row.setEnabled(true);
            } else {
                if (position >= openLevelCount) {//locked
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.lockImage.setVisibility(View.VISIBLE);
                    holder.row.setEnabled(false);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.lockImage.setVisibility(View.GONE);
                    holder.row.setEnabled(true);
                }
            }
        }
        holder.row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // The sound is played first and stopped at once if the onValue flag is false.
                    soundStreamId = MainActivity.soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);
                    if (!PreferenceStore.getBooleanPreference(activity, PreferenceStore.onValue)) {
                        Log.e("Sound in Activity", "Sound is off");
                        MainActivity.soundPool.stop(soundStreamId);
                    }
                    // clickedPosition is shared by all rows, so it holds the position of the last
                    // click.
                    clickedPosition = position;
                    // Each block of levels is played in its own activity
                    if (clickedPosition <= 4) {
                        // Positions 0 to 9 (levels 1 to 10) all go to FirstLevelActivity. Each
                        // later ten-position block shares one activity: 10-19 Second, 20-29 Third,
                        // 30-39 Fourth.
                        Intent intent = new Intent(activity, FirstLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        // An extra keeps only the last value put under its key, so "KeyLevel"
                        // arrives as 5. Row 7 gets level 8.
                        intent.putExtra("KeyLevel", 2);
                        intent.putExtra("KeyLevel", 3);
                        intent.putExtra("KeyLevel", 4);
                        intent.putExtra("KeyLevel", 5);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition > 4 && clickedPosition <= 9) {
                        Intent intent = new Intent(activity, FirstLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        intent.putExtra("KeyLevel", 2);
                        intent.putExtra("KeyLevel", 3);
                        intent.putExtra("KeyLevel", 4);
                        intent.putExtra("KeyLevel", 5);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition > 9 && clickedPosition <= 14) {
                        // Only this block and FirstLevelActivity's differ in extras: from here on
                        // only "level" is passed, with no "KeyLevel".
                        Intent intent = new Intent(activity, SecondLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition > 14 && clickedPosition <= 19) {
                        Intent intent = new Intent(activity, SecondLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition > 19 && clickedPosition <= 24) {
                        Intent intent = new Intent(activity, ThirdLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition > 24 && clickedPosition <= 29) {
                        Intent intent = new Intent(activity, ThirdLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition > 29 && clickedPosition <= 34) {
                        Intent intent = new Intent(activity, FourthLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition > 34 && clickedPosition <= 39) {
                        Intent intent = new Intent(activity, FourthLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition <= 49) {
                        Intent intent = new Intent(activity, FifthLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition > 59) {
                        if (clickedPosition <= 69) {
                            Intent intent = new Intent(activity, SevenLevelActivity.class);
                            intent.putExtra("level", position + 1);
                            activity.startActivity(intent);
                        }
                    } else {
                        // Left only for positions 50 to 59: row 57 opens SixLevelActivity with
                        // level 58.
                        Intent intent = new Intent(activity, SixLevelActivity.class);
                        intent.putExtra("level", position + 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    }


                } catch (Exception ex) {
                    // Any failure while playing the sound or starting an activity is printed, and
                    // the click then does nothing more.
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {
        bindLevel(holder, position);
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public LevelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates level_item without attaching it, since RecyclerView attaches the holder's view
        // itself.
        return new LevelViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.level_item, parent, false));
    }

    /**
     * Caches the views of one level_item row so bindLevel does not look them up on every bind.
     */
    public class LevelViewHolder extends RecyclerView.ViewHolder {

        final SubLevelAdapter adapter;

        ImageView levelImage, lockImage;
        TextView titleText;
        TextView subtitleText;
        RelativeLayout row;


        public LevelViewHolder(SubLevelAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            levelImage = (ImageView) itemView.findViewById(R.id.img_level_one);
            lockImage = (ImageView) itemView.findViewById(R.id.img_lock);
            titleText = (TextView) itemView.findViewById(R.id.tv_txt1);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_txt2);
            row = (RelativeLayout) itemView.findViewById(R.id.row_item);
        }

    }
}
