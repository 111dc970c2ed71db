package com.obraren.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsaro.sdk.SceneAdSdk;
import com.obraren.business.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Route "/business/share/ShareActivity": shares a web page to a WeChat chat, to WeChat Moments or
 * through the system share sheet. Extra "sharecontent": {iconUrl, title, content, webUrl} as JSON
 * text.
 */
@Route(path = "/business/share/ShareActivity")
public class ShareActivity extends AppCompatActivity {

    public static final String KEY_SHARE_CONTENT = "sharecontent";

    private String title;
    private String content;
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject share = null;
        try {
            share = JSON.parseObject(getIntent().getStringExtra(KEY_SHARE_CONTENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (share == null) {
            finish();
            return;
        }
        title = share.getString("title");
        content = share.getString("content");
        webUrl = share.getString("webUrl");
        setContentView(R.layout.business_activity_share);
        ((TextView) findViewById(R.id.share_title)).setText(title);
        ((TextView) findViewById(R.id.share_content)).setText(content);
        findViewById(R.id.share_wechat_session).setOnClickListener(v -> shareToWeixin(SendMessageToWX.Req.WXSceneSession));
        findViewById(R.id.share_wechat_timeline).setOnClickListener(v -> shareToWeixin(SendMessageToWX.Req.WXSceneTimeline));
        findViewById(R.id.share_system).setOnClickListener(v -> shareBySystem());
        findViewById(R.id.share_cancel).setOnClickListener(v -> finish());
    }

    private void shareToWeixin(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, SceneAdSdk.getWxAppId(), true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "微信未安装", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        finish();
    }

    private void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        String text = TextUtils.isEmpty(content) ? title : title + "\n" + content;
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(webUrl) ? text : text + "\n" + webUrl);
        startActivity(Intent.createChooser(intent, title));
        finish();
    }
}
