// Stand-in for the BaoQu mini-game host SDK (com.cmcm.cmgame), which is not served: it keeps the
// app id and host it is given, reports game taps to the click callback and opens a game
// as a plain page (H5GameActivity) showing the game's address on the host.
package com.cmcm.cmgame;

import android.app.Application;
import android.content.Intent;

public final class CmGameSdk {

    private static Application application;
    private static String appId;
    private static String appHost;
    private static IGameClickCallback gameClickCallback;

    private CmGameSdk() {
    }

    public static void initCmGameSdk(Application app, String id, String host, boolean debug) {
        application = app;
        appId = id;
        appHost = host;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    /** Creates (or restores) the player's account on the host; the stand-in keeps none. */
    public static void initCmGameAccount() {
    }

    public static void setGameClickCallback(IGameClickCallback callback) {
        gameClickCallback = callback;
    }

    public static void removeGameClickCallback() {
        gameClickCallback = null;
    }

    /** Opens a game: the click callback hears of it, then the game page starts. */
    public static void startH5Game(String gameId) {
        if (application == null || gameId == null) {
            return;
        }
        if (gameClickCallback != null) {
            gameClickCallback.gameClickCallback(gameId, gameId);
        }
        Intent intent = new Intent(application, H5GameActivity.class);
        intent.putExtra(H5GameActivity.EXTRA_GAME_ID, gameId);
        intent.putExtra(H5GameActivity.EXTRA_GAME_URL, (appHost == null ? "" : appHost) + "/" + gameId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
