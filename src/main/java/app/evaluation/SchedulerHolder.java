/*
 * Shared statics: an AppBootstrap built from 29 and 0, and one single-thread scheduler whose tasks
 * run one at a time.
 */
package app.evaluation;

import app.bootstrap.AppBootstrap;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class SchedulerHolder {
    public static final AppBootstrap retryPolicy = new AppBootstrap(29, 0);
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
}
