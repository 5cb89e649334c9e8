package userinfo;

/** One row of a type-2 profile's details: its label and value; an HTML value is shown with its links. */
public class CustomField implements fields.ProfileFieldItem {
    public String id;
    public String mappingKey;
    public String label;
    public String value;
    public boolean isHtml;

    public CustomField(String label, String value, boolean isHtml, String mappingKey) {
        this.label = label;
        this.value = value;
        this.isHtml = isHtml;
        this.mappingKey = mappingKey;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean isHtml() {
        return isHtml;
    }
}
