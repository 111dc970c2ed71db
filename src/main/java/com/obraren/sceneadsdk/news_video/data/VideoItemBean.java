package com.obraren.sceneadsdk.news_video.data;

/**
 * One entry of the video list: a video ("VIDEO") or an ad slot ("ad", with its ad position).
 */
public class VideoItemBean {
    private String messageType;
    private String messageId;
    private String title;
    private String summary;
    /** 封面图 */
    private String videoImage;
    /** 视频地址 */
    private String video;
    /** Length in seconds. */
    private int videoDuration;
    /** Ad position, for ad entries. */
    private String position;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
