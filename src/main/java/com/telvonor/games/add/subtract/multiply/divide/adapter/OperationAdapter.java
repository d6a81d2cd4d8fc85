/*
 * Lists table choices for multiplication or division and starts MultiplicationTrickActivity for
 * the tapped row. bindItem sets the row text from items and attaches a click handler. That handler
 * plays or stops the click sound, then builds an intent whose table number, key and type extras
 * follow the adapter's type string. Each time a holder is created, inflateViewHolder also switches
 * the locale of the activity's base resources to LevelResultState.languageCode.
 */
package com.telvonor.games.add.subtract.multiply.divide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonor.games.add.subtract.multiply.divide.activity.MainActivity;
import com.telvonor.games.add.subtract.multiply.divide.activity.MultiplicationTrickActivity;
import com.telvonor.games.add.subtract.multiply.divide.LevelResultState;
import com.telvonor.games.add.subtract.multiply.divide.PreferenceStore;
import com.telvonor.games.multiply.subtract.add.divide.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of tables to pick for multiplication ("mul") or division ("div"). A click opens
 * MultiplicationTrickActivity with the chosen table number, a key and the type.
 */
public class OperationAdapter extends RecyclerView.Adapter<OperationAdapter.OperationViewHolder> {

    Activity activity;
    ArrayList<String> items;
    /**
     * Compared against "mul" and "div". Any other value still opens the activity, but with no
     * table number and no key.
     */
    String type;

    public OperationAdapter(Activity activity, ArrayList<String> items, String type) {
        this.activity = activity;
        this.items = items;
        this.type = type;
    }

    @Override
    public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OperationAdapter.OperationViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(final OperationViewHolder holder, final int position) {

        if (type.equalsIgnoreCase("mul")) {
            Log.e("TAG", "onBindViewHolder: mul");

            if (position >= items.size() - 1) {
                holder.valueText.setText(activity.getString(R.string.MultiplyBy) + " " + activity.getString(R.string.DoubleDigit));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Log.e("ON", "onClick: here is flat =====>" + PreferenceStore.getBooleanPreference(activity, PreferenceStore.onValue));
                    // The sound is played only when the flag is on, unlike the other two adapters,
                    // which play first and then stop. When off, the stream id last stored in
                    // LevelAdapter's static field is stopped instead.
                    if (PreferenceStore.getBooleanPreference(activity, PreferenceStore.onValue)) {
                        LevelAdapter.soundStreamId = MainActivity.soundPool.play(LevelResultState.soundIds.get(2), 1, 1, 1, 0, 0);
                    } else {
                        Log.e("ON", "onClick: here is flat");
                        MainActivity.soundPool.stop(LevelAdapter.soundStreamId);
                    }
                    Log.e("TAG", "onClick: " + position);
                    Intent intent = new Intent(activity, MultiplicationTrickActivity.class);
                    // The table comes from the row: for "mul" row 0 is table 1, for "div" row 0 is
                    // table 2. So row 4 gives 5 or 6.
                    if (type.equalsIgnoreCase("mul")) {
                        intent.putExtra("mul", position + 1);

                    } else if (type.equalsIgnoreCase("div")) {
                        intent.putExtra("mul", position + 2);

                    }

                    Log.e("ON", "onClick: here is flat =====>" + PreferenceStore.getBooleanPreference(activity, PreferenceStore.onValue));

                    // This check is case-sensitive, unlike the table check above, so a type such
                    // as "Mul" gets a table but no key. Key 3 marks multiplication and 4 division.
                    if (type.equals("mul")) {
                        intent.putExtra("key", 3);
                    } else if (type.equals("div")) {
                        intent.putExtra("key", 4);
                    }
                    intent.putExtra("type", type);
                    Log.e("getTupe", type);
                    activity.startActivity(intent);
                    // The enter and exit animations replace the default transition for this launch
                    // only.
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        if (type.equalsIgnoreCase("div")) {
            Log.e("TAG", "onBindViewHolder: div" + position);
        }
        final String s = items.get(position);
        holder.valueText.setText(" " + s);

    }

    public OperationViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiplicational_item, parent, false);

        // Apply the selected app language before the item is shown
        Locale locale = new Locale(LevelResultState.languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(configuration, activity.getBaseContext().getResources().getDisplayMetrics());

        return new OperationViewHolder(this, view);
    }


    /**
     * Caches the text, card and click area of one multiplicational_item row.
     */
    public class OperationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final OperationAdapter adapter;
        public TextView valueText;
        CardView card;
        LinearLayout clickArea;
        OnItemClickListener listener;

        public OperationViewHolder(OperationAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            valueText = (TextView) view.findViewById(R.id.txt_value);
            card = (CardView) view.findViewById(R.id.cardview);
            clickArea = (LinearLayout) view.findViewById(R.id.ll_click);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place in the adapter, which can differ
            // from the position it was bound at once the data changes.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Callback that receives the clicked view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
