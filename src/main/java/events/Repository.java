package events;

import io.reactivex.subjects.PublishSubject;

/** App-wide change notices of the signed-in user's data: true on profilePhotoChanged when the photo URL changed. */
public final class Repository {
    public static final PublishSubject<Boolean> profilePhotoChanged = PublishSubject.create();

    private Repository() {
    }
}
