// Stand-in for the kuaiyou (AdView) video ad SDK, which can't be had: only the members the project calls.
package com.kuaiyou.loader.loaderInterface;

public interface AdViewVideoListener {
    void onReceivedVideo(String data);

    void onFailedReceivedVideo(String reason);

    void onVideoReady();

    void onVideoStartPlayed();

    void onVideoFinished();

    void onVideoClicked();

    void onVideoClosed();

    void onPlayedError(String reason);
}
