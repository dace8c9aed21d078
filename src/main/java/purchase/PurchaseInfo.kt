/*
 * Mutable product record, filled in as details and purchases arrive; as a data class, its equality
 * and copy cover the five constructor properties.
 */
package purchase

/**
 * One donation product as billing knows it: its id (donate_N or donate_sub_N), the formatted price
 * (title), the price in micros, its type (state 1 = inapp, 2 = subs, 0 = details not loaded yet)
 * and whether it is purchased. BillingManager names the price offerToken and the type status.
 */
data class PurchaseInfo(
    @JvmField val productId: String,
    @JvmField var title: String? = null,
    @JvmField var priceMicros: Long? = null,
    @JvmField var state: Int = 0,
    @JvmField var purchased: Boolean = false,
) {
    /**
     * No storage of its own: writing offerToken overwrites title, and writing title changes
     * offerToken; status works the same way over state.
     */
    var offerToken: String?
        get() = title
        set(value) {
            title = value
        }

    var status: Int
        get() = state
        set(value) {
            state = value
        }
}
