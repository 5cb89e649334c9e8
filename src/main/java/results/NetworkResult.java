package results;

/** A back-end answer whose result is passed on as it came. */
public class NetworkResult {
    public String status;
    public Object result;
}
