package com.melsaro.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

/**
 * The idiom quiz's rules.
 */
public class RuleDialog extends BaseDialog implements View.OnClickListener {

    private static final String RULES = "1.每日答题次数有限，次数用完后次日再来；\n"
            + "2.从下方文字中选出成语缺少的字，答对即可获得REWARD_UNIT奖励；\n"
            + "3.累计答对指定题数可领取额外奖励；\n"
            + "4.若发现作弊行为，将扣除奖励。";

    public RuleDialog(Activity context) {
        super(context, R.style.TranslucentDialog, R.layout.scenesdk_idiom_rule_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = findViewById(R.id.rule_content);
        content.setText(RULES.replace("REWARD_UNIT", ProductHelper.getRewardUnit()));
        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            dismiss();
        }
    }
}
