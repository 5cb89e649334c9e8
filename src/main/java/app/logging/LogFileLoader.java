/*
 * Turns a log file into a list of LogEntry objects, and separately forwards a RequestData's body,
 * params and requestBody to a FileListViewModel repository's fetchData. b(File) calls readLog,
 * which scans the file line by line, maps each line with DataMapper.jsonToLog and keeps only the
 * non-null results. If the file cannot be opened, b returns an empty list instead of throwing. a_6
 * always throws UnsupportedOperationException. getInstance lazily creates one shared instance
 * holding a PublishSubject.
 */
package app.logging;

import androidx.arch.core.util.Function;

import app.diagnostics.LogEntry;
import app.mapping.DataMapper;
import app.polls.FileListViewModel;

import io.reactivex.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import network3.RequestData;

/**
 * target must be a FileListViewModel for apply(); the log-reading methods never touch target.
 */
public final class LogFileLoader implements com.bugfender.sdk.a_2, Function {

    public static LogFileLoader instance;

    // Collaborator of the role this instance plays; its type depends on the constructor used.
    public final Object target;

    public LogFileLoader(Object target) {
        this.target = target;
    }

    public LogFileLoader() {
        target = PublishSubject.create();
    }

    public static LogFileLoader getInstance() {
        if (instance == null) {
            synchronized (LogFileLoader.class) {
                if (instance == null) {
                    instance = new LogFileLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public Object apply(Object o) {
        RequestData request = (RequestData) o;
        return ((FileListViewModel) target).repository.fetchData(request.body, request.params, request.requestBody);
    }

    @Override
    public Object a_6(Object value) {
        throw new UnsupportedOperationException("from(List<LogEntry> value) not supported");
    }

    @Override
    public Object b(Object from) {
        List<LogEntry> entries;
        try {
            // FileNotFoundException from readLog is an IOException, so a missing file is caught
            // here and yields Collections.emptyList(), which is immutable.
            entries = readLog((File) from);
        } catch (IOException e) {
            entries = Collections.emptyList();
        }
        return entries;
    }

    public ArrayList<LogEntry> readLog(File file) throws FileNotFoundException {
        final Scanner s = new Scanner(new BufferedReader(new FileReader(file)));
        final ArrayList<LogEntry> entries = new ArrayList<>();
        try {
            while (s.hasNextLine()) {
                String logJson = s.nextLine();
                final LogEntry entry = DataMapper.jsonToLog(logJson);
                // A line for which jsonToLog returns null is skipped and reading continues; a
                // three-line file whose middle line maps to null gives a two-entry list.
                if (entry != null) {
                    entries.add(entry);
                }
            }
        } finally {
            // Closing in finally releases the file even if jsonToLog throws; closing the Scanner
            // also closes the wrapped BufferedReader and FileReader.
            s.close();
        }
        return entries;
    }

}
