// Stand-in for the BaoQu mini-game host SDK (com.cmcm.cmgame): the game hall view. inflate fills
// it with one entry per game id given to setGameIds; a tap opens that game.
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GameView extends LinearLayout {

    private static final List<String> gameIds = new ArrayList<>();

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The games the hall lists (the host's catalogue). */
    public static void setGameIds(List<String> ids) {
        gameIds.clear();
        if (ids != null) {
            gameIds.addAll(ids);
        }
    }

    public void inflate(Activity activity) {
        removeAllViews();
        for (final String gameId : gameIds) {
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
