// Stand-in for OkHttp's RequestBody (obfuscated name c.ab): a typed body that retrofit2.HttpCall sends as a multipart part.
package c;

import java.io.IOException;

public abstract class ab {
    public abstract String mediaType();

    public abstract byte[] bytes() throws IOException;
}
