/*
 * Shows apps as cards in a RecyclerView, sized from the AppLauncher view model. setData replaces
 * the list and redraws all rows. onBindViewHolder sizes each card, sets its name and placeholder,
 * and for a valid image URL starts a load. That load's type 0 ImageLoadCallback later enlarges the
 * image or shows the placeholder again. The image loader sits in a companion field that the first
 * adapter builds, so later adapters reuse it.
 */
package adapters

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemClickListener
import appcontext.AppContextHolder
import databinding.SfFragmentAppsAdapterBinding
import app.ui.AppUtils
import fb.ImageCache
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.sfcore.binding.BindableAdapter
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import compat.ResourceHelper
import launcher.AppLauncher

class AppsAdapter(context: Context, val viewModel: AppLauncher, val itemClickListener: AdapterView.OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    val picasso: c0_2?
    val apps: MutableList<ListOfApp> = ArrayList()

    init {
        // Builds the image loader by hand on the shared application context, once for all adapters
        val appContext = AppContextHolder.getInstance().context
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = appContext.applicationContext
        // Only the first adapter builds the loader. The context check above still runs for every
        // adapter, so a missing context throws IllegalArgumentException even when shared already
        // exists.
        if (shared == null) {
            val downloader = OkHttp3Downloader(AppUtils.getHttpClient())
            val cache = ImageCache(applicationContext)
            val executor = f0_2()
            val transformer = Picasso.RequestTransformer.IDENTITY
            val stats = k0_2(cache)
            val dispatcher = k_2(applicationContext, executor, c0_2.m, downloader, cache, stats)
            shared = c0_2(applicationContext, dispatcher, cache, null, transformer, stats)
        }
        this.picasso = shared
    }

    companion object {
        /** One image loader for all these adapters, built by the first. */
        private var shared: c0_2? = null
    }

    /**
     * data must be an ArrayList, and null or any other type throws at the cast. Element types are
     * not checked, so a wrong element fails only when a row reads it.
     */
    override fun setData(data: Any?) {
        this.apps.clear()
        @Suppress("UNCHECKED_CAST")
        this.apps.addAll(data as ArrayList<ListOfApp>)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SfFragmentAppsAdapterBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.sf_fragment_apps_adapter,
                parent,
                false,
                null)
        return AppViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    /**
     * Holders that are not an AppViewHolder are left as they are. Size, margins and name
     * visibility are reset on each bind because a recycled holder may still carry the changes
     * ImageLoadCallback made after an earlier successful load.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppViewHolder) {

            holder.binding.card.layoutParams.width = viewModel.cardWidth
            (holder.binding.card.layoutParams).height = viewModel.cardHeight
            // A null appList value binds null. The name and image below come from apps at the same
            // position.
            @Suppress("UNCHECKED_CAST")
            holder.binding.app = viewModel.appList.value?.get(position)

            // Height is cardHeight minus AppUtils.dipToPx(30f). With cardHeight 300 and a result
            // of 60, the image is 240 tall until a successful load sets it to cardHeight.
            holder.binding.appImage.layoutParams.height = viewModel.cardHeight - AppUtils.dipToPx(15.0f + 15.0f)
            (holder.binding.appImage.layoutParams as RelativeLayout.LayoutParams).topMargin = AppUtils.dipToPx(0.0f)
            (holder.binding.appImage.layoutParams as RelativeLayout.LayoutParams).bottomMargin = AppUtils.dipToPx(0.0f)
            holder.binding.appName.text = apps[position].name
            holder.binding.appName.visibility = View.VISIBLE


            val placeHolder = ResourceHelper.getDrawable(holder.itemView.context,
                R.drawable.album_placeholder_content)
            // API 29 and up use BlendModeColorFilter and older versions use the PorterDuff
            // overload, both with the same colour and SRC_ATOP. The !! throws if ResourceHelper
            // returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                placeHolder!!.colorFilter = BlendModeColorFilter(Color.parseColor("#AEAEB2"),
                    BlendMode.SRC_ATOP);
            } else {
                placeHolder!!.setColorFilter(Color.parseColor("#AEAEB2"), PorterDuff.Mode.SRC_ATOP);
            }

            (holder.binding.placeholder).visibility = View.VISIBLE

            // Hides the placeholder before loading, and ImageLoadCallback code 0 shows it again on
            // failure. Only items with a valid URL load an image.
            if (URLUtil.isValidUrl(apps[position].img)) {
                (holder.binding.placeholder).visibility = View.GONE
                // picasso is never null here, since init always leaves shared set. The callback
                // gets this holder and adapter so it can resize the image on success or show the
                // placeholder on error.
                picasso?.d(apps[position].img)?.run {
                    c = true
                    b()
                    d = true
                    f(holder.binding.appImage, ImageLoadCallback(0, holder, this@AppsAdapter))
                }
            } else {
                (holder.binding.placeholder).visibility = View.VISIBLE
            }
            // A new listener on each bind keeps the captured position equal to the item now shown.
            holder.binding.card.setOnClickListener(
                ItemClickListener(
                    this,
                    position,
                    7
                )
            )
        }
    }
}
