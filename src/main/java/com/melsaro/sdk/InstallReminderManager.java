/*
 * Tracks APKs downloaded for ads and, after a configured delay, opens the installer for any whose
 * package is still not installed. Each step is reported as an ad_install_reminder statistics
 * event. scan schedules a delayed task on a worker thread: GDT entries search the GDT download
 * directory for the newest uninstalled APK, while CSJ entries use their exact file path and are
 * de-duplicated by that path in pendingFiles. A task that launches the installer stores the entry
 * in pendingInstalls under the APK's package name, and handelAppInstall later reports and removes
 * it. Delays start at 45 s and prompts start disabled until the remote config replaces these
 * values.
 */
package com.melsaro.sdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obraren.sceneadsdk.installReminder.data.ConfigData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 安装提示工具类
 */
public class InstallReminderManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the finished
     * construction visible to other threads.
     */
    private static volatile InstallReminderManager instance;
    /**
     * 包名:InstallAppData 集合
     */
    private static Map<String, InstallAppData> pendingInstalls = new ConcurrentHashMap<>();
    /**
     * 穿山甲应用安装包路径:InstallAppData 集合
     */
    private static Map<String, InstallAppData> pendingFiles = new ConcurrentHashMap<>();
    /**
     * 是否打开穿山甲安装提示开关
     */
    private boolean promptEnabled = false;
    /**
     * 广点通是否打开安装提示开关
     */
    private boolean gdtPromptEnabled = false;
    /**
     * 安装未完成提醒时间
     */
    private long promptingTime = 45_000L;
    /**
     * 广点通应用安装未完成提醒时间
     */
    private long gdtPromptingTime = 45_000L;

    private InstallReminderManager() {
        // The install receiver is registered and the config request is sent once, when the
        // singleton is first built. Until the response arrives, both prompt switches stay off.
        SceneAdSdk.registerInstallReceiver();
        ConfigDataFetcher.getIns(SceneAdSdk.getApplication()).getConfigData(new ConfigCallback<ConfigData>() {
            @Override
            public void onSuccess(ConfigData data) {
                // Config times are in seconds: a promptingTime of 30 becomes 30_000 ms. Delays are
                // read when scan schedules a task, so only later scans use them, while the
                // switches are read when each task runs.
                promptingTime = data.getPromptingTime() * 1_000L;
                promptEnabled = data.isPrompt();
                gdtPromptingTime = data.getGdtPromptingTime() * 1_000L;
                gdtPromptEnabled = data.isGdtPrompt();
            }

            // On failure the defaults stay: 45 s delays and both prompts off.
            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    public static InstallReminderManager getInstance() {
        if (instance == null) {
            synchronized (InstallReminderManager.class) {
                if (instance == null) {
                    instance = new InstallReminderManager();
                }
            }
        }
        return instance;
    }

    /**
     * 扫描安装状态
     */
    public void scan(InstallAppData installAppData) {
        // Null input is ignored.
        if (installAppData == null) {
            return;
        }
        // Sources other than GDT and CSJ, and CSJ entries without a file path, are not scheduled.
        // GDT scans are not de-duplicated.
        if (TextUtils.equals(installAppData.getAdSource(), "GDT")) {
            // 延迟{gdtPromptingTime}毫秒安装广点通apk文件
            ThreadUtils2.runInGlobalWorkThreadDelay(new ExternalApkInstallTask(installAppData), gdtPromptingTime);
        } else if (TextUtils.equals(installAppData.getAdSource(), "CSJ")
                && !TextUtils.isEmpty(installAppData.getFilePath())) {
            // A CSJ path that is already waiting is skipped, so repeated scans of one file
            // schedule a single task. PendingInstallTask frees the path when it runs.
            if (!pendingFiles.containsKey(installAppData.getFilePath())) {
                pendingFiles.put(installAppData.getFilePath(), installAppData);
                // 延迟{promptingTime}毫秒安装穿山甲应用
                ThreadUtils2.runInGlobalWorkThreadDelay(new PendingInstallTask(installAppData), promptingTime);
                SdkLog.loge("InstallReminderManager", installAppData.toString());
            }
        }
    }

    /**
     * 处理已安装应用的安装结果
     */
    public void handelAppInstall(String pkgName) {
        // Only packages whose installer a task here has launched are reported. The entry is
        // removed, so a second call for the same package reports nothing.
        if (pendingInstalls.containsKey(pkgName)) {
            InstallAppData data = pendingInstalls.get(pkgName);
            data.setInstallState("重复提示安装成功");
            reportInstallState(data);
            pendingInstalls.remove(pkgName);
        }
    }

    /**
     * Sends the entry's current install state together with its ad identifiers under fixed keys.
     */
    private void reportInstallState(InstallAppData installAppData) {
        Map<String, Object> params = new HashMap<>();
        params.put("install_state", installAppData.getInstallState());
        params.put("ad_type", installAppData.getAdType());
        params.put("ad_placement", installAppData.getAdPlacement());
        params.put("ad_resource_id", installAppData.getAdResourceId());
        params.put("ad_source", installAppData.getAdSource());
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics("ad_install_reminder", params);
    }

    /**
     * An inner class, so it can read the manager's switches and maps. It runs on the global work
     * thread once the delay has passed.
     */
    class ExternalApkInstallTask implements Runnable {

        private InstallAppData installData;

        public ExternalApkInstallTask(InstallAppData installData) {
            this.installData = installData;
        }

        @Override
        public void run() {
            // The source picks the directory: CSJ uses the app's external Download files directory
            // and GDT a fixed path under the external cache directory. Any other source leaves dir
            // null, and the task ends.
            File dir = null;
            if ("CSJ".equals(installData.getAdSource())) {
                dir = SceneAdSdk.getApplication().getExternalFilesDir("Download");
            } else if ("GDT".equals(installData.getAdSource())) {
                dir = new File(SceneAdSdk.getApplication().getExternalCacheDir(), "com_qq_e_download/apk");
            }
            if (dir != null && dir.exists()) {
                // 待安装的apk文件
                File apkFile = findApkFile(dir.getAbsolutePath());
                if (apkFile != null && apkFile.exists()) {
                    SdkLog.logd("InstallReminderManager", apkFile.getName());
                    /// 判断穿山甲 开关是否开启
                    if ("CSJ".equals(installData.getAdSource()) && !promptEnabled) {
                        return;
                    }
                    /// 判断广点通 开关是否开启
                    if ("GDT".equals(installData.getAdSource()) && !gdtPromptEnabled) {
                        return;
                    }
                    // 安装应用
                    AppInstaller.installApp(apkFile);
                    // The package name read from the archive is the key under which a later
                    // handelAppInstall call matches this install.
                    PackageInfo pkgInfo = SceneAdSdk.getApplication().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    installData.setInstallState("触发安装提醒");
                    reportInstallState(installData);
                    pendingInstalls.put(pkgInfo.packageName, installData);
                }
            }
        }

        /**
         * Returns the newest APK in the directory whose package is not yet installed, or null. Any
         * exception is printed and also yields null.
         */
        private File findApkFile(String filePath) {
            try {
                File dir = new File(filePath);
                // 判断是否为文件夹
                if (dir.isDirectory()) {
                    //列出当前目录下的所有文件
                    File[] files = dir.listFiles();
                    // An empty listing returns null at once.
                    if (files.length < 1) return null;
                    List<File> fileList = new ArrayList<>(files.length);
                    Collections.addAll(fileList, files);
                    // 最近修改的文件排在第一个
                    Collections.sort(fileList, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            if (o1.lastModified() > o2.lastModified()) {
                                return -1;
                            } else if (o1.lastModified() == o2.lastModified()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    for (File file : fileList) {
                        if (file.exists() && file.getName().endsWith(".apk")) {
                            PackageInfo pkgInfo = SceneAdSdk.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            //判断手机是否已安装
                            if (pkgInfo != null && !AppInstaller.isAppInstalled(pkgInfo.packageName)) {
                                return file;
                            }else if (pkgInfo != null ) {
                                installData.setInstallState("第三方安装成功");
                                reportInstallState(installData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    class PendingInstallTask implements Runnable {

        private InstallAppData installData;

        public PendingInstallTask(InstallAppData installData) {
            this.installData = installData;
        }

        @Override
        public void run() {
            // Runs for CSJ entries after promptingTime. The path is removed from pendingFiles
            // before any other check, so the same file can be scanned again.
            if (!TextUtils.isEmpty(installData.getFilePath())) {
                File file = new File(installData.getFilePath());
                if (!TextUtils.isEmpty(installData.getFilePath())) {
                    pendingFiles.remove(installData.getFilePath());
                }
                // A missing file, or a name not ending in .apk, ends the task without a report.
                if (file.exists() && file.getName().endsWith(".apk")) {
                    PackageInfo pkgInfo = SceneAdSdk.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    //判断手机是否已安装
                    if (pkgInfo != null && AppInstaller.isAppInstalled(pkgInfo.packageName)) {
                        installData.setInstallState("穿山甲安装回调");
                        reportInstallState(installData);
                        return;
                    }
                    /// 判断穿山甲 开关是否开启
                    if ("CSJ".equals(installData.getAdSource()) && !promptEnabled) {
                        return;
                    }
                    AppInstaller.installApp(file);
                    installData.setInstallState("触发安装提醒");
                    reportInstallState(installData);
                    // Only entries whose archive could be parsed are tracked for handelAppInstall.
                    // For the rest, the prompt is reported but a later install cannot be matched.
                    if (pkgInfo != null) {
                        pendingInstalls.put(pkgInfo.packageName, installData);
                    }
                }
            }
        }
    }
}
