package diff

/**
 * Diff of two row lists of the recognition and listing adapters. [kind] names the adapter the
 * lists come from; rows are matched by identity or equality, and their content by equality.
 */
class AwardDiffCallback(
    private val oldItems: List<Any?>,
    private val newItems: List<Any?>,
    val kind: Int
) : DiffCallback() {

    enum class CardType { NOMINATION_CARDS, CELEBRATION_CARDS }

    var cardType: CardType? = null
        private set

    constructor(oldItems: List<Any?>, newItems: List<Any?>, cardType: CardType) :
        this(oldItems, newItems, -1) {
        this.cardType = cardType
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old === new || (old != null && new != null && old.javaClass == new.javaClass && old == new)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
