package fields;

/** A row of a profile's details as the details list shows it: label and value, HTML or plain. */
public interface ProfileFieldItem {
    String getLabel();

    String getValue();

    boolean isHtml();
}
