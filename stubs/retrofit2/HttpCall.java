// Stand-in for Retrofit's service proxy and OkHttpCall: reads the http annotations, requests
// <system property tweetcomb.api.url><path> over HttpURLConnection, and turns the body into the declared type with Gson.
package retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each service-method call yields one HttpCall that holds everything execute() needs, so clone()
 * only copies the fields and enqueue() runs execute() on a daemon pool thread.
 */
public class HttpCall<T> implements Call<T> {
    private static final Gson GSON = new Gson();
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "HttpCall");
        thread.setDaemon(true);
        return thread;
    });

    private final String method;
    private final String path;
    private final Map<String, RequestBody> parts;
    private final String token;
    private final Type type;
    private volatile boolean executed;

    public HttpCall(String method, String path, Map<String, RequestBody> parts, String token, Type type) {
        this.method = method;
        this.path = path;
        this.parts = parts;
        this.token = token;
        this.type = type;
    }

    /** A service whose every method answers an HttpCall acting for the holder of token (null: no token). */
    @SuppressWarnings("unchecked")
    public static <S> S create(Class<S> service, String token) {
        // Object methods such as toString also go to call() here, while Retrofit answers them on
        // the proxy itself.
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> call(method, args, token));
    }

    private static HttpCall<Object> call(Method method, Object[] args, String token) {
        String verb = method.isAnnotationPresent(POST.class) ? "POST" : "GET";
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        String path = get != null ? get.value() : post.value();
        StringBuilder query = new StringBuilder();
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            // A null argument skips its annotations, so a null @Path value leaves its {name}
            // placeholder in the path, where Retrofit throws.
            for (Annotation annotation : args[i] == null ? new Annotation[0] : annotations[i]) {
                if (annotation instanceof Query q) {
                    query.append('&').append(q.value()).append('=').append(encode(args[i]));
                } else if (annotation instanceof Path p) {
                    path = path.replace("{" + p.value() + "}", encode(args[i]));
                } else if (annotation instanceof Part p) {
                    parts.put(p.value(), (RequestBody) args[i]);
                }
            }
        }
        if (query.length() > 0) {
            path += path.contains("?") ? query : "?" + query.substring(1);
        }
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new HttpCall<>(verb, path, parts, token, type);
    }

    private static String encode(Object value) {
        return URLEncoder.encode(String.valueOf(value), UTF_8).replace("+", "%20");
    }

    @Override
    public Response<T> execute() throws IOException {
        // Nothing here stops a second run, while Retrofit throws IllegalStateException then;
        // Retrofit also marks an enqueued call executed at once, not when its thread starts.
        executed = true;
        String base = System.getProperty("tweetcomb.api.url");
        if (base == null) {
            throw new IOException("System property tweetcomb.api.url is not set");
        }
        // Retrofit resolves a path beginning with / from the host root, while here the slash is
        // dropped and the path is appended to the base.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path.replaceFirst("^/", "")).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "OAuth oauth_token=\"" + token + "\"");
        }
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            String boundary = "HttpCall" + System.nanoTime();
            if (!parts.isEmpty()) {
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            }
            try (OutputStream out = connection.getOutputStream()) {
                for (Map.Entry<String, RequestBody> part : parts.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                            + "\"; filename=\"" + part.getKey() + "\"\r\nContent-Type: " + part.getValue().contentType()
                            + "\r\n\r\n").getBytes(UTF_8));
                    out.write(part.getValue().bytes());
                    out.write("\r\n".getBytes(UTF_8));
                }
                if (!parts.isEmpty()) {
                    out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
                }
            }
        }
        int code = connection.getResponseCode();
        String text;
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            text = in == null ? "" : new String(in.readAllBytes(), UTF_8);
        }
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        connection.getHeaderFields().forEach((name, values) -> {
            if (name != null) {
                headers.put(name, values.get(0));
            }
        });
        boolean ok = code >= 200 && code < 300;
        try {
            T body = ok ? GSON.fromJson(text, type) : null;
            return new Response<>(code, body, ok ? null : text, headers);
        } catch (JsonParseException ex) {
            throw new IOException("Unreadable answer from " + path, ex);
        }
    }

    /** Runs the request off the main thread and hands the outcome to callback on the main looper. */
    @Override
    public void enqueue(Callback<T> callback) {
        BACKGROUND.execute(() -> {
            Runnable delivery;
            try {
                Response<T> response = execute();
                delivery = () -> callback.onResponse(this, response);
            } catch (IOException | RuntimeException ex) {
                delivery = () -> callback.onFailure(this, ex);
            }
            new Handler(Looper.getMainLooper()).post(delivery);
        });
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public Call<T> clone() {
        return new HttpCall<>(method, path, parts, token, type);
    }
}
