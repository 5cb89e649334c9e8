/*
 * Shows a placeholder image when a Picasso load fails, with the image chosen by a type. The type
 * given at construction picks both the holder class and the drawable. Values 0, 1 and 2 use
 * ContentCardViewHolder with the album, page and blog placeholders. Values 3 and 4 use
 * ContentResultViewHolder with album and page, and any other value uses ContentResultViewHolder
 * with blog.
 */
package app.content.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.utils.PicassoUtility

import results.ContentResultViewHolder

/**
 * A mismatched pair, such as type 0 with a ContentResultViewHolder, throws ClassCastException
 * inside error().
 */
class PlaceholderImageCallback(val holder: RecyclerView.ViewHolder,
                               val type:Int): PicassoUtility.PicassoLoadingCallBacks {
    /**
     * Nothing changes on success, so the views keep the state their binding gave them.
     */
    override fun success() {
    }
    /**
     * Every branch hides the progress bar and shows the placeholder layout and image. Branches
     * differ only in the cast and the drawable, and the exception itself is never inspected.
     */
    override fun error(exception: Exception) {
        when(type)
        {
            0->{
                holder as ContentCardViewHolder
                holder.binding.progressBar.visibility=View.GONE
                holder.binding.layPlaceholder.visibility=View.VISIBLE
                holder.binding.imgPlaceholder.visibility = View.VISIBLE
                holder.binding.imgPlaceholder.setBackgroundResource(R.drawable.album_placeholder_content)
            }
            1->{
                holder as ContentCardViewHolder
                holder.binding.progressBar.visibility=View.GONE
                holder.binding.layPlaceholder.visibility=View.VISIBLE
                holder.binding.imgPlaceholder.visibility = View.VISIBLE
                holder.binding.imgPlaceholder.setBackgroundResource(R.drawable.page_placeholder_content)
            }
            2->{
                holder as ContentCardViewHolder
                holder.binding.progressBar.visibility=View.GONE
                holder.binding.layPlaceholder.visibility=View.VISIBLE
                holder.binding.imgPlaceholder.visibility = View.VISIBLE
                holder.binding.imgPlaceholder.setBackgroundResource(R.drawable.blog_placeholder_content)
            }
            3->{
                holder as ContentResultViewHolder
                holder.binding.progressBar.visibility=View.GONE
                holder.binding.layPlaceholder.visibility=View.VISIBLE
                holder.binding.imgPlaceholder.visibility = View.VISIBLE
                holder.binding.imgPlaceholder.setBackgroundResource(R.drawable.album_placeholder_content)
            }
            4->{
                holder as ContentResultViewHolder
                holder.binding.progressBar.visibility=View.GONE
                holder.binding.layPlaceholder.visibility=View.VISIBLE
                holder.binding.imgPlaceholder.visibility = View.VISIBLE
                holder.binding.imgPlaceholder.setBackgroundResource(R.drawable.page_placeholder_content)
            }
            else->{
                // Type 5 and above, as well as negative values, land here. All of them cast to
                // ContentResultViewHolder and get the blog placeholder.
                holder as ContentResultViewHolder
                holder.binding.progressBar.visibility=View.GONE
                holder.binding.layPlaceholder.visibility=View.VISIBLE
                holder.binding.imgPlaceholder.visibility = View.VISIBLE
                holder.binding.imgPlaceholder.setBackgroundResource(R.drawable.blog_placeholder_content)
            }
        }

    }
}
