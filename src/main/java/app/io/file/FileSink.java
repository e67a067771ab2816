/*
 * Writes downloaded bytes to a local file through a buffered stream, while a RandomAccessFile over
 * the same descriptor handles seeking, resizing and closing. The nested factory hands these sinks
 * to the file downloader library and reports that they can seek.
 */
package app.io.file;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileSink implements SeekableSink {
    public final RandomAccessFile randomFile;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream output;

    public FileSink(File file) throws IOException {
        randomFile = new RandomAccessFile(file, "rw");
        fileDescriptor = randomFile.getFD();
        // Built on the descriptor of randomFile, so seek moves the position where this stream
        // writes.
        output = new BufferedOutputStream(new FileOutputStream(randomFile.getFD()));
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        output.write(buffer, offset, length);
    }

    @Override
    public void setLength(long newLength) throws IOException {
        randomFile.setLength(newLength);
    }

    @Override
    public void close() throws IOException {
        // Closing output first writes out any buffered bytes before the file itself is closed.
        output.close();
        randomFile.close();
    }

    @Override
    public void flushAndSync() throws IOException {
        // Flushing comes first so that sync also covers bytes still held in the buffer.
        output.flush();
        // 将缓冲数据同步写入磁盘
        fileDescriptor.sync();
    }

    @Override
    public void seek(long position) throws IOException {
        randomFile.seek(position);
    }

    public static class FileSinkFactory implements FileDownloadHelper.OutputStreamCreator {
        @Override
        public SeekableSink create(File file) throws IOException {
            return new FileSink(file);
        }

        @Override
        public boolean supportSeek() {
            // Tells the downloader library that streams from create support seeking.
            return true;
        }
    }
}
