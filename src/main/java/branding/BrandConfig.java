package branding;

/** The brand's colours as a layout binds them. */
public final class BrandConfig {
    private final int primaryColor;

    public BrandConfig(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}
