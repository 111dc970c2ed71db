/*
 * Mutable pair of a tag string and a message string that WebMessageEvent carries as its data.
 */
package com.melsaro.sdk;

//webview消息
public class WebMessage {
	private String tag = "";

	private String message = "";

	public WebMessage(String tag, String message) {
		this.tag = tag;
		this.message = message;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
