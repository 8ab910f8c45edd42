// Stand-in for Retrofit's Response: HTTP status, parsed body of a 2xx answer, raw body and headers of any other.
package retrofit2;

import java.util.Map;

public class Response<T> {
    private final int code;
    private final T body;
    private final String errorBody;
    private final Map<String, String> headers;

    protected Response(int code, T body, String errorBody, Map<String, String> headers) {
        this.code = code;
        this.body = body;
        this.errorBody = errorBody;
        this.headers = headers;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T body() {
        return body;
    }

    public String errorBody() {
        return errorBody;
    }

    public String header(String name) {
        return headers.get(name);
    }
}
