package syncmodel;

import com.google.gson.annotations.SerializedName;

/** A people profile field the org defines: its names, where it comes from, order and switches. */
public class CustomField {
    @SerializedName("syncSource")
    private String syncSource;
    @SerializedName("singular")
    private String singular;
    @SerializedName("plural")
    private String plural;
    @SerializedName("onOff")
    private boolean onOff;
    @SerializedName("itemOrder")
    private int itemOrder;
    @SerializedName("isEditable")
    private boolean isEditable;
    @SerializedName("fieldName")
    private String fieldName;
    @SerializedName("displayPeopleFilter")
    private boolean displayPeopleFilter;
    @SerializedName("columnName")
    private String columnName;

    public String getSyncSource() { return syncSource; }

    public String getSingular() { return singular; }

    public String getPlural() { return plural; }

    public boolean getOnOff() { return onOff; }

    public int getItemOrder() { return itemOrder; }

    public boolean isEditable() { return isEditable; }

    public String getFieldName() { return fieldName; }

    public boolean getDisplayPeopleFilter() { return displayPeopleFilter; }

    public String getColumnName() { return columnName; }
}
