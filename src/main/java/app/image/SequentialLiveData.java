/*
 * Queues values so that j passes a value to super.j only when the queue was empty. Each m passes
 * its value on, drops the head, then forwards the next queued value. Example: j(a) then j(b)
 * forwards only a, and m(a) then forwards b.
 */
package app.image;

import androidx.lifecycle.h0_2;

import java.util.LinkedList;

import kotlin.Unit;

public final class SequentialLiveData<T> extends h0_2<T> {
    public final LinkedList<T> queue = new LinkedList<>();

    @Override
    public void j(T value) {
        synchronized (this.queue) {
            this.queue.add(value);
            if (queue.size() == 1) {
                super.j(value);
            }
            Unit _av = Unit.INSTANCE;
        }
    }

    @Override
    public void m(T value) {
        super.m(value);
        synchronized (this.queue) {
            this.queue.pollFirst();
            T next = this.queue.peekFirst();
            if (next != null) {
                super.j(next);
                Unit _av = Unit.INSTANCE;
            }
        }
    }
}
