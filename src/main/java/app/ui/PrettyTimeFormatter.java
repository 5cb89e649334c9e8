/*
 * Turns a date into relative-time text. formatDate asks durationBetween for the millisecond gap
 * between the target and the reference date (or now). findDuration then picks a unit from the
 * sorted unit list and splits the gap into a quantity and a remainder, and formatDuration hands
 * that span to the format registered for the unit. Units and their formats live in formatsByUnit
 * and the sorted list is cached in cachedUnits; every change to units or locale clears that cache,
 * so the next lookup sorts again.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.LocaleAware;
import org.ocpsoft.prettytime.TimeFormat;
import org.ocpsoft.prettytime.TimeUnit;
import org.ocpsoft.prettytime.impl.ResourcesTimeUnit;
import org.ocpsoft.prettytime.units.Century;
import org.ocpsoft.prettytime.units.Day;
import org.ocpsoft.prettytime.units.Decade;
import org.ocpsoft.prettytime.units.Hour;
import org.ocpsoft.prettytime.units.JustNow;
import org.ocpsoft.prettytime.units.Millennium;
import org.ocpsoft.prettytime.units.Millisecond;
import org.ocpsoft.prettytime.units.Minute;
import org.ocpsoft.prettytime.units.Month;
import org.ocpsoft.prettytime.units.Second;
import org.ocpsoft.prettytime.units.Year;

import timeformat.FormatsByUnit;
import timeformat.TimeSpan;
import timeorder.QuantityComparator;

public final class PrettyTimeFormatter {
    public final int variant;
    public volatile Locale locale;
    /**
     * Keys are time units and values are their formats; iteration order here does not decide which
     * unit is chosen, since sortedUnits sorts the keys with QuantityComparator.
     */
    public volatile LinkedHashMap formatsByUnit;
    
    /**
     * When null, durationBetween measures against the current time instead.
     */
    public volatile java.util.Date reference;
    /**
     * Null means stale; sortedUnits rebuilds it as an unmodifiable list on demand.
     */
    public volatile List cachedUnits;

    public PrettyTimeFormatter(int variant) {
        this.variant = variant;
        if (variant != 1) {
            locale = Locale.getDefault();
            formatsByUnit = new LinkedHashMap<>();
            registerDefaultUnits();
            return;
        }
        locale = Locale.getDefault();
        formatsByUnit = new LinkedHashMap<>();
        registerDefaultUnits();
    }
    
    public final void registerDefaultUnits()
    {
    switch (variant) {
	    case 0 : 
	    
	    break;

	    default :
	    
	    }
    // Each call clears cachedUnits, so the list is sorted once, at the first lookup after
    // construction.
    addUnit(new JustNow());
    addUnit(new Millisecond());
    
    addUnit(new Second());
    addUnit(new Minute());
    addUnit(new Hour());
        addUnit(new Day());
    addUnit(new Month());
    addUnit(new Year());
    addUnit(new Decade());
    addUnit(new Century());
    addUnit(new Millennium());
    
    }

public final void addUnit(ResourcesTimeUnit unit) {
    switch (variant) {
	    case 0 : 
	    
	    break;

	    default :
	    
	    }
    
    FormatsByUnit format = new FormatsByUnit(unit);
    // Cleared before the put so the next sortedUnits call includes the new unit; adding a unit
    // equal to an existing key replaces its format.
    cachedUnits = null;
    formatsByUnit.put(unit, format);
    if (unit instanceof LocaleAware) {
        ((LocaleAware) unit).setLocale(locale);
    }
    // The format always gets the locale, while the unit gets it only if it implements LocaleAware.
    format.setLocale(locale);

}

public final void removeUnit(ResourcesTimeUnit unit) {
    switch (variant) {
	    case 0 : 
	    
	    break;

	    default :
	    
	    }
    cachedUnits = null;
    // The removed format is not returned; removing an unknown unit changes nothing but still
    // clears the cache.
    Object formatUnit = formatsByUnit.remove(unit);
}

