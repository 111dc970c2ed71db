package com.melsaro.sdk;

/**
 * How a native ad's video plays: the auto-play policy (e.g. 1 = on wifi only) and whether auto-play
 * starts muted.
 */
public class VideoPlayerConfig {
    private final int policy;
    private final boolean autoPlayMuted;

    private VideoPlayerConfig(PlayerConfigBuilder builder) {
        this.policy = builder.policy;
        this.autoPlayMuted = builder.autoPlayMuted;
    }

    public int getPolicy() {
        return policy;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public static class PlayerConfigBuilder {
        private int policy;
        private boolean autoPlayMuted = true;

        public PlayerConfigBuilder setAutoPlayPolicy(int policy) {
            this.policy = policy;
            return this;
        }

        public PlayerConfigBuilder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public VideoPlayerConfig build() {
            return new VideoPlayerConfig(this);
        }
    }
}
