package com.melsaro.sdk;

import android.view.View;

/**
 * The draggable float behaviour of {@link FloatViewHelper} for the game guide's progress
 * container, with its own click callback type.
 */
public class ProgressHelper extends FloatViewHelper {

    public interface OnProgressClickListener {
        void onclick(View v);
    }

    public ProgressHelper(View view) {
        super(view);
    }

    public void setClickListener(final OnProgressClickListener listener) {
        setClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(v);
            }
        });
    }
}
