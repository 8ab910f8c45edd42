// Stand-in for OkHttp's RequestBody: a typed body, here a file with its content type, read when retrofit2.HttpCall
// sends it as a multipart part.
package okhttp3;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public abstract class RequestBody {
    public abstract MediaType contentType();

    public abstract byte[] bytes() throws IOException;

    public static RequestBody create(MediaType type, File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public byte[] bytes() throws IOException {
                return Files.readAllBytes(file.toPath());
            }
        };
    }
}
