// Stand-in for Tencent Cloud VOD's UGC upload (TXUGCPublish, shipped as source with its COS SDK,
// neither served here): the parameter, result and listener types callers use.
package com.tencent.ugcupload.videoupload;

public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1001;
    public static final int PUBLISH_RESULT_PARAM_ERROR = 1013;

    public static class TXMediaPublishParam {
        public String signature;
        public String mediaPath;
    }

    public static class TXMediaPublishResult {
        public int retCode;
        public String descMsg;
        public String mediaId;
        public String mediaURL;
    }

    public static class TXPublishParam {
        /**
         * Never read by this stub's TXUGCPublish; in the SDK it turns on an upload-preparation
         * step.
         */
        public boolean enablePreparePublish;
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXMediaPublishListener {
        void onMediaPublishProgress(long uploadBytes, long totalBytes);

        void onMediaPublishComplete(TXMediaPublishResult result);
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
