/*
 * Mutable pair of a see-more flag and a list position, with equality and hashing over both fields.
 */
package app.event;

import app.util.CommonUtils;

public final class SeeMoreEvent {
    public boolean isSeeMoreShowing = false;
    public int position = 0;

    @Override
    public final String toString() {
        return CommonUtils.appendIntAndChar(new StringBuilder("SeeMoreEvent(isSeeMoreShowing=").append(this.isSeeMoreShowing).append(", position="), this.position, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeeMoreEvent)) {
            return false;
        }
        SeeMoreEvent seeMoreEvent = (SeeMoreEvent) obj;
        return this.isSeeMoreShowing == seeMoreEvent.isSeeMoreShowing && this.position == seeMoreEvent.position;
    }

    @Override
    public final int hashCode() {
        int showing = this.isSeeMoreShowing ? 1 : 0;
        // The hash is the position plus 31 when showing, so true with position 4 gives 35 and
        // false with 4 gives 4; changing either public field changes it.
        return ((showing != 0 ? 1 : showing) * 31) + this.position;
    }
}
