/*
 * Renders a second list of level rows in the same way as AddLevelAdapter, but it keeps its own
 * unlock count and sends taps to different level screens with an offset level number. bindItem
 * sets the title, subtitle and font. In mode 1 it locks rows at or beyond the count stored under
 * "addlevelopen_1". The click listener plays the shared click sound, then starts
 * ThirdLevelActivity for rows 0 to 9 or SixLevelActivity for rows 10 to 19, passing both the
 * offset level and the plain 1-based row number.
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

import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SixLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ThirdLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.model.LevelItem;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.List;

public class AddLevelSecondAdapter extends RecyclerView.Adapter<AddLevelSecondAdapter.AddLevelSecondViewHolder> {

    private List<LevelItem> levelItems;
    private Activity activity;
    private int clickedPosition;
    /**
     * Only the value 1 enables the lock logic in bindItem; with other values, recycled rows keep
     * the visibility and enabled state from their earlier binding.
     */
    private int mode = 1;
    String categoryName;
    ArrayList<Integer> positions;
    /**
     * Holds the stream started by the most recent click so that this same click can stop it when
     * sound is off.
     */
    int soundStreamId;

    public AddLevelSecondAdapter(List<LevelItem> levelItems, Activity activity, int mode, String categoryName) {
        this.levelItems = levelItems;
        this.activity = activity;
        this.mode = mode;
        this.categoryName = categoryName;
        positions = new ArrayList<>();
    }

    @Override
    public AddLevelSecondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AddLevelSecondViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return levelItems.size();
    }

    public void bindItem(final AddLevelSecondViewHolder holder, final int position) {
        // The position comes from RecyclerView and stays within the list's bounds while the list
        // is unchanged.
        final LevelItem item = levelItems.get(position);
        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.subtitle);
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "Benguiat Bk BT.ttf");
        holder.titleText.setTypeface(tf);
        holder.subtitleText.setTypeface(tf);

        if (mode == 1) {
            StringBuilder stringBuilder = new StringBuilder();

            String branchNote = null;
            // This value is read under a key separate from the first adapter's, so this list
            // unlocks on its own. Row p is open when p is less than the count: with a count of 2,
            // only rows 0 and 1 are open.
            int openLevelCount = PreferenceStore.getIntPreference(activity, "addlevelopen_1");
            Log.e("TAG", "levelto open in hind : " + openLevelCount);
            // The first level is always open; later ones only once unlocked
            if (position == 0) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.rowLayout.setEnabled(true);
                branchNote = "if : ";

            } else {
                // Both branches set the subtitle, lock icon and enabled state so that a recycled
                // holder never keeps the state of a row it showed before.
                if (position < openLevelCount) {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.lockIcon.setVisibility(View.GONE);
                    holder.rowLayout.setEnabled(true);
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    // A disabled row does not deliver clicks, which keeps locked rows from
                    // starting a level.
                    holder.rowLayout.setEnabled(false);
                    branchNote = "else : ";
                }
            }
            stringBuilder.append(branchNote);
            stringBuilder.append(position);
        }

        // The listener captures the bound position and replaces the recycled holder's earlier
        // listener on each bind.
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
                        Log.e("Sound in Activity", "Sound is off");
                        MainActivity.soundPool.stop(soundStreamId);
                    }
                    clickedPosition = position;
                    // Rows 0 to 9 start ThirdLevelActivity with level = position + 21, so row 0
                    // sends 21 and row 9 sends 30. The addlevel_100 extra carries the plain
                    // 1-based row number, from 1 to 10.
                    if (clickedPosition >= 0 && clickedPosition <= 9) {
                        Intent intent = new Intent(activity, ThirdLevelActivity.class);
                        intent.putExtra("level", (position + 1 + 20));
                        intent.putExtra("addlevel_100", position + 1);
                        intent.putExtra("KeyLevel", 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

                    } else if (clickedPosition >= 10 && clickedPosition <= 19) {
                        Intent intent = new Intent(activity, SixLevelActivity.class);
                        intent.putExtra("level", (position + 1 + 40));
                        intent.putExtra("addlevel_100", position + 1);
                        activity.startActivity(intent);

                    }
                } catch (Exception e) {
                    // Failures from the sound pool or from starting the activity are printed and
                    // the tap is dropped.
                    e.printStackTrace();
                }
            }
        });

    }

    public AddLevelSecondViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The layout is inflated without attaching it to the parent, since RecyclerView attaches
        // the row view itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_item, parent, false);
        return new AddLevelSecondViewHolder(this, itemView);
    }

    /**
     * Caches the row's views by id once per inflated row for reuse on every bind.
     */
    public class AddLevelSecondViewHolder extends RecyclerView.ViewHolder {
        final AddLevelSecondAdapter adapter;
        TextView titleText;
        TextView subtitleText;
        ImageView levelImage;
        ImageView lockIcon;
        RelativeLayout rowLayout;

        public AddLevelSecondViewHolder(AddLevelSecondAdapter adapter, View itemView) {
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
