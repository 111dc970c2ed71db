/*
 * Plain app description whose getters and setters Lombok's @Data generates.
 */
package com.melsaro.sdk;

import lombok.Data;

@Data
public class DefaultAppData {
    private String appName;
    private String packageName;
    private String iconUrl;
    private String downloadUrl;
    private String apkPath;
}
