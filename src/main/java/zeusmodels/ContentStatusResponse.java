package zeusmodels;

/** Answer of a type-2 content action (like, follow...): only its status is read. */
public class ContentStatusResponse {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
