package com.obraren.business.download.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Accepts a non-empty file that starts like a zip archive (an APK is one); anything else, such as
 * an error page saved in its place, is refused.
 */
public class ApkFileChecker implements FileChecker {

    @Override
    public boolean check(UpdateInfo updateInfo, File file) {
        if (file == null || !file.isFile() || file.length() < 4) {
            return false;
        }
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) != 4) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
    }
}
