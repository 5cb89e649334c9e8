package favouritecontent

/** Ends a failed load of favourite contents; a pull-to-refresh also stops its indicator. */
class ErrorConsumer(
    private val viewModel: FavouriteContentViewModel,
    private val refresh: Boolean
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (refresh) viewModel.isRefreshing.j(false)
        viewModel.onLoadFailed(value as Throwable)
    }
}
