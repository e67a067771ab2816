/*
 * Adapts a standard URLConnection to HttpConnection by passing each call to the wrapped
 * connection. Where the connection is not HTTP, the status and method calls fall back. The nested
 * factory builds a new wrapper for each URL the download helper asks for.
 */
package app.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class UrlConnectionWrapper implements HttpConnection {

    public URLConnection connection;

    public UrlConnectionWrapper(String url, ConnectionOptions options) throws IOException {
        this(new URL(url), options);
    }

    public UrlConnectionWrapper(URL url, ConnectionOptions options) throws IOException {
        // openConnection only creates the connection object and sends nothing; traffic starts when
        // execute calls connect, so headers and method must be set before that.
        connection = url.openConnection();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return connection.getHeaderFields();
    }

    @Override
    public boolean dispatchAddResumeOffset(String value, long position) {
        // Always reports false and leaves the connection untouched.
        return false;
    }

    @Override
    public void addHeader(String name, String value) {
        connection.addRequestProperty(name, value);
    }

    @Override
    public int getResponseCode() throws IOException {
        // Non-HTTP connections, such as file URLs, have no status line, so 0 is returned in place
        // of a code.
        return connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getResponseCode() : 0;
    }

    @Override
    public void execute() throws IOException {
        connection.connect();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public void ending() {
        // Fetches the body stream only to close it, and ignores any IOException so ending never
        // throws.
        try {
            connection.getInputStream().close();
        } catch (IOException e) {
        }
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // Only HttpURLConnection has a method to set, and the boolean tells the caller whether it
        // was applied. HttpURLConnection throws ProtocolException for an unknown method or once
        // connected.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod(method);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // URLConnection throws IllegalStateException for request properties after connecting, so
        // read these before execute.
        return connection.getRequestProperties();
    }

    public static class UrlConnectionFactory implements FileDownloadHelper.ConnectionCreator {

        public UrlConnectionFactory() {
            this(null);
        }

        @Override
        public HttpConnection create(String url) throws IOException {
            // A malformed url fails here with MalformedURLException, which is an IOException.
            return new UrlConnectionWrapper(url, null);
        }

        public UrlConnectionFactory(ConnectionOptions options) {
        }

    }

    public static class ConnectionOptions {

    }
}