public final long sign(long number) {
    switch (variant) {
	    case 0 : 
	    
	    break;

	    default :
	    
	    }
    // Zero counts as positive, so sign(0) is 1.
    return 0 <= number ? 1 : -1;
}

public final String formatDate(Date target)
{
    switch (variant) {
	    case 0 : 
	    
	    break;

	    default :
	    
	    }
    return formatDuration(durationBetween(target));
}

public final TimeSpan durationBetween(Date target) {
    switch (variant) {
	    case 0 : 
	    
	    break;

	    default :
	    
	    }
    // A null target becomes now, which gives a gap of about zero against a null reference.
    if (target == null)
        target = now();
    Date reference = this.reference;
    if (reference == null)
        reference = now();
    // Positive when the target lies after the reference: a target 90000 ms ahead gives 90000.
    long difference = target.getTime() - reference.getTime();
    return findDuration(difference);
}

public final TimeSpan findDuration(long difference) { 
     switch (variant) {
	    case 0 : 
	    // With no units registered the loop never runs, and the returned span has none of its
	    // fields assigned.
	    List units = sortedUnits();
	    long absDelta = Math.abs(difference);
	    TimeSpan result = new TimeSpan();

	    // Stop at the first unit whose range exceeds the difference, or at the last unit
	    for (int i = 0; i < units.size(); i++) {
	        TimeUnit unit = (TimeUnit) units.get(i);
	        long unitMillis = Math.abs(unit.getMillisPerUnit());
	        long maxUnitVariance = Math.abs(unit.getMaxQuantity());

	        boolean isLastUnit = i == units.size() - 1;
	        // A unit without a maximum quantity takes its limit from the next unit: 1000 ms
	        // followed by 60000 ms gives 60, so it covers gaps below 60000 ms.
	        if (0L == maxUnitVariance && !isLastUnit)
	        {
	            TimeUnit nextUnit = (TimeUnit) units.get(i + 1);
	            maxUnitVariance = nextUnit.getMillisPerUnit() / unit.getMillisPerUnit();
	        }

	        // The last unit always matches, so the loop cannot fall through once any unit is
	        // registered.
	        if ((maxUnitVariance * unitMillis > absDelta) || isLastUnit)
	        {
	            result.unit = unit;

	            // Handle the case when the requested difference is less than a single unit
	            if (unitMillis > absDelta)
	            {
	                // A gap shorter than one unit reports one unit in the gap's direction: -400 ms
	                // against a 1000 ms unit gives quantity -1 and delta 0.
	                result.quantity = sign(difference);
	                result.delta = 0;
	            }
	            else
	            {
	                // Division truncates toward zero and keeps the sign: -150000 ms over a 60000
	                // ms unit gives quantity -2 and delta -30000.
	                long quantity = difference / unitMillis;
	                result.quantity = quantity;
	                result.delta = difference - (quantity * unitMillis);
	            }

	            break;
	        }
	    }

	    return result;

	    default :
	    // Runs the same steps as case 0, so both variants pick units identically.
	    List unitObject = sortedUnits();
	    long abs = Math.abs(difference);
	    TimeSpan duration = new TimeSpan();

	    for (int i = 0; i < unitObject.size(); i++) {
	        TimeUnit millisUnit = (TimeUnit) unitObject.get(i);
	        long unit = Math.abs(millisUnit.getMillisPerUnit());
	        long maxUnitVariance = Math.abs(millisUnit.getMaxQuantity());

	        boolean isLastUnit = i == unitObject.size() - 1;
	        if (0L == maxUnitVariance && !isLastUnit)
	        {
	            TimeUnit next = (TimeUnit) unitObject.get(i + 1);
	            maxUnitVariance = next.getMillisPerUnit() / millisUnit.getMillisPerUnit();
	        }

	        if ((maxUnitVariance * unit > abs) || isLastUnit)
	        {
	            duration.unit = millisUnit;

	            // Handle the case when the requested difference is less than a single unit
	            if (unit > abs)
	            {
	                duration.quantity = sign(difference);
	                duration.delta = 0;
	            }
	            else
	            {
	                long count = difference / unit;
	                duration.quantity = count;
	                duration.delta = difference - (count * unit);
	            }
	            break;
	        }
	    }

	    return duration;
	    
	    }
}


