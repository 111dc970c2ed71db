package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's web pages (H5): "scenead_frontend_service/common?funid=N" (funid 2 is the welfare
 * centre that SceneSdkSignFragment opens). A page greets the caller found in its phead (sent as the
 * "phead" header by a GET, or in the JSON body by a POST), counts the caller's visits, and has one
 * button per bridge call; its script talks to the app through window._dsbridge (DWebView).
 */
final class WebRoutes {
    private WebRoutes() {
    }

    /** Visits per user and page. */
    private static final Map<String, AtomicInteger> VISITS = new ConcurrentHashMap<>();

    static void register(ReplacementServer server) {
        server.route("/scenead_frontend_service/common", call -> {
            String funid = call.query.getOrDefault("funid", "0");
            JSONObject phead = call.phead();
            String user = call.user();
            int visits = VISITS.computeIfAbsent(user + "/" + funid, k -> new AtomicInteger()).incrementAndGet();
            String title = "2".equals(funid) ? "福利中心" : "活动页 " + funid;
            String who = phead == null ? "未带请求头" : "用户 " + user + "，第 " + visits + " 次打开";
            String source = call.query.get("sign_in_entrance_source");
            return new ReplacementServer.Raw(page(title, who, source), "text/html");
        });
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String who, String source) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body>"
                + "<h3>" + escape(title) + "</h3>"
                + "<p id=\"who\">" + escape(who) + "</p>"
                + (source == null ? "" : "<p id=\"source\">入口：" + escape(source) + "</p>")
                + "<p id=\"out\"></p>"
                + button("toast", "call('toast',{text:'你好'})")
                + button("setItem", "show(call('setItem',{key:'demo',value:String(Date.now())}))")
                + button("getItem", "show(call('getItem',{key:'demo',value:'(none)'}))")
                + button("removeItem", "call('removeItem',{key:'demo'});show('removed')")
                + button("userInfo", "show(call('userInfo',{}))")
                + button("getNetworkState", "call('getNetworkState',{},show)")
                + button("launch", "call('launch',{param:'/business/scenead/SceneADLaunch?type=scenesdk_sign'})")
                + button("loadAdView", "call('loadAdView',{position:'46',width:300})")
                + button("showAdView", "call('showAdView',{position:'46',x:0,y:0})")
                + button("showNoNetworkDialog", "call('showNoNetworkDialog',{},function(){show('refresh tapped')})")
                + button("actionBar", "call('setActionBarButtons',{moreType:false,buttons:[{type:1,src:'规则',javascript:\"show('rules')\"}]})")
                + button("close", "call('close',{})")
                + "<script>"
                + "var seq=0;"
                + "function call(m,a,cb){var arg={data:a};"
                + "if(typeof cb=='function'){var n='dscb'+(++seq);window[n]=cb;arg._dscbstub=n;}"
                + "return window._dsbridge?_dsbridge.call(m,JSON.stringify(arg)):undefined;}"
                + "function show(t){document.getElementById('out').innerText=t;}"
                + "function refresh(){show('refreshed '+new Date().toLocaleTimeString());call('onRefreshComplete',{});}"
                + "function onResume(){} function onPause(){}"
                + "function onBackPressed(){call('close',{});}"
                + "function onNotifyWebMessage(tag,msg){show(tag+': '+msg);}"
                + "function sdkAdListener(r){show('sdkAd '+JSON.stringify(r));}"
                + "function adViewListener(r){show('adView '+JSON.stringify(r));}"
                + "call('enablePullToRefresh',{enable:true});"
                + "</script></body></html>";
    }

    private static String button(String label, String onclick) {
        return "<button onclick=\"" + escape(onclick) + "\">" + escape(label) + "</button> ";
    }
}
