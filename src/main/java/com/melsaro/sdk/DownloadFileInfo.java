/*
 * Describes a downloaded file by path, app name and int type; the guide manager matches installs
 * against the path and the app name.
 */
package com.melsaro.sdk;

/**
 * <p>下载文件类。</p>
 *
 */

public class DownloadFileInfo {
	private String filePath;
	private String appName;
	private int type;
	
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
