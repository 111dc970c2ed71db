/*
 * A singleton that drives one ExoPlayer at a time and turns its state changes into start and pause
 * callbacks for registered PlayStateListeners. play attaches the shared analytics listener to the
 * given player and detaches it from the previous one. release, stop and destroy act on the
 * remembered player. destroy clears the player and the listeners but keeps the singleton.
 */
package com.melsaro.sdk;

import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.ArrayList;
import java.util.List;

public class PlayerManager {

    private static volatile PlayerManager instance;

    private SimpleExoPlayer player;

    private List<PlayStateListener> playStateListeners = new ArrayList<>();


    private AnalyticsListener playerListener = new AnalyticsListener() {
        @Override
        public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
            // 3：播放器已就绪
            if(playbackState  == 3 && playWhenReady){
                notifyStart();
            } else {
                notifyPause();
            }
        }
    };

    private PlayerManager(){}

    public static PlayerManager getDefault(){
        if(instance == null){
            synchronized (PlayerManager.class){
                if(instance == null){
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    public void play(SimpleExoPlayer player, String url){
        // A different player causes the old one to be released first; the same player is simply
        // prepared again.
        if(this.player != player) {
            release();
        }
        // Listeners hear a pause before the new source loads, so the UI resets even if the player
        // was mid-playback.
        notifyPause();
        player.setPlayWhenReady(true);
        MediaSource mediaSource = createMediaSource2(Uri.parse(url));
        // resetPosition true starts the new source from the beginning; resetState false keeps the
        // player's other state.
        player.prepare(mediaSource,true,false);
        player.addAnalyticsListener(playerListener);
        // Detaching from the old player stops its later state changes from reaching listeners.
        if(this.player != null && this.player != player) {
            this.player.removeAnalyticsListener(playerListener);
        }
        this.player = player;
    }

    public void release() {
        if(player != null) {
            player.release();
        }
        notifyPause();
    }

    public void stop(){
        if(player != null) {
            // Only pauses; the state-change callback then reports onPause to listeners.
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Static, so it can be called without creating the instance; a later play call sets a new
     * player.
     */
    public static void destroy(){
        if (instance != null) {
            if (instance.player != null) {
                instance.player.removeAnalyticsListener(instance.playerListener);
                instance.player.release();
                instance.player = null;
            }
            if(instance.playStateListeners != null){
                instance.playStateListeners.clear();
            }
        }
    }

    private MediaSource createMediaSource2(Uri uri) {
        // A progressive source for a single media file fetched over HTTP, with this string as the
        // user agent.
        return new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory("exoplayer-codelab"))
                .createMediaSource(uri);
    }

    public void addPlayStateListener(PlayStateListener l){
        // Null is ignored, and a listener is added at most once.
        if(l != null) {
            if (!playStateListeners.contains(l)) {
                playStateListeners.add(l);
            }
        }
    }

    public void removePlayStateListener(PlayStateListener l){
        if(l != null) {
            if (playStateListeners.contains(l)) {
                playStateListeners.remove(l);
            }
        }
    }

    private void notifyStart(){
        for (PlayStateListener l : playStateListeners){
            l.onStart();
        }
    }

    private void notifyPause(){
        for (PlayStateListener l : playStateListeners){
            l.onPause();
        }
    }

}
