package newsletterdata;

import com.google.gson.annotations.SerializedName;

/** A newsletter as the type-1 back end sends it: its subject and the HTML snapshot to show. */
public class NewsLetterResult {
    @SerializedName("subject") private String subject;
    @SerializedName("snapshotHtml") private String snapshotHtml;

    public String getSubject() { return subject; }
    public String getSnapshotHtml() { return snapshotHtml; }
}
