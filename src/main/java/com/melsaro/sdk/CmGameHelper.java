package com.melsaro.sdk;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IGameClickCallback;

/**
 * Glue between the game host and BaoQuGameManager: the player's account, and the game last opened
 * (remembered so the page can reopen it).
 */
public class CmGameHelper {

    public static void initCmGameAccount() {
        CmGameSdk.initCmGameAccount();
        CmGameSdk.setGameClickCallback(new IGameClickCallback() {
            @Override
            public void gameClickCallback(String gameName, String gameId) {
                BaoQuGameManager.getInstance().saveLastPlayGameId(gameId);
            }
        });
    }

    public static void removeGameClickCallback() {
        CmGameSdk.removeGameClickCallback();
    }

    /**
     * The page is gone: the next visit asks the server for fresh data.
     */
    public static void onPageDestroy() {
        BaoQuGameManager.getInstance().clearLocalResponse();
    }
}
