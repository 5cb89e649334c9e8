package timeformat;

import org.ocpsoft.prettytime.Duration;
import org.ocpsoft.prettytime.TimeUnit;

/** A time difference counted in one unit: quantity whole units plus a remainder in milliseconds. */
public class TimeSpan implements Duration {
    public TimeUnit unit;
    public long quantity;
    public long delta;

    @Override
    public long getQuantity() {
        return quantity;
    }

    @Override
    public TimeUnit getUnit() {
        return unit;
    }

    @Override
    public long getDelta() {
        return delta;
    }

    @Override
    public boolean isInPast() {
        return quantity < 0;
    }

    @Override
    public boolean isInFuture() {
        return !isInPast();
    }

    /** Rounds up when the remainder is more than tolerance percent of a unit. */
    @Override
    public long getQuantityRounded(int tolerance) {
        long rounded = Math.abs(quantity);
        if (delta != 0 && unit != null) {
            double threshold = Math.abs((double) delta / (double) unit.getMillisPerUnit() * 100);
            if (threshold > tolerance) {
                rounded = rounded + 1;
            }
        }
        return rounded;
    }

    @Override
    public String toString() {
        return "TimeSpan [" + quantity + " " + unit + ", delta=" + delta + "]";
    }
}
