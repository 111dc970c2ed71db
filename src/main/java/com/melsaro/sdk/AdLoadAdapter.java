/*
 * No-op AdLoadListener2 with empty callbacks, so a caller can override only the load events it
 * handles.
 */
package com.melsaro.sdk;

import java.util.List;

public class AdLoadAdapter implements AdLoadListener2 {
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadSuccess(List<DownloadItem> ads) {

    }

    @Override
    public void onLoadFail(String msg) {

    }
}
