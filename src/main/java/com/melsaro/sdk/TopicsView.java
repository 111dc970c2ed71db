package com.melsaro.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.idiom_answer.data.IdiomSubject;

/**
 * Shows the subject's idiom one character per cell, the missing one ("_") as an empty cell that the
 * chosen character fills; without a subject it says that none is left today.
 */
public class TopicsView extends LinearLayout {

    public static final String BLANK = "_";

    private TextView blankCell;

    public TopicsView(Context context) {
        this(context, null);
    }

    public TopicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSubject(IdiomSubject subject) {
        removeAllViews();
        blankCell = null;
        if (subject == null || subject.getQuestion() == null) {
            TextView tip = new TextView(getContext());
            tip.setText("今日答题次数已用完，明天再来吧");
            tip.setTextColor(getResources().getColor(R.color.scenesdk_idiom_topic_text));
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            addView(tip);
            return;
        }
        String question = subject.getQuestion();
        int size = DensityUtils.dip2px(56);
        int margin = DensityUtils.dip2px(4);
        for (int i = 0; i < question.length(); i++) {
            String ch = question.substring(i, i + 1);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            cell.setTextColor(getResources().getColor(R.color.scenesdk_idiom_topic_text));
            cell.setBackgroundResource(R.drawable.scenesdk_idiom_topic_cell_bg);
            if (BLANK.equals(ch)) {
                cell.setText("");
                cell.setSelected(true);
                blankCell = cell;
            } else {
                cell.setText(ch);
            }
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(cell, params);
        }
    }

    /** Puts the chosen character into the blank cell. */
    public void fillAnswer(String text) {
        if (blankCell != null) {
            blankCell.setText(text);
        }
    }

    /** Empties the blank cell again. */
    public void clearAnswer() {
        if (blankCell != null) {
            blankCell.setText("");
        }
    }
}
