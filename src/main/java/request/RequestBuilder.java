package request;

import java.util.Map;

/**
 * url构建类的抽象
 *
 */
public abstract class RequestBuilder<T extends RequestBuilder> {
    public String url;
    public Object tag;
    public Map<String, String> headers;
    public Map<String, String> params;
    public int timeout;

    /**
     * The unchecked cast to T lets chained setters keep the subclass type, so addParam still
     * resolves after url.
     */
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * 设置URL
     */
    public T url(String url) {
        this.url = url;
        return (T) this;
    }


}
