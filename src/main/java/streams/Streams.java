package streams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 创建 Sink、Source 及其缓冲包装的静态入口。
 */
final public class Streams {

    /**
     * Each method only forwards to JvmStreams or BufferedStreams, so behavior and thrown
     * exceptions come from there.
     */
    public static final Sink sink(File file) throws FileNotFoundException {
       return JvmStreams.sink(file);
    }

    public static final Sink blackhole() {
        return BufferedStreams.blackhole();
    }

    /**
     * Overloads resolve by the argument's static type: a Sink yields a BufferedSink, a Source a
     * BufferedSource.
     */
    public static final BufferedSink buffer(Sink sink) {
        return BufferedStreams.buffer(sink);
    }

    public static final BufferedSource buffer(Source source) {
      return BufferedStreams.buffer(source);
    }

    public static final boolean isGetsocknameError(AssertionError e) {
        return JvmStreams.isGetsocknameError(e);
    }

    public static final Sink appendingSink(File file,boolean append) throws FileNotFoundException {
        return JvmStreams.appendingSink(file,append);
    }

    public static final Sink sink(OutputStream out) {
        return JvmStreams.sink(out);
    }

    public static final Sink sink(java.net.Socket socket) throws IOException {
        return JvmStreams.sink(socket);
    }

    /**
     * mask and marker pass through unchanged, and nothing is defaulted here.
     */
    public static Sink appendingSink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return JvmStreams.appendingSink(file, append, mask, marker);
    }

    public static final Source source(File file) throws FileNotFoundException {
        return JvmStreams.source(file);
    }

    public static final Source source(InputStream input) {
       return JvmStreams.source(input);
    }

    public static final Source source(java.net.Socket input) throws IOException {

        return JvmStreams.source(input);
    }

}
