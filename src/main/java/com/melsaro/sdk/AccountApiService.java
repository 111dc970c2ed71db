/*
 * Builds the account login request and queues it on the shared network queue, returning a handle
 * to it; a single lazily created instance serves all callers.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.json.JSONObject;

public class AccountApiService extends BaseApiService {
     private static AccountApiService instance;

     /**
      * Synchronized so that concurrent first calls still create only one instance.
      */
     public synchronized static AccountApiService getInstance() {
          if (instance == null) {
               instance = new AccountApiService();
          }
          return instance;
     }

     protected AccountApiService() {
          super(AppHelper.getApplicationContext());
     }

     @Override
     protected String getServiceName() {
          return "account-service";
     }

     public RequestHandle accountLogin(Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
          // Both host and URL switch on the debug flag, so debug builds call a different endpoint.
          final String url = ApiRequestHelper.getUrl(ApiRequestHelper.getHost(DebugConfig.isDebug()), "/api/account/login", getServicePath(), DebugConfig.isDebug());
          JSONObject jsonObject = ApiRequestHelper.getPostDataWithPhead(context);
          final ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonObject, DebugConfig.isDebug()), success, error);
          request.setContentType(true);
          net.add(request);
          return RequestHandle.newInstance(request);
     }
}
