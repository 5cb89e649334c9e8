package usermodel;

import com.google.gson.annotations.SerializedName;

/** One row of a profile's details: label and value; an HTML value is shown with its links. */
public class Field implements fields.ProfileFieldItem {
    @SerializedName("fieldLabel")
    private String label;
    @SerializedName("value")
    private String value;
    @SerializedName("isHtml")
    private boolean html;
    @SerializedName("fieldName")
    private String name;

    public Field(String label, String value, boolean html, String name) {
        this.label = label;
        this.value = value;
        this.html = html;
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isHtml() {
        return html;
    }

    public String getName() {
        return name;
    }
}
