/*
 * Extends the downloader library's output stream contract with write, resize, close,
 * flush-and-sync and seek operations; setLength and seek may also throw IllegalAccessException.
 */
package app.io.file;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import java.io.IOException;

public interface SeekableSink extends FileDownloadOutputStream {
    void write(byte[] buffer, int offset, int length) throws IOException;
    void setLength(long newLength) throws IOException, IllegalAccessException;
    void close() throws IOException;
    void flushAndSync() throws IOException;

    void seek(long position) throws IOException, IllegalAccessException;
}
