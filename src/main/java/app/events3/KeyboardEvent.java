package app.events3;

/** Asks a screen listening on the event bus to close the soft keyboard. */
public final class KeyboardEvent {
    public boolean shouldHideKeyboard;
}
