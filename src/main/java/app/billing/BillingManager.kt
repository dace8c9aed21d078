/*
 * Keeps a cache of Google Play donation products and their purchase state, and reports an ad
 * status to a listener whenever that state may have changed. On construction it connects the
 * billing client. Once setup succeeds, it loads one-time and subscription product details and then
 * queries owned purchases, and each step ends by calling reconnect, which passes getAdStatus to
 * the listener. New purchases from the client listener go through processPurchases, which
 * acknowledges them and marks their products as purchased. productDetailsById holds the details
 * launchPurchase needs, so buying only works after a successful details query.
 */
package app.billing

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.ads.StatusCallback as AdStatusHandler
import logging.AppLogger
import purchase.PurchaseInfo as ProductState
import android.app.Activity
import com.android.billingclient.api.BillingFlowParams

internal class BillingManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    isPersonalizedAds: Int,
    npa: Boolean,
    private val listener: AdStatusHandler
) : ConsentInfo(isPersonalizedAds, npa) {
    /**
     * Handle of the running purchase query; it is cancelled before a new one starts and on close,
     * so at most one refresh runs at a time.
     */
    private var refreshJob: Job? = null
    /**
     * Filled by queryProductDetails with every detail Play returned, keyed by product id;
     * concurrent because it is written on the IO dispatcher and read by launchPurchase.
     */
    private val productDetailsById = ConcurrentHashMap<String, ProductDetails>()

    /**
     * products:
     * donate_1, donate_2, donate_3, donate_4, donate_5, donate_7, donate_10, donate_11
     * donate_sub_1, donate_sub_2, donate_sub_3, donate_sub_4
     */
    private suspend fun queryProductDetails(isSubs: Boolean): Boolean {
        // Builds the ids from numbers: isSubs true yields donate_sub_1 to donate_sub_4, and false
        // yields the eight ids donate_1 to donate_11, skipping 6, 8 and 9.
        val productList = (if (isSubs) {
            listOf(1, 2, 3, 4)
        } else {
            listOf(1, 2, 3, 4, 5, 7, 10, 11)
        }).mapTo(ArrayList()) {
            if (isSubs) "donate_sub_$it" else "donate_$it"
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    productList.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(if (isSubs) "subs" else "inapp")
                            .build()
                    }
                )
                .build()
        val result =
            billingClient.queryProductDetails(
                queryProductDetailsParams
            )
        val responseCode = result.billingResult.responseCode
        val productDetailsList = result.productDetailsList
        if (isDebug) AppLogger.log("querySkuDetailsAsync responseCode $responseCode, size ${productDetailsList?.size}")
        // Only a successful response updates state; on any other code nothing is cached, and false
        // makes connectAndRefresh skip the purchase query.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (isDebug) productDetailsList?.joinToString("\n").let {
                AppLogger.log("querySkuDetailsAsync\n$it")
            }
            productDetailsList?.forEach { productDetails ->
                productDetailsById[productDetails.productId] = productDetails
                productDetails.productId.let { productId ->
                    val d = products[productId]
                    val type =
                        productDetails.productType
                    // Existing entries are updated in place so a purchased flag set earlier
                    // survives; status becomes 1 for inapp and 2 for any other type.
                    if (d != null) {
                        d.offerToken = productDetails.offerTokenOf(type)
                        d.priceMicros = productDetails.priceOf(type)
                        d.status = if (type == "inapp") 1 else 2
                    } else {
                        products[productId] =
                            ProductState(
                                productId,
                                productDetails.offerTokenOf(type),
                                productDetails.priceOf(type),
                                if (type == "inapp") 1 else 2
                            )
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns the formatted price string: for inapp the one-time offer's, otherwise the first
     * pricing phase of the first subscription offer, and null when any step is missing.
     */
    private fun ProductDetails.offerTokenOf(type: String): String? =
        if (type == "inapp") {
            oneTimePurchaseOfferDetails?.formattedPrice
        } else {
            subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
        }

    /**
     * Same lookup as offerTokenOf but yields the price in micros, e.g. 1990000 for a price of 1.99
     * in the product's currency.
     */
    private fun ProductDetails.priceOf(type: String): Long? = if (type == "inapp") {
        oneTimePurchaseOfferDetails?.priceAmountMicros
    } else {
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros
    }

    /**
     * Declared before the init block, so it is already built when init starts the connection. A
     * null purchase list is ignored; any other list is processed with checkDuplicate true once the
     * owner is started.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener { _, purchases ->
            purchases?.let {
                lifecycleOwner.lifecycleScope.launchWhenStarted {
                    processPurchases(
                        it,
                        true
                    )
                }
            }
        }
        .enablePendingPurchases()
        .build()

    init {
        // When isAvailable is false, no connection is made and the listener only gets the current
        // ad status.
        if (ConsentInfo.isAvailable(context)) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // Setup and disconnect logging depends on npa rather than isDebug.
                    if (npa) AppLogger.log("onBillingSetupFinished responseCode ${result.responseCode}\n${result.debugMessage}")
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        lifecycleOwner.lifecycleScope.launchWhenStarted { connectAndRefresh() }
                    } else {
                        // A failed setup only reports the ad status; the connection is not started
                        // again here.
                        reconnect()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    if (npa) AppLogger.log("onBillingServiceDisconnected")
                    reconnect()
                }
            })
        } else {
            reconnect()
        }
    }

    fun reconnect() {
        // Delivers the status only while the owner is at least started, so calls made in the
        // background wait until it is started again.
        lifecycleOwner.lifecycleScope.launchWhenStarted { listener(getAdStatus()) }
    }

    // Loads the product details off the main thread; purchases are queried only when that succeeded.
    private suspend fun connectAndRefresh() {
        var failed = false
        withContext(Dispatchers.IO) {
            // Short-circuits: if the inapp query fails, the subscription query is not made.
            failed = !queryProductDetails(false) || !queryProductDetails(true)
        }
        // Reports the status even when loading failed.
        reconnect()
        if (!failed) {
            refreshJob?.cancel()
            // Uses launchWhenCreated, so the purchase query can run while the owner is stopped,
            // unlike the other launches here.
            refreshJob = lifecycleOwner.lifecycleScope.launchWhenCreated {
                queryPurchases(false)
                queryPurchases(true)
            }
        }
    }

    private suspend fun queryPurchases(isSubs: Boolean) {
        val result =
            billingClient.queryPurchasesAsync(if (isSubs) "subs" else "inapp")
        if (isDebug) AppLogger.log("queryPurchases responseCode ${result.billingResult.responseCode}, size ${result.purchasesList.size}")
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (isDebug) AppLogger.log("queryPurchases\n" + result.purchasesList.joinToString("\n"))
            processPurchases(result.purchasesList, checkDuplicate = false)
        }
    }

    /**
     * Returns true only for a purchased purchase that is or becomes acknowledged. Pending or other
     * states give false, and for an unacknowledged purchase the acknowledge result decides.
     */
    suspend fun handlePurchase(purchase: Purchase, checkDuplicate: Boolean): Boolean {
        if (isDebug) AppLogger.log("handlePurchase ${purchase.products}, ${purchase.purchaseState} == 1, isAcknowledged ${purchase.isAcknowledged}")
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return false
        }
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            val result = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
            if (isDebug) AppLogger.log("handlePurchase acknowledgePurchase ${result.responseCode}")
            val success = result.responseCode == BillingClient.BillingResponseCode.OK
            // checkDuplicate is true only on the listener path, so a freshly acknowledged purchase
            // triggers a full reload of details and purchases, while purchases found by
            // queryPurchases start no further reload.
            if (success && checkDuplicate) {
                lifecycleOwner.lifecycleScope.launchWhenStarted { connectAndRefresh() }
            }
            return success
        }
        return true
    }

    suspend fun processPurchases(purchasesList: List<Purchase>?, checkDuplicate: Boolean) {
        // A null list changes nothing but still reports the status below.
        purchasesList?.forEach { purchase ->
            val purchased = handlePurchase(purchase, checkDuplicate)
            val productIds = purchase.products
            // A purchase can cover several products, and each gets the same flag; an unknown id
            // gets a new entry built from only its id and purchased.
            productIds.forEach { productId ->
                val d = products[productId]
                if (d != null) d.purchased = purchased
                else products[productId] = ProductState(productId, purchased = purchased)
            }
        }
        // The ad status follows the purchases just counted.
        reconnect()
    }

    // Opens Play's purchase screen for a product whose details were loaded (the first offer of a
    // subscription); the purchase itself arrives through the purchases-updated listener.
    override fun launchPurchase(activity: Activity, productId: String): Boolean {
        val details = productDetailsById[productId] ?: return false
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // One-time products have no subscription offers, so no offer token is set for them.
        details.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let { productParams.setOfferToken(it) }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        if (isDebug) AppLogger.log("launchBillingFlow $productId responseCode ${result.responseCode}")
        // OK means only that the purchase screen opened; the outcome arrives later through the
        // billing client listener.
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    override fun close() {
        // Stops any pending purchase query before ending the billing connection.
        refreshJob?.cancel()
        billingClient.endConnection()
    }
}
