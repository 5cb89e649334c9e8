package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch2.EventDispatcher
import app.dispatch2.StateActionRunnable
import attachments.AttachmentsPresenter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.oblalin.aurora.commons.activity.CommonNetworkActivity
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.simpplr.cb.envestnet.R
import feedfiles.FileItem2
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import network.NetworkStateEvent
import rxbus.RxBus2

/**
 * Lists the files attached to a post ("attachedfiles", a JSON array); a row swiped left can be
 * removed. Leaving returns code 250 with the kept files ("fileresult") and the unique ids of the
 * removed ones ("fileresultRemoved"), both as JSON.
 */
class AttachedFiles_Activity : CommonNetworkActivity() {

    @JvmField var isOnline = true
    val selectedFiles = ArrayList<Any?>()
    val removedIds = ArrayList<String?>()
    lateinit var adapter: AttachedFilesAdapter
    lateinit var listContainer: View
    lateinit var emptyState: View
    private var attached = JsonArray()
    private var networkEvents: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_attached_files)
        setTitle(R.string.screen_title_attached_files)
        listContainer = findViewById(R.id.attachedFilesListContainer)
        emptyState = findViewById(R.id.attachedFilesEmpty)
        val json = intent.getStringExtra("attachedfiles")
        if (json != null) attached = JsonParser.parseString(json).asJsonArray
        val gson = Gson()
        attached.forEach { selectedFiles.add(gson.fromJson(it, FileItem2::class.java)) }
        val list = findViewById<CustomRecyclerView>(R.id.attachedFilesList)
        list.layoutManager = LinearLayoutManager(this)
        adapter = AttachedFilesAdapter(selectedFiles)
        list.adapter = adapter
        AttachmentsPresenter(this, list)
        if (selectedFiles.isEmpty()) {
            listContainer.visibility = View.GONE
            emptyState.visibility = View.VISIBLE
        }
        @Suppress("UNCHECKED_CAST")
        networkEvents = (RxBus2.getInstance().subject as PublishSubject<Any>).subscribe { event ->
            if (event is NetworkStateEvent) runOnUiThread(StateActionRunnable(10, EventDispatcher(this, 10), event))
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                sendResult()
                finish()
            }
        })
    }

    /** The kept files go back as they came, without the removed ones. */
    private fun sendResult() {
        val kept = JsonArray()
        attached.forEach { item ->
            val id = item.takeIf { it.isJsonObject }?.asJsonObject?.get("uniqueId")
                ?.takeIf { it.isJsonPrimitive }?.asString
            if (id == null || !removedIds.contains(id)) kept.add(item)
        }
        val data = Intent()
        data.putExtra("fileresult", kept.toString())
        data.putExtra("fileresultRemoved", Gson().toJson(removedIds))
        setResult(250, data)
    }

    override fun onDestroy() {
        networkEvents?.dispose()
        super.onDestroy()
    }
}
