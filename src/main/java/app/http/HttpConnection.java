/*
 * Declares the operations a download connection offers on top of the base connection type. These
 * cover choosing the method and headers, executing the request, reading the status, headers and
 * body stream, and ending the exchange.
 */
package app.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;

public interface HttpConnection extends FileDownloadConnection {

    InputStream getInputStream() throws IOException;

    Map<String, List<String>> getResponseHeaderFields();

    boolean dispatchAddResumeOffset(String value, long position);

    void addHeader(String name, String value);

    int getResponseCode() throws IOException;

    void execute() throws IOException;

    String getResponseHeaderField(String name);

    void ending();

    boolean setRequestMethod(String method) throws ProtocolException;


    Map<String, List<String>> getRequestHeaderFields();
}
