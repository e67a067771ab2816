/*
 * Picks how many connections a download uses from the file size alone, from 1 below 1 MB up to 5
 * at 100 MB or more.
 */
package app.http;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * 文件大小分级
 */
public class SizeLevelClassifier implements FileDownloadHelper.ConnectionCountAdapter {
    @Override
    public int determineConnectionCount(int requestType, String method, String path, long fileSize) {
        // Thresholds are bytes at powers of 1024: a 3 MB file of 3,145,728 bytes fails this test,
        // passes the next and gets 2.
        if (fileSize < 1_048_576L) { // < 1MB
            return 1;
        } else if (fileSize < 5_242_880L) { // < 5MB
            return 2;
        } else if (fileSize < 52_428_800L) { // < 50MB
            return 3;
        } else if (fileSize < 104_857_600L) { // < 100MB
            return 4;
        } else {
            return 5;
        }
    }
}
