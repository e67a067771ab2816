/*
 * Static entry points that forward to Okio to make sinks and sources over files, streams and
 * sockets, wrap them in buffered forms, or give a sink that discards data. Each method delegates
 * one-to-one and keeps no state.
 */
package streams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * 创建 Sink、Source 及其缓冲包装的静态入口。
 */
final public class Streams {

    public static final Sink sink(File file) throws FileNotFoundException {
       return Okio.sink(file);
    }

    /**
     * Every byte written to this sink is discarded.
     */
    public static final Sink blackhole() {
        return Okio.blackhole();
    }

    public static final BufferedSink buffer(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final BufferedSource buffer(Source source) {
      return Okio.buffer(source);
    }

    /**
     * Passes the error to Okio's check for the AssertionError some Android versions throw from
     * getsockname.
     */
    public static final boolean isGetsocknameError(AssertionError e) {
        return Okio.isAndroidGetsocknameError(e);
    }

    /**
     * With append true, writes go after the file's existing content instead of truncating it.
     */
    public static final Sink appendingSink(File file,boolean append) throws FileNotFoundException {
        return Okio.sink(file,append);
    }

    public static final Sink sink(OutputStream out) {
        return Okio.sink(out);
    }

    /**
     * Okio ties this sink's timeout to the socket, closing the socket when the timeout elapses.
     */
    public static final Sink sink(java.net.Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    /**
     * Bit 1 of mask set means append was left at its default, forcing false. For example, mask 1
     * with append true truncates, while mask 0 with append true appends.
     */
    public static Sink appendingSink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return Okio.sink(file, (mask & 1) == 0 && append);
    }

    public static final Source source(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source source(InputStream input) {
       return Okio.source(input);
    }

    /**
     * Like the socket sink, the timeout is enforced by closing the socket.
     */
    public static final Source source(java.net.Socket input) throws IOException {

        return Okio.source(input);
    }

}
