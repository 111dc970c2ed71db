// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e.ads.nativ;

import android.view.View;

import com.qq.e.StandInGdt;

import java.util.Collections;
import java.util.List;

import adstandin.StandInAds;

/** Ad data of the older native API; the app reports exposure and clicks itself. */
public class NativeADDataRef {
    private final String posId;

    NativeADDataRef(String posId) {
        this.posId = posId;
    }

    public void onExposured(View view) {
    }

    public void onClicked(View view) {
    }

    public String getTitle() {
        return StandInGdt.title(posId);
    }

    public String getDesc() {
        return StandInAds.description(posId);
    }

    public String getIconUrl() {
        return StandInAds.IMAGE_URL;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getImgUrl() {
        return StandInAds.IMAGE_URL;
    }

    public boolean isAPP() {
        return false;
    }
}
