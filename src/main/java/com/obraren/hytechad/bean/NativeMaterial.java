package com.obraren.hytechad.bean;

/**
 * The served creative. type: 1, 3, 5 text with icon; 2 image, 6 full-screen interstitial, 7 splash
 * (all image snippets); 4 video. interaction_type: 0 none, 1 open the page, 2 download.
 */
public class NativeMaterial {

    private int type;
    private int interaction_type;
    private TextIconSnippet text_icon_snippet;
    private ImageSnippet image_snippet;
    private VideoSnippet video_snippet;
    private Ext ext;

    public int getType() {
        return type;
    }

    public int getInteraction_type() {
        return interaction_type;
    }

    public TextIconSnippet getText_icon_snippet() {
        return text_icon_snippet;
    }

    public ImageSnippet getImage_snippet() {
        return image_snippet;
    }

    public VideoSnippet getVideo_snippet() {
        return video_snippet;
    }

    public Ext getExt() {
        return ext;
    }
}
