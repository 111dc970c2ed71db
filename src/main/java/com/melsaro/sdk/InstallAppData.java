package com.melsaro.sdk;

import lombok.Data;

@Data
public class InstallAppData {

    /**
     * 安装状态
     */
    private String installState;

    /// 广告类型
    private String adType;
    /// 广告位 ID
    private String adPlacement;
    /// 素材 ID
    private String adResourceId;
    /// 广告源
    private String adSource;

    /**
     * 穿山甲应用放置路径
     */
    private String filePath;
}
