package appconfig;

import com.google.gson.annotations.SerializedName;

/** The type-1 config poll's answer: the settings changed since the poll time stamp sent. */
public class ConfigResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private Result result;

    public String getStatus() { return status; }

    public String getMessage() { return message; }

    public Result getResult() { return result; }

    public static class Result {
        /** Sent back as the next poll's time stamp. */
        @SerializedName("requestTimeStamp")
        private String requestTimeStamp;
        @SerializedName("listOfItems")
        private ConfigData listOfItems;

        public String getRequestTimeStamp() { return requestTimeStamp; }

        public ConfigData getListOfItems() { return listOfItems; }
    }
}
