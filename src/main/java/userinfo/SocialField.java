package userinfo;

/** A social or messaging account shown on a type-2 profile: its kind ("Slack") and the account. */
public class SocialField {
    public final String label;
    public final String value;

    public SocialField(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