public final String formatDuration(TimeSpan duration)
{
    switch (variant) {
	    case 0 : 
	    
	    break;

	    default :
	    
	    }
    // If the span's unit has no registered format, formatterFor returns null and this call throws
    // NullPointerException.
    return formatterFor(duration.unit).format(duration);
}

public final TimeFormat formatterFor(TimeUnit unit) {
     switch (variant) {
	    case 0 : 
	    // Null for a null unit or one never added; otherwise the format stored by addUnit.
	    if (unit == null || formatsByUnit.get(unit) == null)
	        return null;
	    TimeFormat formatUnit = (TimeFormat) formatsByUnit.get(unit);
	return formatUnit;

	    default :
	    if (unit == null || formatsByUnit.get(unit) == null)
	        return null;
	    TimeFormat format = (TimeFormat) formatsByUnit.get(unit);
	return format;
	    
	    }
}

public final void updateLocale(Locale locale) {
     switch (variant) {
	    case 0 : 
	    this.locale = locale;
	    // Unlike addUnit, this gives a format the locale only when the format implements
	    // LocaleAware.
	    for (Object object : formatsByUnit.keySet()) {
	        TimeUnit unit = (TimeUnit) object;
	        if (unit instanceof LocaleAware)
	        {
	            ((LocaleAware) unit).setLocale(locale);
	        }
	    }

	    for (Object object : formatsByUnit.values()) {
	        TimeFormat format = (TimeFormat) object;
	        if (format instanceof LocaleAware)
	        {
	            ((LocaleAware) format).setLocale(locale);
	        }
	    }

	    cachedUnits = null;
	    
	    break;

	    default :
	    this.locale = locale;
	    for (Object object : formatsByUnit.keySet()) {
	        TimeUnit unit = (TimeUnit) object;
	        if (unit instanceof LocaleAware) {
	            ((LocaleAware) unit).setLocale(locale);
	        }
	    }

	    for (Object object : formatsByUnit.values()) {
	        TimeFormat format = (TimeFormat) object;
	        if (format instanceof LocaleAware) {
	            ((LocaleAware) format).setLocale(locale);
	        }
	    }

	    cachedUnits = null;
	    
	    }
}

/**
 * Applies a locale the same way as updateLocale, without the variant switch.
 */
public final void setLocale(Locale locale) {
    this.locale = locale;
    for (Object object : formatsByUnit.keySet()) {
        TimeUnit unit = (TimeUnit) object;
        if (unit instanceof LocaleAware) {
            ((LocaleAware) unit).setLocale(locale);
        }
    }

    for (Object object : formatsByUnit.values()) {
        TimeFormat format = (TimeFormat) object;
        if (format instanceof LocaleAware) {
            ((LocaleAware) format).setLocale(locale);
        }
    }

    cachedUnits = null;
}

public final List sortedUnits()
{
    switch (variant) {
	    case 0 : 
	    
	    break;

	    default :
	    
	    }
    // The list is built only after the cache was cleared, so repeated lookups reuse one sorted
    // copy.
    if (cachedUnits == null) {
        List units = new ArrayList(formatsByUnit.keySet());
        Collections.sort(units, new QuantityComparator());
        cachedUnits = Collections.unmodifiableList(units);
    }

    return cachedUnits;
}

@Override
public final String toString() {
    switch (variant) {
	    case 0 : 
	    return "PrettyTime [reference=" + reference + ", locale=" + locale + "]";
	    
	    default :
	    return "PrettyTime [reference=" + reference + ", locale=" + locale + "]";
	    }
}


public final Date now() {
    switch (variant) {
	    case 0 : 
	   return new Date();
	    
	    
	    default :
	   return new Date();
	    
	    }
}


}
