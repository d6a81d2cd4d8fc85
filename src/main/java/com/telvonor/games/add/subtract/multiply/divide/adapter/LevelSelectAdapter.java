/*
 * Binds LevelItem rows for one multiplication or division table and opens the game screen for a
 * tapped level. bindLevel sets each row's text and font and attaches a click handler. In mode 3 or
 * 4 it also locks rows past an opened-level count that PreferenceStore keeps per table. The table
 * number, key and type are all read from the intent that started the host activity, so that intent
 * must carry "mul", "key" and "type" for a click to open anything.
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

import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MultiFirstActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MultiplicationActivity;
import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.add.subtract.multiply.divide.model.LevelItem;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectAdapter extends RecyclerView.Adapter<LevelSelectAdapter.LevelSelectViewHolder> {

    private List<LevelItem> items;
    private Activity activity;
    /**
     * Picks the lock rule in bindLevel: 3 uses the multiplication count, 4 the division count. Any
     * other value leaves a recycled row's lock icon and enabled state as they were.
     */
    private int mode = 1;
    int operation;
    /**
     * Id of the latest click sound, kept so the sound can be stopped straight after it starts when
     * sound is turned off.
     */
    int streamId;
    int selectedTable;
    ArrayList<Integer> levelIds;

    public LevelSelectAdapter(List<LevelItem> items, Activity activity, int mode, int operation) {
        this.items = items;
        this.activity = activity;
        this.mode = mode;
        this.operation = operation;
        levelIds = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindLevel(final LevelSelectViewHolder holder, final int position) {

        final LevelItem item = items.get(position);
        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.subtitle);
        // The font is created from assets each time a row is bound, then applied to both texts.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Benguiat Bk BT.ttf");
        holder.titleText.setTypeface(typeface);
        holder.subtitleText.setTypeface(typeface);
        holder.row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The click sound always starts. It is stopped at once when the
                    // PreferenceStore flag at onValue is false, so play is called even with sound
                    // off.
                    streamId = MainActivity.soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);
                    if (!PreferenceStore.getBooleanPreference(activity, PreferenceStore.onValue)) {
                        MainActivity.soundPool.stop(streamId);
                    }
                    // Table, mode and operation type come from the intent that opened this screen
                    int table = activity.getIntent().getIntExtra("mul", 1);
                    int key = activity.getIntent().getIntExtra("key", 1);
                    // getStringExtra returns null when "type" is absent. equalsIgnoreCase then
                    // throws, and the catch only prints the trace, so nothing opens.
                    String type = activity.getIntent().getStringExtra("type");
                    Log.e("Level", "Level Which we have Clicked After MultiplicationLevelActivity" + (position + 1));

                    Intent intent = null;
                    if (type.equalsIgnoreCase("mul")) {
                        intent = new Intent(activity, MultiFirstActivity.class);
                        intent.putExtra("key", key);
                        // Intent extras keep the last value put under a key, so "mul" reaches the
                        // target as table. "level" is the row position plus one, so row 0 is level
                        // 1.
                        intent.putExtra("mul", position + 1);
                        intent.putExtra("level", position + 1);
                        intent.putExtra("mul", table);


                    } else if (type.equalsIgnoreCase("div")) {
                        // Division levels open a different activity with the same extras; here too
                        // "mul" ends up as table, not position + 2.
                        intent = new Intent(activity, MultiplicationActivity.class);
                        intent.putExtra("key", key);
                        intent.putExtra("mul", position + 2);
                        intent.putExtra("level", position + 1);
                        intent.putExtra("mul", table);
                    }
                    Log.e("mul", "mul: " + table);
                    Log.e("key", "key: " + key);
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // The open count is read per table: table 7 reads "mullevelopen7". The table is also saved
        // as "multiplyby" on every bind.
        if (mode == 3) {
            selectedTable = activity.getIntent().getIntExtra("mul", 1);
            int openLevelCount = PreferenceStore.getIntPreference(activity, "mullevelopen" + selectedTable);
            PreferenceStore.putIntPreference(activity, "multiplyby", selectedTable);
            Log.e("value", "multiplicationOpreationAdapter: " + selectedTable);
            // Row 0 is always playable. Any other row is locked when its position is not below the
            // open count: with a count of 3, rows 1 and 2 are open and rows from 3 on show the
            // lock.
            if (position == 0) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.lockImage.setVisibility(View.GONE);
                holder.row.setEnabled(true);
            } else {

                if (position >= openLevelCount) {//locked

                    holder.subtitleText.setVisibility(View.GONE);
                    holder.lockImage.setVisibility(View.VISIBLE);
                    // A disabled row does not perform clicks, so its listener never opens a locked
                    // level.
                    holder.row.setEnabled(false);
                    Log.e("TAG", "else : " + position);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.lockImage.setVisibility(View.GONE);
                    holder.row.setEnabled(true);

                }
            }
        }

        // Same as mode 3 but with division keys: the table defaults to 2, the count comes from
        // "divlevelopen" plus the table, and the table is saved as "divideby".
        if (mode == 4) {
            selectedTable = activity.getIntent().getIntExtra("mul", 2);
            int openLevelCount = PreferenceStore.getIntPreference(activity, "divlevelopen" + selectedTable);
            Log.e("TAG", "levelto open in hind : " + openLevelCount);
            PreferenceStore.putIntPreference(activity, "divideby", selectedTable);
            Log.e("Dividevalue", "multiplicationOpreationAdapter: " + selectedTable);

            if (position == 0) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.lockImage.setVisibility(View.GONE);
                holder.row.setEnabled(true);

            } else {

                if (position >= openLevelCount) {//locked

                    holder.subtitleText.setVisibility(View.GONE);
                    holder.lockImage.setVisibility(View.VISIBLE);
                    holder.row.setEnabled(false);
                    Log.e("TAG", "else : " + position);
                } else {//unlocked

                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.lockImage.setVisibility(View.GONE);
                    holder.row.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(LevelSelectViewHolder holder, int position) {
        bindLevel(holder, position);
    }

    @Override
    public LevelSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflates level_item without attaching it; RecyclerView attaches the returned holder's view
     * itself.
     */
    public LevelSelectViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new LevelSelectViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.level_item, parent, false));
    }

    /**
     * Caches the views of one level_item row so bindLevel does not search the layout on every
     * bind.
     */
    public class LevelSelectViewHolder extends RecyclerView.ViewHolder {

        final LevelSelectAdapter adapter;

        ImageView levelImage, lockImage;
        TextView titleText;
        TextView subtitleText;

        RelativeLayout row;


        public LevelSelectViewHolder(LevelSelectAdapter adapter, View itemView) {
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
