/*
 * Three buckets whose ordinal() runs from 0 for THISWEEK to 2 for LATER.
 */
package app.ui;

public enum TaskDueBucket {
    THISWEEK,
    NEXTWEEK,
    LATER
}
