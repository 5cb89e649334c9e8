package com.oblalin.aurora.sfcore.uploadvideo.listner;

import com.oblalin.aurora.sfcore.model.feed.AttachedFile;

/** Progress and outcome of one attachment's upload, told to the screen that started it. */
public interface UploadMediaState {
    void updateMediaProgress(AttachedFile attachedFile);

    void uploadFileFailed(AttachedFile attachedFile);

    void uploadedFileSucessfully(AttachedFile attachedFile);
}
