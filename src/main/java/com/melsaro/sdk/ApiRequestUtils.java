/*
 * Builds the JSON bodies the SDK sends to its server and reads the "reason" field from a server
 * response. buildRequestParams collects the shared fields from SdkConfig2 and the device. The
 * error and crash builders each wrap their input in a ReportEntity and both go through
 * buildReportParams, which adds the media id. Failures while reading or building are caught and
 * give an empty reason or a partly filled object, while the report builders pass JSONException on
 * to the caller.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.melsaro.sdk.thirdParty.error.CrashEntity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestUtils {

	/**
	 * 返回接口返回的reason字段
	 * @param connection 请求连接
	 *
	 * @return reason
	 */
	public static String readResponseReason(HttpURLConnection connection) {
		String reason = "";
		try {
			InputStream inputStream;
			// For status 400 and above the body is only available from the error stream, because
			// getInputStream throws for such codes; reading from the matching stream is what keeps
			// the reason reachable on failures.
			if(connection.getResponseCode() >= 400) {
				inputStream=connection.getErrorStream();
			} else {
				inputStream=connection.getInputStream();
			}
			BufferedReader bufferedReader;
			// Lines are rejoined with CRLF, which JSON parsing ignores. A body that is not a JSON
			// object throws here and leaves reason as "", and optString also gives "" when the key
			// is absent.
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			StringBuffer sb = new StringBuffer();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line);
				sb.append("\r\n");
			}
			String result = sb.toString();
			JSONObject jsonObject = new JSONObject(result);
			reason = jsonObject.optString("reason");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return reason;
	}



	/**
	 * 组装一些请求接口必备的参数
	 *
	 * @param context context
	 * @return JSONObject
	 */
	public static JSONObject buildRequestParams(Context context) {
		JSONObject param = new JSONObject();
		try {
			String appId = SdkConfig2.getInstance().getMediaId();
			String appKey = SdkConfig2.getInstance().getMediaKey();

			// One timestamp string is both sent as "time" and fed into the token, so the server
			// can rebuild the token from the fields; for id "a", key "k" and time "123",
			// createToken receives "ak123".
			String initTime = System.currentTimeMillis() + "";
			String apiToken = TokenUtils.createToken(appId + appKey + initTime);
			// getDeviceImei turns any failure into "", so "imei" is then sent as an empty string.
			String initDeviceID = getDeviceImei(context);
			param.put("appid", appId);
			param.put("time", initTime);
			param.put("token", apiToken);
			param.put("os", 2);
			param.put("oaid", SdkConfig2.getInstance().getOaId());
			param.put("imei", initDeviceID);

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return param;
	}

	/**
	 * 构建错误/异常上报参数
	 *
	 * @param params 错误实体
	 * @return JSONObject
	 * @throws JSONException JSONException
	 */
	private static JSONObject buildReportParams(ReportEntity params) throws JSONException {
		// putOpt skips null values, so a null entity field is left out of the report rather than
		// sent as null.
		JSONObject requestData = new JSONObject();
		requestData.putOpt("code", params.code);
		requestData.putOpt("msg", params.msg);
		requestData.putOpt("timestamp", params.timestamp);
		requestData.putOpt("adspotId", params.adspotId);
		requestData.putOpt("reqid", params.reqid);
		requestData.putOpt("mediaid", SdkConfig2.getInstance().getMediaId());
		return requestData;
	}

	/**
	 * 构建错误上报参数
	 *
	 * @param adError 错误实体
	 * @return JSONObject
	 * @throws JSONException JSONException
	 */
	public static JSONObject buildErrorReport(AdError2 adError) throws JSONException {
		// Adspot id and request id are read from CacheHolder at call time, so the report is tied
		// to whatever request is cached at that moment.
		ReportEntity params = new ReportEntity(adError.code + "", adError.msg, System.currentTimeMillis() + "", CacheHolder.getInstance().getAdspotId(), CacheHolder.getInstance().getReqId());
		return buildReportParams(params);
	}

	/**
	 * 构建错误上报参数
	 *
	 * @param crashEntity 错误实体
	 * @return JSONObject
	 * @throws JSONException JSONException
	 */
	public static JSONObject buildCrashReport(CrashEntity crashEntity) throws JSONException {
		// Crash reports use the fixed code "104", the crash's own time string, and empty adspot
		// and request ids.
		ReportEntity params = new ReportEntity("104", crashEntity.getMessage(), crashEntity.getTime(), "", "");
		return buildReportParams(params);
	}

	/**
	 * The permission check runs only when an Activity is passed. Any exception, such as a
	 * SecurityException when the phone-state permission is missing, returns "".
	 */
	private static String getDeviceImei(Context context) {
		try {
			if(context instanceof Activity)
				PermissionUtils.checkPermissions((Activity) context, true);
			TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Throwable e) {
			return "";
		}
	}

}
