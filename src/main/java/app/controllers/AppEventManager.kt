/*
 * Wraps one untyped target chosen by the constructor: an AttachmentsPresenter for swipe-button
 * clicks, an Rx PublishSubject for postEvent, or, in mode 1, a map from migration start version to
 * a TreeMap of end versions for addMigrations. Each method casts target to the type it needs, so
 * it works only on an instance built by the matching constructor, and a mismatched cast throws
 * ClassCastException. postEvent catches and logs that exception; onClick and addMigrations let it
 * propagate. getInstance lazily builds a mode-0 instance, so the shared instance holds a subject.
 */
package app.controllers

import android.util.Log
import android.view.View

import attachments.AttachmentsPresenter

import com.oblalin.aurora.sfcore.utils.SwipeHelper.UnderlayButtonClickListener

import androidx.room.migration.Migration as DbMigration

import feed.event.RefreshEvent

import feedfiles.FileItem2

import io.reactivex.subjects.PublishSubject

import java.util.TreeMap

import logging.Logger

@Suppress("UNCHECKED_CAST")
class AppEventManager : UnderlayButtonClickListener {

    companion object {
        @JvmField
        var instance:AppEventManager?=null

        @JvmStatic
        fun getInstance():AppEventManager? {
            // Rechecks inside the lock so a thread that waited reuses the instance another thread
            // created meanwhile.
            if (instance == null) {
                synchronized(AppEventManager::class.java) {
                    if (instance == null) {
                        // Mode 0 gives a subject, so the shared instance suits postEvent but not
                        // onClick or addMigrations.
                        instance = AppEventManager(0)
                    }
                }
            }
            return instance
        }
    }

    constructor(presenter: AttachmentsPresenter) {
        target = presenter
    }

    @JvmField
    val target:Any

    /**
     * Any failure, including a ClassCastException when target is not a subject, is printed and
     * logged instead of thrown.
     */
    fun postEvent(event: RefreshEvent) {
        try {
            (target as PublishSubject<RefreshEvent>).onNext(event)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger.logError(e)
        }
    }

    /**
     * Removes the file at pos from selectedFiles and the adapter, and records its uniqueId in
     * removedIds; pos must be a valid index or the lookup throws. For example, with two files, a
     * click at 0 leaves one file and the list stays visible, and a second click at 0 leaves none
     * and shows the empty state.
     */
    override fun onClick(pos: Int) {
        val presenter=target as AttachmentsPresenter
        val activity=presenter.activity
        if (activity.selectedFiles[pos] != null) {
            activity.removedIds.add((activity.selectedFiles[pos] as FileItem2?)!!.uniqueId)
            activity.selectedFiles.removeAt(pos)
            activity.adapter.removeItem(pos)
            activity.adapter.notifyChanged(pos, activity.adapter.itemCount())
        }
        // This check runs even when the slot was null, so visibility always follows the list's
        // current size.
        if (activity.selectedFiles.size < 1) {
            activity.listContainer.visibility = View.GONE
            activity.emptyState.visibility = View.VISIBLE
        } else {
            activity.listContainer.visibility = View.VISIBLE
        }
    }

    // Mode 1 holds migrations by start version, any other mode an event subject
    constructor(mode:Int) {
        if (mode != 1) {
            target = PublishSubject.create<Any>()
        } else {
            target = LinkedHashMap<Any, Any>()
        }
    }

    /**
     * Groups migrations by startVersion, then by endVersion in a TreeMap, so end versions stay
     * sorted; needs an instance built with mode 1. For example, migrations 1→2 and 1→3 both land
     * under key 1 as {2, 3}.
     */
    fun addMigrations(vararg migrations: DbMigration) {
        for (migration in migrations) {
            val start = migration.startVersion
            var map =target as MutableMap<Int,Any?>
            var targetVersions = map[start]
            // The first migration for a start version creates that version's inner map.
            if (targetVersions == null) {
                targetVersions = TreeMap<Int, DbMigration>()
                map[start] = targetVersions
            }
            val versions = targetVersions as TreeMap<Int, DbMigration>
            val end = migration.endVersion
            // A second migration with the same start and end replaces the first after logging a
            // warning.
            if (versions.containsKey(end)) {
                Log.w(
                    "ROOM",
                    "Overriding migration ${versions[end]} with $migration"
                )
            }
            versions[end] = migration
        }
    }
}
