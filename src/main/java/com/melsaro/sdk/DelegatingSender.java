/*
 * Routes each report call to the primary sink if one is set, else to a DefaultReportSink built
 * lazily from the application context. The target is resolved on every call, so setting primary
 * later redirects later calls.
 */
package com.melsaro.sdk;

import net.ReportModel;

import android.content.Context;
import android.os.Bundle;

public class DelegatingSender implements ReportSink {

    public Context appContext;
    public ReportSink fallback;
    public ReportSink primary;

    public DelegatingSender(Context context) {
        // Stores the application context, which the lazily built fallback receives.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void trackModel(ReportModel model) {
        ReportSink target = primary();
        target.trackModel(model);
    }

    @Override
    public void trackEvent(String url, String category) {
        ReportSink target = primary();
        target.trackEvent(url, category);
    }

    @Override
    public void trackUrl(String url, boolean report, int staticPoint, boolean flag, Bundle extras) {
        ReportSink target = primary();
        target.trackUrl(url, report, staticPoint, flag, extras);
    }

    // 选择上报处理器，优先使用 primary，否则懒加载创建 fallback 兜底
    private ReportSink primary() {
        // Read once into a local so the null check and the return see the same sink.
        ReportSink current = this.primary;
        if (current != null) {
            return current;
        }
        if (this.fallback == null) {
            synchronized (this) {
                // Checked again under the lock so threads racing past the first check create one
                // fallback.
                if (this.fallback == null) {
                    this.fallback = new DefaultReportSink(this.appContext);
                }
            }
        }
        return this.fallback;
    }
}
