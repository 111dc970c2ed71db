package com.obraren.business.download.update;

/**
 * How one download is handled: where the file goes, how it is checked, who follows its progress
 * and who offers it for installing. Unset parts are skipped.
 */
public class UpdateConfig {
    private FileCreator fileCreator;
    private FileChecker fileChecker;
    private DownloadNotifier downloadNotifier;
    private InstallNotifier installNotifier;

    public static UpdateConfig create() {
        return new UpdateConfig();
    }

    public FileCreator getFileCreator() {
        return fileCreator;
    }

    public void setFileCreator(FileCreator fileCreator) {
        this.fileCreator = fileCreator;
    }

    public FileChecker getFileChecker() {
        return fileChecker;
    }

    public void setFileChecker(FileChecker fileChecker) {
        this.fileChecker = fileChecker;
    }

    public DownloadNotifier getDownloadNotifier() {
        return downloadNotifier;
    }

    public void setDownloadNotifier(DownloadNotifier downloadNotifier) {
        this.downloadNotifier = downloadNotifier;
    }

    public InstallNotifier getInstallNotifier() {
        return installNotifier;
    }

    public void setInstallNotifier(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
    }
}
