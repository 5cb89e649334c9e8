package timeorder;

import java.io.Serializable;
import java.util.Comparator;

import org.ocpsoft.prettytime.TimeUnit;

/** Orders time units from the shortest to the longest. */
public class QuantityComparator implements Comparator<TimeUnit>, Serializable {
    @Override
    public int compare(TimeUnit left, TimeUnit right) {
        return Long.compare(left.getMillisPerUnit(), right.getMillisPerUnit());
    }
}
