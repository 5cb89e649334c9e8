package app.diagnostics;

/** A remote-log session read back from its file: its id and the JSON it was stored as. */
public final class SessionData {
    public final long id;
    public final String json;

    public SessionData(long id, String json) {
        this.id = id;
        this.json = json;
    }
}
