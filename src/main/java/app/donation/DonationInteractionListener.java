/*
 * Host contract that supplies purchase state; the dialog skips binding on null.
 */
package app.donation;

import app.billing.ConsentInfo;

public interface DonationInteractionListener {
    ConsentInfo getPurchaseInfo();
}
