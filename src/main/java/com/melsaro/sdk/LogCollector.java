/*
 * Buffers SDK log messages in a bounded queue and uploads them in one batch once the queue holds
 * 1000 entries. Collection starts off and is switched on only by a remote config flag, fetched
 * when the singleton is first created. add fills the queue, and startUpload decides whether a
 * batch may go. buildAndUpload then drains the queue on a worker thread into one text block sent
 * by LogUploadController. The upload callbacks reset the flags and count down the attempt budget.
 */
package com.melsaro.sdk;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.config.data.ConfigBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

import org.json.JSONObject;

public class LogCollector {

    private static volatile LogCollector instance;
    private static final int MAX_QUEUE_SIZE = 1000;
    /**
     * True from the moment a batch is scheduled until its upload callback runs; add drops messages
     * meanwhile.
     */
    private volatile boolean uploading = false;
    /**
     * Set when an upload was asked for before the queue was full; add then starts it as soon as
     * the queue reaches the limit.
     */
    private volatile boolean uploadPending = false;
    private volatile boolean errorCollectionEnabled = false;
    private volatile int remainingRetries = 5; // 达到重试上限后忽略所有日志

    private Deque<LogEntry> logQueue = new ArrayDeque<>(MAX_QUEUE_SIZE);

    private LogCollector() {}

    public static LogCollector getInstance() {
        if (instance == null) {
            synchronized (LogCollector.class) {
                if (instance == null) {
                    instance = new LogCollector();
                    // Until this config call succeeds with a non-null bean, errorCollectionEnabled
                    // stays false and add drops every message.
                    ConfigManager.getInstance(SceneAdSdk.getApplication()).requestConfigIfNone(new ConfigCallback<ConfigBean>() {
                        @Override
                        public void onSuccess(ConfigBean bean) {
                            if (bean != null) {
                                instance.errorCollectionEnabled = bean.isErrorCollection();
                            }
                        }

                        @Override
                        public void onFail(String errorMessage) {

                        }
                    });
                }
            }
        }
        return instance;
    }

    public synchronized void add(String tag, String message) {
        if(TextUtils.equals(tag, "NetRequest")){
            return;
        }
        if(!errorCollectionEnabled){
            return;
        }
        if(uploading){
            return;
        }
        if (remainingRetries < 1) {
            logQueue.clear();
            return;
        }
        LogEntry logEntry;
        // At the limit, the oldest entry is taken out and its object reused for the new message,
        // so the size stays at 1000.
        if(logQueue.size() >= MAX_QUEUE_SIZE){
            logEntry = logQueue.pollFirst();
        }else {
            logEntry = new LogEntry();
        }
        logEntry.setMessage(message);
        logEntry.setTimestamp(System.currentTimeMillis());
        logQueue.offerLast(logEntry);
        if(uploadPending && logQueue.size() >= MAX_QUEUE_SIZE) {
            startUpload();
        }
    }

    public void startUpload(){
        // A request that cannot run now is remembered as pending, except while a batch is already
        // in flight.
        if(!errorCollectionEnabled||uploading||remainingRetries<=0){
            if(!uploading) {
                uploadPending = true;
            }
            return ;
        }
        if(logQueue.size() < MAX_QUEUE_SIZE){
            uploadPending = true;
            return;
        }
        uploading = true;
        ThreadUtils2.runInGlobalWorkThread(()->buildAndUpload());
    }


    /**
     * Output is the phead JSON, a blank line, then one line per entry such as "No.1 <MMdd
     * HH:mm:ss.SSS>:   message". Building it empties the queue.
     */
    private synchronized void buildAndUpload() {
        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.getPheadJson(SceneAdSdk.getApplication()).toString());
        sb.append("\n");
        sb.append("\n");
        LogEntry entry;
        int i = 1;
        while((entry =logQueue.pollFirst())!=null){
            date.setTime(entry.getTimestamp());
            sb.append("No.");
            sb.append(i);
            sb.append(" ");
            sb.append(timeFormat.format(date));
            sb.append(":   ");
            sb.append(entry.getMessage());
            sb.append("\n");
            i++;
        }
        new LogUploadController(SceneAdSdk.getApplication()).uploadLog(sb,obj->onUploadSuccess(obj),error->onUploadFail(error));
    }


    /**
     * This shared formatter and Date are used only inside the synchronized buildAndUpload.
     */
    DateFormat timeFormat = new SimpleDateFormat("MMdd HH:mm:ss.SSS");
    Date date = new Date();
    private void onUploadSuccess(JSONObject json){
        logQueue.clear();
        remainingRetries--;
        uploadPending = false;
        uploading = false;
    }
    /**
     * The queue was already drained, so startUpload only marks the upload pending, and the next
     * full queue tries again. Success and failure each use up one of the five attempts.
     */
    private void onUploadFail(VolleyError error){
        uploading =false;
        remainingRetries--;
        startUpload();
    }

    public boolean getSwitch() {
        return errorCollectionEnabled;
    }
}
