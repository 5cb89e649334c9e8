package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.EventDispatcher
import attachments.AttachmentsPresenter
import com.google.gson.Gson
import com.oblalin.aurora.commons.i10.LocaleActivity
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.simpplr.cb.envestnet.R
import eventbus.RxBus2
import feedfiles.FileItem2
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Type-1 list of the files attached to a post ("attachedfiles", JSON). A row swiped left can be
 * removed; going back returns the kept files ("fileresult") and the removed ids
 * ("fileresultRemoved") with result code 250.
 */
open class AttachedFiles_Activity : LocaleActivity() {

    @JvmField
    val selectedFiles = ArrayList<FileItem2?>()

    @JvmField
    val removedIds = ArrayList<String?>()

    lateinit var adapter: FilesAdapter
    lateinit var listContainer: View
    lateinit var emptyState: View
    private lateinit var offlineView: View

    @JvmField
    var isOnline = true

    private var networkSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attached_files)
        listContainer = findViewById(R.id.attached_files_list_container)
        emptyState = findViewById(R.id.attached_files_empty)
        offlineView = findViewById(R.id.attached_files_offline)
        findViewById<View>(R.id.attached_files_back).setOnClickListener { onBackPressed() }

        intent.getStringExtra("attachedfiles")?.let { json ->
            Gson().fromJson(json, Array<FileItem2?>::class.java)?.let { selectedFiles.addAll(it) }
        }
        val recyclerView = findViewById<CustomRecyclerView>(R.id.attached_files_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FilesAdapter(selectedFiles)
        recyclerView.adapter = adapter
        AttachmentsPresenter(this, recyclerView)
        listContainer.visibility = if (selectedFiles.isEmpty()) View.GONE else View.VISIBLE
        emptyState.visibility = if (selectedFiles.isEmpty()) View.VISIBLE else View.GONE

        networkSubscription = (RxBus2.getInstance().subject as PublishSubject<Any>).subscribe(EventDispatcher(this, 4))
    }

    override fun showOnlineMode() {
        isOnline = true
        offlineView.visibility = View.GONE
    }

    override fun showOfflineMode() {
        offlineView.visibility = View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val gson = Gson()
        setResult(250, Intent().putExtra("fileresult", gson.toJson(selectedFiles)).putExtra("fileresultRemoved", gson.toJson(removedIds)))
        finish()
    }

    override fun onDestroy() {
        networkSubscription?.dispose()
        super.onDestroy()
    }

    /** One row per attached file, showing its title. */
    class FilesAdapter(private val files: List<FileItem2?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                android.view.LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = files[position]?.title
        }

        override fun getItemCount(): Int = files.size

        fun itemCount(): Int = files.size

        /** The row at [position] was taken out of the list. */
        fun removeItem(position: Int) = notifyItemRemoved(position)

        /** Rebinds the rows from [position] on, whose positions moved. */
        fun notifyChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)
    }
}
