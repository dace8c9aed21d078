/*
 * Answers two questions used when deciding what to offer: whether the user seems to be in the EEA,
 * Switzerland or the UK, and whether donations can be made at all.
 */
package app.billing

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Where the user is and whether donations can be offered.
 */
object ConsentHelper {
    private val EEA_COUNTRIES = setOf(
        "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv",
        "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no", "ch", "gb"
    )

    /** The SIM's, else the network's, else the locale's country lies in the EEA, Switzerland or the UK. */
    @JvmStatic
    fun isEuUser(context: Context): Boolean {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }
        // Lowercasing with ROOT lets "DE" match. When every source is empty, country is null and
        // the result is false.
        return country != null && country.lowercase(Locale.ROOT) in EEA_COUNTRIES
    }

    /** Donations go through Play Billing, so they are offered only where it is available. */
    @JvmStatic
    fun canDonate(context: Context): Boolean = ConsentInfo.isAvailable(context)
}
