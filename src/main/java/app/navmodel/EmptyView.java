/*
 * Holder for one mutable height, whose equality and hash code depend only on that height.
 */
package app.navmodel;

import app.util.CommonUtils;

public final class EmptyView {
    public int height = 0;

    @Override
    public final String toString() {
        return CommonUtils.appendIntAndChar(new StringBuilder("EmptyView(height="), this.height, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyView)) {
            return false;
        }
        return this.height == ((EmptyView) other).height;
    }

    @Override
    public final int hashCode() {
        // Using the height itself as the hash gives equal objects equal hashes.
        return this.height;
    }
}
