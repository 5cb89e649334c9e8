package shimmerconfig

import com.facebook.shimmer.Shimmer

/** Builds the loading skeletons' shimmer: kind 0 fades the content, others sweep a colour. */
class ShimmerBuilder(kind: Int) {
    private val builder: Shimmer.Builder<*> =
        if (kind == 0) Shimmer.AlphaHighlightBuilder() else Shimmer.ColorHighlightBuilder()

    fun setDuration(millis: Long): ShimmerBuilder {
        builder.setDuration(millis)
        return this
    }

    fun build(): Shimmer = builder.build()
}
