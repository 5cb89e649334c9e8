package timeformat;

import org.ocpsoft.prettytime.impl.ResourcesTimeFormat;
import org.ocpsoft.prettytime.impl.ResourcesTimeUnit;

/** The localized wording of one time unit ("3 minutes ago", "in 2 days"). */
public class FormatsByUnit extends ResourcesTimeFormat {
    public FormatsByUnit(ResourcesTimeUnit unit) {
        super(unit);
    }
}
