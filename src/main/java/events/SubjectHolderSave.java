package events;

/** A save's progress on its bus: loading while the request runs, then saved or not; message names what is saved. */
public class SubjectHolderSave {
    public boolean isLoading;
    public boolean isSaved;
    public String message;
}
