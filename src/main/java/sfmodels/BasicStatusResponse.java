package sfmodels;

/** An answer that carries only its status: "success" or "error". */
public class BasicStatusResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
