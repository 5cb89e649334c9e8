package app.diagnostics;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.logging.InternalLog;
import app.mapping.DataMapper;
import app.text.StringLimits;

/**
 * The remote log's writer: lines are built here and appended, one JSON object a line, to the log
 * file on the writer thread; the sender thread uploads what was written.
 */
public final class LogSink {
    /** Settings from the server; null until they are loaded. */
    public CollectorConfig config;
    public final WorkerHolder workerHolder = new WorkerHolder();
    public final ExecutorService senderExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService writerExecutor = Executors.newSingleThreadExecutor();
    public final File logFile;
    private final long startTime = System.currentTimeMillis();

    /** The executor that processes incoming lines. */
    public static final class WorkerHolder {
        public ThreadPoolExecutor executor =
                new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public LogSink(File logFile) {
        this.logFile = logFile;
    }

    /** A line of category with tag and text, stamped with the time and the calling thread. */
    public LogEntry buildEntry(LogCategory category, String tag, String text) {
        Thread thread = Thread.currentThread();
        long now = System.currentTimeMillis();
        return new LogEntry(0, category.level, now - startTime, new Date(now), tag, "", "", text,
                thread.getName(), String.valueOf(thread.getId()));
    }

    public LogEntry createLog(Priority priority, String tag, String text) {
        return buildEntry(priority.category, tag, text);
    }

    /** The entry with its text cut to the longest allowed. */
    public LogEntry format(LogEntry entry) {
        if (!StringLimits.isTooLong(entry.text)) {
            return entry;
        }
        return new LogEntry(entry.line, entry.level, entry.absoluteTime, entry.date, entry.tag, entry.method,
                entry.file, StringLimits.truncate(entry.text), entry.threadName, entry.threadId);
    }

    /** The work that appends entry to the log file. */
    public Runnable routeEntry(final LogEntry entry) {
        return new Runnable() {
            @Override
            public void run() {
                write(entry);
            }
        };
    }

    public void enqueue(LogEntry entry) {
        writerExecutor.submit(routeEntry(entry));
    }

    private synchronized void write(LogEntry entry) {
        String json = DataMapper.logToJson(entry);
        if (json == null) {
            return;
        }
        File parent = logFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new FileWriter(logFile, true)) {
            writer.write(json);
            writer.write('\n');
        } catch (IOException e) {
            InternalLog.logError(e);
        }
    }
}
