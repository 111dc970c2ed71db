package com.obraren.sceneadsdk.zhike_ad.data;

import java.io.Serializable;

/**
 * The creative of a direct ad plan: title (label), description (detail), button text, icon and
 * large image.
 */
public class MaterialDto implements Serializable {

    private String id;
    private String label;
    private String detail;
    private String button;
    private String icons;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
