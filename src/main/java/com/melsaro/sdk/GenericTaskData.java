/*
 * Builds a task from a native ad wrapper by copying its title, package name, icon URL and source
 * type. With a null wrapper, every field stays null.
 */
package com.melsaro.sdk;

public class GenericTaskData extends BaseTaskData<NativeAdWrapper<?>> {
    private String sourceType;

    public GenericTaskData(NativeAdWrapper<?> adWrapper) {
        super(adWrapper);
        if (adWrapper != null) {
            appName = adWrapper.getTitle();
            packageName = adWrapper.getPackageName();
            iconUrl = adWrapper.getIconUrl();
            sourceType = adWrapper.getSourceType();
        }
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }
}
