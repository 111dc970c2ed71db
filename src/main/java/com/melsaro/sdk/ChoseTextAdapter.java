package com.melsaro.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The characters to choose from, one cell each in the quiz's grid; a tap reports the character.
 */
public class ChoseTextAdapter extends BaseAdapter {

    /**
     * Told which character was tapped.
     */
    public interface OnChoseListener {
        void onChose(int position, String text);
    }

    private final List<String> data = new ArrayList<>();
    private OnChoseListener listener;
    /** The cell chosen for the current subject, -1 for none. */
    private int chosenPosition = -1;

    public void setOnChoseListener(OnChoseListener listener) {
        this.listener = listener;
    }

    /**
     * Shows new choices (null or empty clears them) and forgets the chosen cell.
     */
    public void setData(List<String> texts) {
        data.clear();
        if (texts != null) {
            data.addAll(texts);
        }
        chosenPosition = -1;
        notifyDataSetChanged();
    }

    public void setChosenPosition(int position) {
        chosenPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.scenesdk_idiom_chose_text_item, parent, false);
        }
        final String text = data.get(position);
        textView.setText(text);
        textView.setSelected(position == chosenPosition);
        textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onChose(position, text);
            }
        });
        return textView;
    }
}
