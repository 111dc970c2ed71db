/*
 * Runs a withdrawal and reports it on the default EventBus. withdraw posts START and sends the
 * user identify from SceneAdSdk as the access token. On success it parses a WithdrawBean, posts
 * SUCCESS with it and toasts the bean's message if there is one. On error it hands the VolleyError
 * to NetErrorHandler2 and posts FAIL. A single lazily created instance holds the application
 * context and the net controller.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.withdraw.data.WithdrawBean;

import org.json.JSONObject;

public class WithdrawController {
    private static volatile WithdrawController instance = null;
    private Context appContext;
    private WithdrawNetController netController;

    private WithdrawController(Context context) {
        this.appContext = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * Double-checked creation: only the first caller's context is used, and later arguments are
     * ignored.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        return instance;
    }

    public void withdraw() {
        String accessToken = SceneAdSdk.getUserIdentify();

        // Posted before sending, so it is the only event if the net controller swallows a build
        // exception.
        EventBus.getDefault().post(new WithdrawEvent(WithdrawEvent.WITHDRAW_START));

        netController.withDraw(accessToken, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WithdrawBean bean = JSON.parseObject(response.toString(), WithdrawBean.class);

                // SUCCESS is posted before the toast, so subscribers get the bean whether or not
                // it has a message.
                EventBus.getDefault().post(new WithdrawEvent(WithdrawEvent.WITHDRAW_SUCCESS, bean));

                if (!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils3.makeText(appContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetErrorHandler2.handleNetError(appContext, volleyError);

                EventBus.getDefault().post(new WithdrawEvent(WithdrawEvent.WITHDRAW_FAIL));
            }
        });
    }
}
