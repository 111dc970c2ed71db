// Stand-in for the Tencent TMS SDK (com.tmsdk), which is not to be had: one served ad: texts, icon, button, app package, download and video URLs.
package com.tmsdk.module.ad;

public class StyleAdEntity {
    public String mUniqueKey;
    public String mMainTitle;
    public String mSubTitle;
    public String mIconUrl;
    public String mBtnText;
    public String mPkgName;
    public String mDownloadUrl;
    public String mVideoUrl;
}
