package com.oblalin.aurora.zeus.model.feed;

/**
 * An image or video attached on a type-2 compose or reply screen, as its preview row shows it
 * while it uploads: progress in percent and the upload flags. A video's second call (adding the
 * uploaded media to the content) can fail and be retried.
 */
public class FeedAttachment {
    public String uniqueId;
    public String title;
    public String url;
    public String contentDocumentId;
    public boolean video;
    public float progress;
    public boolean uploading;
    public boolean uploaded;
    public boolean uploadingStarted;
    public boolean uploadingFailed;
    public boolean secondApiFailed;
    public boolean retryForSecondApi;

    public boolean isVideo() {
        return video;
    }

    public boolean isUploadingStarted() {
        return uploadingStarted;
    }

    public void setUploadingStarted(boolean uploadingStarted) {
        this.uploadingStarted = uploadingStarted;
    }

    public boolean isSecondApiFailed() {
        return secondApiFailed;
    }

    public void setUploadingFailed(boolean uploadingFailed) {
        this.uploadingFailed = uploadingFailed;
    }

    public void setRetryForSecondApi(boolean retryForSecondApi) {
        this.retryForSecondApi = retryForSecondApi;
    }
}
