// Stand-in for the BaoQu mini-game host SDK (com.cmcm.cmgame): told which game the player opens.
package com.cmcm.cmgame;

public interface IGameClickCallback {
    void gameClickCallback(String gameName, String gameId);
}
