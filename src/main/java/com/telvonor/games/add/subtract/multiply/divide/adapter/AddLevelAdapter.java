/*
 * Fills a RecyclerView with level rows and opens the matching level screen when a row is tapped.
 * onCreateViewHolder inflates level_item and wraps it in AddLevelViewHolder, which looks up the
 * row's views once. onBindViewHolder hands off to bindItem, which sets text and font and, in mode
 * 1, locks or unlocks the row using the count stored under "addlevelopen". The row's click
 * listener plays a click sound through MainActivity's shared sound pool, then chooses a level
 * activity from the row position and passes it the 1-based level number.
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
import com.telvonor.games.add.subtract.multiply.divide.activity.FifthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FourthLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.FirstLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SecondLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SevenLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.SixLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.ThirdLevelActivity;
import com.telvonor.games.add.subtract.multiply.divide.model.LevelItem;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.List;

public class AddLevelAdapter extends RecyclerView.Adapter<AddLevelAdapter.AddLevelViewHolder> {

    /**
     * Backing list for the rows; getItemCount reports its size and bindItem reads from it by
     * position, so it must be set and must not change size without the adapter being notified.
     */
    private List<LevelItem> levelItems;
    private Activity activity;
    /**
     * Set from the captured position at click time and read only inside that same onClick to
     * choose the target screen.
     */
    private int clickedPosition;
    /**
     * Only the value 1 turns on lock handling in bindItem; with any other value the subtitle, lock
     * icon and enabled state keep whatever the layout or the recycled holder's previous binding
     * left.
     */
    private int mode = 1;
    String categoryName;
    ArrayList<Integer> positions;
    /**
     * Stream id returned by SoundPool.play, kept so the same click can stop its own sound when
     * sound is switched off.
     */
    int soundStreamId;

    /**
     * mode and categoryName are stored as given, and positions starts as an empty list.
     */
    public AddLevelAdapter(List<LevelItem> levelItems, Activity activity, int mode, String categoryName) {
        this.levelItems = levelItems;
        this.activity = activity;
        this.mode = mode;
        this.categoryName = categoryName;
        positions = new ArrayList<>();
    }

    @Override
    public AddLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to inflateViewHolder; every row uses the same layout whatever viewType is.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AddLevelViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return levelItems.size();
    }

    public void bindItem(final AddLevelViewHolder holder, final int position) {
        // RecyclerView only binds positions from 0 to getItemCount() - 1, so this lookup stays in
        // range as long as the list is not changed without notifying the adapter.
        final LevelItem item = levelItems.get(position);
        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.subtitle);
        // The font is loaded from assets on each bind, and the same Typeface is applied to both
        // the title and the subtitle.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "Benguiat Bk BT.ttf");
        holder.titleText.setTypeface(tf);
        holder.subtitleText.setTypeface(tf);

        if (mode == 1) {
            StringBuilder stringBuilder = new StringBuilder();

            String branchNote = null;
            // A row at index p counts as open when p is less than this stored value. For example,
            // a count of 3 opens rows 1 and 2 (row 0 is always open) and locks row 3 onward.
            int openLevelCount = PreferenceStore.getIntPreference(activity, "addlevelopen");
            Log.e("TAG", "levelto open in hind : " + openLevelCount);
            // The first level is always open; later ones only once unlocked
            if (position == 0) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.rowLayout.setEnabled(true);
                branchNote = "if : ";

            } else {
                // Every branch sets all three properties because holders are recycled; if one were
                // left out, a row could keep another row's locked or open look.
                if (position < openLevelCount) {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.lockIcon.setVisibility(View.GONE);
                    holder.rowLayout.setEnabled(true);
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    // A disabled layout does not deliver clicks, so in mode 1 the listener below
                    // only fires for open rows.
                    holder.rowLayout.setEnabled(false);
                    branchNote = "else : ";
                }
            }
            stringBuilder.append(branchNote);
            stringBuilder.append(position);
        }

        // A new listener is attached on each bind. It captures this row's position and replaces
        // whatever listener the recycled holder had before.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any exception, whether from the sound pool, the sound id list or starting the
                // activity, is caught and printed, so a failed tap leaves the list showing as
                // before.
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
                    // The order matters because later tests rely on earlier ones. 0–9 open First,
                    // 10–19 Second, 20–29 Third, 30–39 Fourth, 40–49 Fifth, 50–59 Six and 60–69
                    // Seven. 70 and above open nothing.
                    if (clickedPosition <= 9) {
                        Intent intent = new Intent(activity, FirstLevelActivity.class);
                        // The "level" extra is the 1-based row number: row 0 sends 1 and row 9
                        // sends 10. Only this branch also sends KeyLevel 1.
                        intent.putExtra("level", (position + 1));
                        intent.putExtra("KeyLevel", 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

                    } else if (clickedPosition <= 19) {
                        Intent intent = new Intent(activity, SecondLevelActivity.class);
                        intent.putExtra("level", (position + 1));
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition >= 20 && clickedPosition <= 29) {
                        Intent intent = new Intent(activity, ThirdLevelActivity.class);
                        intent.putExtra("level", (position + 1 ));
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

                    } else if (clickedPosition <= 49) {
                        // This branch covers 30 to 49, and the ternary picks the activity.
                        // Position 35 opens FourthLevelActivity with level 36, and position 45
                        // opens FifthLevelActivity with level 46.
                        Intent intent = new Intent(activity, clickedPosition <= 39 ? FourthLevelActivity.class : FifthLevelActivity.class);
                        intent.putExtra("level", position + 1 );
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

                    } else if (clickedPosition >= 50 && clickedPosition <= 59) {
                        Intent intent = new Intent(activity, SixLevelActivity.class);
                        intent.putExtra("level", (position + 1) );
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    } else if (clickedPosition <= 69) {
                        // Unlike the other branches, this one sets no fade transition, so the
                        // default animation is used.
                        Intent intent = new Intent(activity, SevenLevelActivity.class);
                        intent.putExtra("level", (position + 1));
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public AddLevelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_item, parent, false);
        return new AddLevelViewHolder(this, itemView);
    }

    /**
     * Holds the row's views, found by id once per inflated row so that bindItem does not search
     * the view hierarchy on each bind.
     */
    public class AddLevelViewHolder extends RecyclerView.ViewHolder {
        final AddLevelAdapter adapter;
        TextView titleText;
        TextView subtitleText;
        ImageView levelImage;
        ImageView lockIcon;
        RelativeLayout rowLayout;

        public AddLevelViewHolder(AddLevelAdapter adapter, View itemView) {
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
