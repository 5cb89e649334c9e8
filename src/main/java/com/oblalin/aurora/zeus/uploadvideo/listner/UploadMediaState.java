package com.oblalin.aurora.zeus.uploadvideo.listner;

import com.oblalin.aurora.zeus.model.feed.AttachedFileItem;

/** Progress and outcome of one attachment's upload, told to the screen that started it. */
public interface UploadMediaState {
    void updateMediaProgress(AttachedFileItem attachedFileItem);

    void uploadFileFailed(AttachedFileItem attachedFileItem);

    void uploadedFileSucessfully(AttachedFileItem attachedFileItem);
}
