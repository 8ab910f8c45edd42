// Stand-in for OkHttp's RequestBody: a file with its content type, read when the request is sent (see c.ab).
package okhttp3;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public abstract class RequestBody extends c.ab {
    public static RequestBody create(MediaType type, File file) {
        return new RequestBody() {
            @Override
            public String mediaType() {
                return type.toString();
            }

            @Override
            public byte[] bytes() throws IOException {
                return Files.readAllBytes(file.toPath());
            }
        };
    }
}
