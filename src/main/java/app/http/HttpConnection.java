package app.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * Abstraction over one HTTP request: set method and headers, run it, then read the status, headers
 * and body.
 */
public interface HttpConnection {

    InputStream openInputStream() throws IOException;

    Map<String, List<String>> getHeaderFields();

    boolean isValid(String value, long position);

    void addRequestProperty(String name, String value);

    /**
     * Implementations may return 0 when there is no HTTP status.
     */
    int getResponseCode2() throws IOException;

    void execute() throws IOException;

    String getHeaderField(String name);

    void closeInputStream();

    /**
     * Returns whether the method was applied.
     */
    boolean setRequestMethod2(String method) throws ProtocolException;


    Map<String, List<String>> getRequestProperties();
}
