/*
 * Reads system memory through ActivityManager once, at construction. a() and c() derive used and
 * total values from that snapshot according to memoryMode. A non-zero mode instead takes total
 * memory from the first line of /proc/meminfo.
 */
package app.diagnostics;

import android.app.ActivityManager;
import android.content.Context;

import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SystemMemoryInfo extends MemoryInfoProvider {

    public final int memoryMode = 0;

    public SystemMemoryInfo(Context context) {
        super(context);
        // Values are captured once here, so later calls return this snapshot rather than live
        // figures.
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        this.availableMemory = memoryInfo.availMem;
        this.totalMemory = memoryInfo.totalMem;
    }

    @Override
    public final long a() {
        // With mode 0, used memory is total minus available. A total of 4000 with 1500 available
        // gives 2500.
        switch (this.memoryMode) {
            case 0:
                return this.totalMemory - this.availableMemory;
            default:
                return this.totalMemory;
        }
    }

    @Override
    public final long c() {
        switch (this.memoryMode) {
            case 0:
                return this.totalMemory;
            default:
                new DecimalFormat("#.##");

                Double tRamSize;
                try {
                    // last number on the first line of /proc/meminfo
                    RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                    String load = reader.readLine();
                    Pattern p = Pattern.compile("(\\d+)");
                    Matcher m = p.matcher(load);
                    String value = "";
                    while (m.find()) {
                        value = m.group(1);
                    }

                    reader.close();
                    tRamSize = Double.parseDouble(value);

                } catch (Exception e) {
                    // Any failure, including a line with no digits, makes c() return -1.
                    tRamSize = -1d;
                }
                return Math.round(tRamSize);
        }
    }


}
