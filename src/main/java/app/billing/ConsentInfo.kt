/*
 * Keeps the billing products in a concurrent map and turns the purchased ones into an ad level and
 * a donation-bar value. Both derivations read the same map and follow the same ranking, so they
 * agree. A subscription outranks any one-time donation, and one-time donations are compared by the
 * amount parsed from their product id. Subclasses supply launchPurchase and may release resources
 * in close.
 */
package app.billing

import ads.AdStatus
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.ConcurrentHashMap
import purchase.PurchaseInfo

/**
 * Donation state behind the ad status (despite its name): the products that billing knows with
 * their purchases, and the minimum donation (min_price_for_free_ads) that removes the ads.
 * Products are donate_N (a one-time donation of N) and donate_sub_N (subscriptions).
 */
abstract class ConsentInfo(private val minPriceForFreeAds: Int, @JvmField val isDebug: Boolean) {

    /**
     * Concurrent, so it can be written and read from different threads without external locking.
     */
    @JvmField
    val products: MutableMap<String, PurchaseInfo> = ConcurrentHashMap()

    /** The same map, under the name the donation dialog reads. */
    @JvmField
    val purchases: MutableMap<String, PurchaseInfo> = products

    /**
     * The N of the cheapest one-time donation donate_N that removes the ads: the first of the
     * offered amounts at or above the minimum price, else the largest.
     */
    @JvmField
    val donateIndex: Int = DONATE_AMOUNTS.firstOrNull { it >= minPriceForFreeAds } ?: DONATE_AMOUNTS.last()

    /**
     * NO_ADS with an active subscription or a donation of at least donateIndex, LIMITED_ADS with a
     * smaller donation, ALL_ADS without any.
     */
    fun getAdStatus(): AdStatus {
        // Only purchased entries count. A product that billing knows but the user has not bought
        // changes nothing.
        val purchased = products.values.filter { it.purchased }
        if (purchased.any { it.productId.startsWith(SUB_PREFIX) }) return AdStatus.NO_ADS
        // Ids whose suffix is not a number, such as donate_abc, give null and are dropped, so they
        // count as no donation.
        val amounts = purchased.mapNotNull { amountOf(it.productId) }
        return when {
            // Example with donateIndex 7: a bought donate_5 alone gives LIMITED_ADS, and adding
            // donate_10 gives NO_ADS.
            amounts.any { it >= donateIndex } -> AdStatus.NO_ADS
            amounts.isNotEmpty() -> AdStatus.LIMITED_ADS
            else -> AdStatus.ALL_ADS
        }
    }

    /**
     * The donation level shown by the dialog's bar (0..11): the largest donation bought, full with
     * an active subscription.
     */
    fun getProgress(): Int {
        val purchased = products.values.filter { it.purchased }
        // A subscription fills the bar at 11, the largest offered amount.
        if (purchased.any { it.productId.startsWith(SUB_PREFIX) }) return DONATE_AMOUNTS.last()
        // Example: purchases donate_2 and donate_5 give 5, and nothing bought gives 0.
        return purchased.mapNotNull { amountOf(it.productId) }.maxOrNull() ?: 0
    }

    /** Starts the purchase of a product; false when it cannot be offered now. */
    abstract fun launchPurchase(activity: Activity, productId: String): Boolean

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun close() {}

    companion object {
        private const val SUB_PREFIX = "donate_sub_"
        private const val INAPP_PREFIX = "donate_"
        /**
         * These are the offered one-time amounts, in ascending order, which donateIndex depends
         * on. A minimum price of 6 gives donateIndex 7, and a minimum above 11 gives 11, the
         * largest amount.
         */
        private val DONATE_AMOUNTS = listOf(1, 2, 3, 4, 5, 7, 10, 11)

        /**
         * Subscriptions return null, so they never count as an amount. SUB_PREFIX also starts with
         * INAPP_PREFIX, which is why it has to be checked first.
         */
        private fun amountOf(productId: String): Int? =
            if (productId.startsWith(SUB_PREFIX)) null
            else productId.removePrefix(INAPP_PREFIX).toIntOrNull()

        /** Billing works only with the Play Store installed and enabled. */
        @JvmStatic
        fun isAvailable(context: Context): Boolean = try {
            // A package that is installed but disabled gives false through enabled.
            context.packageManager.getApplicationInfo("com.android.vending", 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            // No package with that name installed.
            false
        }
    }
}
