// Stand-in for the Cast SDK's MediaInfo (real name) and its Builder a_2 (obfuscated): what the app loads on a device.
package com.google.android.gms.cast;

public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;

    private final String contentId;
    private int streamType;
    private String contentType;
    private h metadata;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getContentType() {
        return contentType;
    }

    public h getMetadata() {
        return metadata;
    }

    public static class a_2 {
        private final MediaInfo info;

        public a_2(String contentId) {
            info = new MediaInfo(contentId);
        }

        public a_2 a(int streamType) {
            info.streamType = streamType;
            return this;
        }

        public a_2 a(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public a_2 a(h metadata) {
            info.metadata = metadata;
            return this;
        }

        public MediaInfo a() {
            return info;
        }
    }
}
