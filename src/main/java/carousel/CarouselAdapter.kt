package carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import adapters.ImageLoadCallback
import com.squareup.picasso.Picasso
import launcher.AppLauncher

/**
 * The launchpad's apps as a carousel of cards [viewModel] sizes. The name shows until an icon
 * loads (ImageLoadCallback code 7), the placeholder when there is no icon or it fails.
 */
class CarouselAdapter(val viewModel: AppLauncher) : RecyclerView.Adapter<CarouselItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CarouselItemViewHolder(CarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = viewModel.appList.value?.size ?: 0

    override fun onBindViewHolder(holder: CarouselItemViewHolder, position: Int) {
        val app = viewModel.appList.value!![position]
        if (viewModel.cardWidth > 0) holder.binding.root.layoutParams.width = viewModel.cardWidth
        holder.binding.name.text = app.name
        holder.binding.name.visibility = View.VISIBLE
        holder.binding.image.visibility = View.GONE
        holder.binding.placeholder.visibility = View.VISIBLE
        if (URLUtil.isValidUrl(app.img)) {
            holder.binding.placeholder.visibility = View.GONE
            Picasso.get().load(app.img).into(holder.binding.image, ImageLoadCallback(7, holder, this))
        }
    }
}
