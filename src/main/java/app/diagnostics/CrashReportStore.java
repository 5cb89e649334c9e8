package app.diagnostics;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** Crash reports (one JSON text each) kept until they are sent; persist writes them to the file, one a line. */
public final class CrashReportStore {
    public final File file;
    private final List<String> reports = new ArrayList<>();

    public CrashReportStore(File file) {
        this.file = file;
    }

    /** A null report (one that could not be written as JSON) is not kept. */
    public synchronized void addReport(String report) {
        if (report != null) {
            reports.add(report);
        }
    }

    public synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }

    /** Appends the reports added since the last call to the file; they stay in memory if the write fails. */
    public synchronized void persist() {
        if (reports.isEmpty()) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long length = file.length();
        try (Writer writer = new FileWriter(file, true)) {
            for (String report : reports) {
                writer.write(report);
                writer.write('\n');
            }
        } catch (IOException e) {
            app.logging.InternalLog.logError(e);
            truncate(length);
            return;
        }
        reports.clear();
    }

    private void truncate(long length) {
        if (file.length() <= length) {
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        } catch (IOException e) {
            app.logging.InternalLog.logError(e);
        }
    }
}
