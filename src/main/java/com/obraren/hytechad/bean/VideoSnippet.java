package com.obraren.hytechad.bean;

import java.util.List;

/**
 * A video creative (type 4): url is the video, logo_url its cover, video_logo the end card's logo,
 * duration in seconds, video_imp the progress reports.
 */
public class VideoSnippet extends Snippet {

    private String logo_url;
    private String video_logo;
    private int duration;
    private List<StepImp> video_imp;

    public String getLogo_url() {
        return logo_url;
    }

    public String getVideo_logo() {
        return video_logo;
    }

    public int getDuration() {
        return duration;
    }

    public List<StepImp> getVideo_imp() {
        return video_imp;
    }
}
