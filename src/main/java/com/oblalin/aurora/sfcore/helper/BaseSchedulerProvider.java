package com.oblalin.aurora.sfcore.helper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The schedulers that view models subscribe on (io) and observe on (ui). */
public interface BaseSchedulerProvider {
    default Scheduler io() {
        return Schedulers.io();
    }

    default Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
