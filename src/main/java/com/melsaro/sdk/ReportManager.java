package com.melsaro.sdk;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import net.ReportBatch;
import net.ReportRecord;
import net.ReportResponse;
import net.TaskDetail;
import net.TaskItem;
import net.TaskListener;
import net.TaskRecord;
import net.TaskRequest;
import net.TaskResponse;

import tmsdk.wup.taf.jce.JceStruct;

/**
 * 上报任务控制类.
 * 提供上报任务的注册回调、上报任务添加等接口.
 *
 */

public class ReportManager {

    public static ReportManager instance = null;

    public byte[] lock = new byte[0];
    //请求缓存容器
    public List<ReportRecord> pendingRecords = new ArrayList<>();
    public TaskParams callback = new TaskParams() {
        @Override
        public TaskResult<Long, Integer, JceStruct> handleResponse(int seqNo, long itemId, int cmdId, JceStruct jceStruct) {
            if (cmdId == 10010) {
                if (jceStruct != null) {
                    TaskRequest request = (TaskRequest) jceStruct;
                    final List<TaskItem> items = request.items;
                    if (items == null || items.size() == 0) {
                        return null;
                    }

                    TaskResponse response = new TaskResponse();
                    response.tasks = new ArrayList<>();
                    StringBuilder result = new StringBuilder();
                    TaskItem first = items.get(0);
                    long firstId = first.id;

                    for (TaskItem item : items) {
                        if (item.details == null || item.details.size() == 0) {
                            //下发的任务为空
                            response.tasks.add(createRecord(item.id, item.type, null, 3));
                            continue;
                        }
                        for (TaskDetail taskDetail : item.details) {
                            TaskListener.TaskRequestInfo info = new TaskListener.TaskRequestInfo(item.id, item.type, taskDetail);
                            result.append(taskDetail.code + ";");
                            TaskListener.TaskResultCallback taskCallBack = handlers.get(info.key == null ? taskDetail.code : info.key.id);
                            if (taskCallBack != null) {
                                dispatchEvent(info);
                                //分发成功之后，就表示成功了
                                response.tasks.add(createRecord(item.id, item.type, taskDetail, 1));
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(result.toString())) {
                        TaskStats.report(1320064, result.toString());
                    }
                    return new TaskResult<>(itemId, cmdId, response);
                }
            }
            return null;
        }
    };

    public SparseArray<TaskListener.TaskResultCallback> handlers = new SparseArray<>();
    public TaskConfig sender;


    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }

        return instance;
    }


    public ReportManager() {
        sender = TaskConfig.getInstance();
    }


    public final TaskRecord createRecord(long itemId, long requestId, TaskDetail taskDetail, int type) {
        TaskRecord record = new TaskRecord();
        record.itemId = itemId;
        record.requestId = requestId;
        if (taskDetail != null) {
            record.code = taskDetail.code;
            record.value = taskDetail.value;
        }
        record.type = type;
        return record;
    }

    /**
     * 注册任务回调接口.
     */
    public void registerHandler(long requestId, int taskType, TaskListener.TaskResultCallback callback) {
        if (callback == null) return;
        synchronized (lock) {
            TaskListener.TaskResultCallback handler = handlers.get(taskType);
            if (handler == null) {
                handlers.put(taskType, callback);
            }
        }
    }

    /**
     * 添加效果上报任务.
     */
    public void addRecord(long cmdId, long requestId, long itemId, int firstSpaceType, int secondSpaceId, int thrSpaceType, int value) {

        ReportRecord record = new ReportRecord();
        record.itemId = requestId;
        record.requestId = itemId;
        record.source = firstSpaceType;
        record.typeCode = secondSpaceId;
        record.kind = thrSpaceType;
        switch (thrSpaceType) {
            case 1:
                record.valueOne = value;
                break;
            case 2:
                record.valueThree = value;
                break;
            default:
                record.valueTwo = value;
                break;
        }
        synchronized (lock) {
            pendingRecords.add(record);
        }
        flush();
    }


    public final synchronized void dispatchEvent(final TaskListener.TaskRequestInfo requestInfo) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int key = requestInfo.detail.code;
                TaskListener.TaskResultCallback cb = handlers.get(requestInfo.key != null ? requestInfo.key.id : key);
                if (cb != null) {
                    try {
                        cb.onResult(requestInfo);
                    } catch (Throwable t) {
                    }
                }
            }
        }, "conchP");
    }


    public final synchronized void flush() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ReportBatch batch = null;
                synchronized (lock) {
                    if (pendingRecords.size() > 0) {

                        batch = new ReportBatch();
                        batch.records = new ArrayList<>(pendingRecords);
                        pendingRecords.clear();
                    }
                }
                if (batch == null || batch.records == null) return;
                sender.send(21, batch, new ReportResponse(), 2, new TaskCallback() {
                    @Override
                    public void onFinish(int requestId, int requestType, int serverState, int resultCode, JceStruct response) {
                        //上报任务，此处不做处理
                    }
                }, 0L);
            }
        }, "conchRet");
    }
}
