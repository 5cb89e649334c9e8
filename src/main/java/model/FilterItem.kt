package model

/**
 * A tab or option of the site contents' filter drawer: its [name] ("Pages", "Events", "Author",
 * or an option's value), the label shown, whether it is selected, and the tab it belongs to.
 */
class FilterItem(
    private val name: String,
    private var label: String? = null,
    private var selected: Boolean = false,
    private val tabType: String? = null,
    /** Identity of the option within its list; its name unless given. */
    val id: String? = name,
    /** "loadMore" for the row that loads the next page of options. */
    val itemType: String? = null
) {
    fun getName(): String = name

    fun getLabel(): String? = label ?: name

    /** Relabels the tab, as Events does with its default event date. */
    fun setTitle(title: String) {
        label = title
    }

    fun getSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /** The tab an option belongs to; a tab's own type is its name. */
    fun getTabType(): String? = tabType ?: name
}
