package requestbody;

import multipart.ContentType;

public final class HttpRequestBody {

    public final ContentType contentType;
    public final byte[] content;

    private HttpRequestBody(ContentType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static HttpRequestBody create(ContentType contentType, byte[] content) {
        return new HttpRequestBody(contentType, content);
    }

    public long contentLength() {
        return content.length;
    }
}
