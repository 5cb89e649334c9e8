package app.questionimages

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.squareup.picasso.Picasso

/**
 * The images of a question, in a row; a tap hands the list and the position to [callback]. The
 * list starts empty and is filled with [submit].
 */
class QuestionImagesAdapter(private val callback: ImagesClickCallback) :
    RecyclerView.Adapter<QuestionImagesAdapter.Holder>() {

    private val images = ArrayList<String>()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /** Shows these image addresses instead of the ones shown so far. */
    fun submit(urls: List<String>) {
        images.clear()
        images.addAll(urls)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (parent.resources.displayMetrics.density * 72).toInt()
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Picasso.get().load(images[position]).into(holder.image)
        holder.image.setOnClickListener { callback.imageClicked(images, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = images.size
}
