/*
 * Gson-mapped result body of an ApiResponse, holding an accepted count and the value the server
 * responded with.
 */
package app.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponseResult {

    @SerializedName("acceptedCount")
    @Expose
    private Integer acceptedCount;
    @SerializedName("respondedWith")
    @Expose
    private String respondedWith;

    /**
     * @param respondedWith the respondedWith to set
     */
    public void setRespondedWith(String respondedWith) {
        // Null becomes "", but values parsed by Gson do not pass through this setter.
        this.respondedWith = respondedWith != null ? respondedWith : "";
    }

    public Integer getAcceptedCount() {
        return acceptedCount;
    }

    public String getRespondedWith() {
        return respondedWith;
    }

    /**
     * Boxed Integer, so an absent acceptedCount reads back as null, and unboxing it throws.
     */
    public void setAcceptedCount(Integer acceptedCount) {
        this.acceptedCount = acceptedCount;
    }

}
