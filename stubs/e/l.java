// Stand-in for Retrofit's Response (obfuscated name e.l): what a call answers, see retrofit2.Response.
package e;

import java.util.Map;

public class l<T> extends retrofit2.Response<T> {
    public l(int code, T body, String errorBody, Map<String, String> headers) {
        super(code, body, errorBody, headers);
    }
}
