// Stand-in for the BaoQu mini-game host SDK (com.cmcm.cmgame): the game hall view. The host's
// catalogue is not to be had, so inflate lists a few games of its own; a tap opens that game.
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameView extends LinearLayout {

    private static final String[] GAME_IDS = {"xiaoxiaole", "tiaoyitiao", "2048"};

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void inflate(Activity activity) {
        removeAllViews();
        for (final String gameId : GAME_IDS) {
            TextView entry = new TextView(activity);
            entry.setText(gameId);
            entry.setPadding(24, 24, 24, 24);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmGameSdk.startH5Game(gameId);
                }
            });
            addView(entry);
        }
    }
}
