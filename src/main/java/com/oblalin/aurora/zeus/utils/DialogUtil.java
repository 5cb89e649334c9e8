package com.oblalin.aurora.zeus.utils;

import android.os.Bundle;

/** Callbacks that the type-2 dialogs and sheets call on the screen that opened them. */
public final class DialogUtil {

    /** Attachment sheet choices and the confirm dialogs' answers; who names the dialog. */
    public interface CallBackDialogUtil {
        void canceled(String who);

        void ok(String who);

        void startCameraIntent();

        void startCameraVideoIntent();

        void selectFromPhotos();

        void selectPhotosVideo();

        void attachFiles();

        void postFromDialogCallback();
    }

    /** After a question is posted: open it, or the list it went to. */
    public interface QuestionSuccessCallback {
        void openQuestionDetailScreen(Bundle bundle);

        void openQuestionListScreen();
    }

    /** The text has reached the most mentions allowed. */
    public interface MentionLimitCallback {
        void mentionLimitReached(int count);
    }
}
