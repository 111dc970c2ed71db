package com.obraren.sceneadsdk.luck_reversal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melsaro.sdk.DensityUtils;
import com.obraren.sceneadsdk.R;

/**
 * The face-down cards of the lucky cards page, ROWS x COLUMNS; tapping one tells the listener which
 * card (its view, to animate from, and its index).
 */
public class ChoseCardView extends LinearLayout {

    private static final int ROWS = 2;
    private static final int COLUMNS = 3;

    /**
     * Told which card was tapped.
     */
    public interface OnChoseItemClickListener {
        void onChoseItemClick(View view, int position);
    }

    private OnChoseItemClickListener choseItemClickListener;

    public ChoseCardView(Context context) {
        this(context, null);
    }

    public ChoseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int margin = DensityUtils.dip2px(6);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (int column = 0; column < COLUMNS; column++) {
                final int position = row * COLUMNS + column;
                ImageView card = new ImageView(context);
                card.setImageResource(R.drawable.sceneadsdk_lucky_reversal_card_back);
                card.setScaleType(ImageView.ScaleType.FIT_CENTER);
                card.setAdjustViewBounds(true);
                card.setOnClickListener(v -> {
                    if (choseItemClickListener != null) {
                        choseItemClickListener.onChoseItemClick(v, position);
                    }
                });
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(margin, margin, margin, margin);
                rowLayout.addView(card, params);
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setChoseItemClickListener(OnChoseItemClickListener listener) {
        this.choseItemClickListener = listener;
    }
}
