package com.obraren.sceneadsdk.zhike_ad.data;

import java.io.Serializable;

/**
 * A direct (Zhike / commonad) ad plan as served by /api/common-ad/plan/{id}: the creative
 * (materialDto), what a click opens (resourceDto), how long a reward feed or splash shows
 * (awardTime, seconds) and whether it is an app download. useWith and originAdInfo are set on the
 * device: the ad form it was loaded for and the position that showed it.
 */
public class AdPlanDto implements Serializable {

    private String id;
    private String libraryId;
    private String resourceId;
    private int awardTime;
    private boolean download;
    private MaterialDto materialDto;
    private ResourceDto resourceDto;
    private String useWith;
    private OriginAdInfo originAdInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getAwardTime() {
        return awardTime;
    }

    public void setAwardTime(int awardTime) {
        this.awardTime = awardTime;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public MaterialDto getMaterialDto() {
        return materialDto;
    }

    public void setMaterialDto(MaterialDto materialDto) {
        this.materialDto = materialDto;
    }

    public ResourceDto getResourceDto() {
        return resourceDto;
    }

    public void setResourceDto(ResourceDto resourceDto) {
        this.resourceDto = resourceDto;
    }

    public String getUseWith() {
        return useWith;
    }

    public void setUseWith(String useWith) {
        this.useWith = useWith;
    }

    public OriginAdInfo getOriginAdInfo() {
        return originAdInfo;
    }

    public void setOriginAdInfo(OriginAdInfo originAdInfo) {
        this.originAdInfo = originAdInfo;
    }
}
