/*
 * Runs the app's ads, billing and donation flows under Robolectric against a scripted Play Store.
 * It checks that the banner, the donate button, the settings summary and the donation dialog
 * follow the ad status. A Robolectric shadow replaces BillingClient.Builder.build(): it takes the
 * purchases listener the app gave the builder, wraps it in a PlayStand and keeps that in the
 * static play field, so tests can push purchase updates through the app's own listener. The
 * @Before method points remote config at a temp JSON file and resets play, and the @After method
 * undoes both. Each test installs the Play Store package before building an activity, then calls
 * idle() after every action so that posted replies and UI changes run before anything is asserted.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdStatus;
import com.google.android.gms.ads.AdView;
import app.billing.BillingManager;
import consent.ConsentController;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Ads, billing and the donation dialog (issue 10, J31-J33) on the videos and settings screens. The
 * remote config comes from a JSON file (min_price_for_free_ads 3). Billing is the served Play
 * Billing client, which can't reach a Play Store here: the test puts a Play Store in its place (a
 * shadow of BillingClient.Builder.build()) that connects, returns three products and no purchases,
 * and lets the user back out of the purchase screen. Purchases come only from the tests' own calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.android.billingclient.api.BillingClient$Builder", shadows = AdsAndDonationTest.ShadowBillingBuilder.class)
public class AdsAndDonationTest {
  static PlayStand play;

  @Before
  public void remoteConfig() throws Exception {
    // The threshold written here is what the tests probe: they expect donate_1 and donate_2 to
    // give LIMITED_ADS and donate_3, which reaches 3, to give NO_ADS.
    File json = File.createTempFile("remote_config", ".json");
    json.deleteOnExit();
    Files.write(json.toPath(), "{\"min_price_for_free_ads\": 3}".getBytes());
    // Set before any test builds an activity; stopKoin clears it again so the temp path does not
    // carry over into other test classes.
    System.setProperty("firebase.remoteconfig.file", json.getPath());
    play = null;
    // Taps, as on a phone: in touch mode the dialog's rows don't take the focus.
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
  }

  @After
  public void stopKoin() {
    System.clearProperty("firebase.remoteconfig.file");
    // Koin's GlobalContext is a process-wide singleton that outlives the Application Robolectric
    // creates for each test; stopping it lets the next test's application start Koin again instead
    // of finding it already started.
    org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void videosScreenBannerFollowsAdStatus() throws Exception {
    VideosActivity activity = videosScreen();
    ConsentController controller = activity.adController;
    FrameLayout frame = activity.binding.adFrameLayout;
    // PlayStand reports no owned purchases at start-up, so the status begins at ALL_ADS with the
    // placeholder banner shown.
    assertEquals(AdStatus.ALL_ADS, controller.currentStatus);
    assertPlaceholderBanner(frame);

    // Purchases as the start-up query hands them over: a donation below min_price_for_free_ads
    // limits the ads, one of at least that removes the banner.
    BillingManager billing = (BillingManager) controller.consentStore;
    // owned() hands the purchase straight to BillingManager.processPurchases, not through
    // PlayStand's purchases listener.
    owned(billing, "donate_2");
    assertEquals(AdStatus.LIMITED_ADS, controller.currentStatus);
    // Owning donate_3 as well moves the status to NO_ADS: the banner is removed from the frame,
    // not only hidden, and the frame itself goes GONE.
    owned(billing, "donate_3");
    assertEquals(AdStatus.NO_ADS, controller.currentStatus);
    assertEquals(0, banners(frame));
    assertEquals(View.GONE, frame.getVisibility());
  }

  @Test
  public void settingsScreenBannerAndDonateSummaryFollowAdStatus() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Runs before the settings screen opens, because play is used below and is set only when the
    // app builds its billing client.
    playStore(app);
    FragmentActivity activity = SettingsScreenTest.OnHost.openSettings(app);
    idle();
    // openSettings returns a plain FragmentActivity, so the public adController field is read by
    // reflection rather than through a cast.
    ConsentController controller = (ConsentController) activity.getClass().getField("adController").get(activity);
    FrameLayout frame = activity.findViewById(R.id.ad_frame_layout);
    assertEquals(AdStatus.ALL_ADS, controller.currentStatus);
    assertPlaceholderBanner(frame);
    // At ALL_ADS the donate preference shows the disable-ads text; after a donation it shows the
    // plain donate text.
    assertEquals(activity.getString(R.string.prefs_donate_disable_ads_text), donateSummary(activity));

    // A new purchase, as Play reports it after the purchase screen: acknowledged, then counted.
    play.purchases.onPurchasesUpdated(play.result(BillingClient.BillingResponseCode.OK),
        Collections.singletonList(purchase("donate_sub_1", false)));
    // idle() runs the work the update posted; the subscription donate_sub_1 costs $0.99, below the
    // threshold of 3, yet the test expects it to give NO_ADS.
    idle();
    assertEquals(AdStatus.NO_ADS, controller.currentStatus);
    assertEquals(0, banners(frame));
    assertEquals(activity.getString(R.string.prefs_donate_text), donateSummary(activity));

    // The donate action opens the dialog, whose button manages the subscription on Play.
    SettingsScreenTest.OnHost.page(activity).findPreference(activity.getString(R.string.pref_donate)).performClick();
    idle();
    // The donation dialog is looked up by its fragment tag z9.g, the same tag the other tests use.
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("z9.g");
    // The manage button is found among the siblings of the subscriptions check box rather than by
    // its own id.
    ViewGroup panel = (ViewGroup) dialog.getDialog().findViewById(R.id.donation_subs_cb).getParent();
    Button manage = null;
    // CheckBox is itself a Button, so it is excluded by the second check; if several Buttons
    // remain, the loop keeps the last one.
    for (int i = 0; i < panel.getChildCount(); i++) if (panel.getChildAt(i) instanceof Button && !(panel.getChildAt(i) instanceof CheckBox)) manage = (Button) panel.getChildAt(i);
    assertEquals(View.VISIBLE, manage.getVisibility());
    // The click should start a view intent for Play's subscription page with the sku and the app's
    // package as query parameters; Robolectric records the intent instead of launching anything.
    manage.performClick();
    idle();
    assertEquals("https://play.google.com/store/account/subscriptions?sku=donate_sub_1&package=" + activity.getPackageName(),
        shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void donationDialogListsProductsAndStartsThePurchase() throws Exception {
    VideosActivity activity = videosScreen();
    // clickMenuItem invokes the activity's options-menu handling for the donate item, as a tap
    // would.
    shadowOf(activity).clickMenuItem(R.id.videos_menu_donate);
    idle();
    DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("z9.g");
    assertNotNull("the donate menu opens the donation dialog", fragment);
    View content = fragment.getDialog().getWindow().getDecorView();
    RecyclerView list = content.findViewById(R.id.donation_items_rv);
    // With the subscriptions box unchecked, the list shows the two one-time products in
    // PlayStand's order, $1.00 then $3.00.
    List<String> rows = rows(list);
    assertEquals(2, rows.size());
    assertTrue(rows.get(0), rows.get(0).contains("$1.00"));
    assertTrue(rows.get(1), rows.get(1).contains("$3.00"));
    ((CheckBox) content.findViewById(R.id.donation_subs_cb)).setChecked(true);
    idle();
    // Checking the box switches the list to subscriptions only, so the single row is donate_sub_1
    // at $0.99.
    List<String> subs = rows(list);
    assertEquals(1, subs.size());
    assertTrue(subs.get(0), subs.get(0).contains("$0.99"));

    // A row starts Play's purchase screen; the user backs out, so nothing is bought.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    // launchBillingFlow records the activity and posts USER_CANCELED; idle() delivers it, after
    // which the dialog must be gone and no product marked purchased.
    idle();
    // Exactly one purchase screen was requested, and it came from this activity.
    assertEquals(Collections.singletonList(activity), play.flows);
    assertFalse(fragment.isAdded());
    BillingManager billing = (BillingManager) activity.adController.consentStore;
    assertTrue(billing.products.values().stream().noneMatch(p -> p.purchased));
    // A cancelled purchase leaves the status at ALL_ADS and the placeholder banner in place.
    assertEquals(AdStatus.ALL_ADS, activity.adController.currentStatus);
    assertPlaceholderBanner(activity.binding.adFrameLayout);
  }

  // J31/J32 on the main screen, from the launcher: with all ads its banner and the donate button
  // (slot 7) show, the button opens the donation dialog; with no ads neither shows.
  @Test
  public void mainScreenBannerAndDonateButtonFollowAdStatus() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    StartApp.OnHost.standInDevices(app);
    playStore(app);
    // Built from the package's launch intent so the screen starts as it would from the launcher.
    RecActivity activity = Robolectric.buildActivity(RecActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    idle();
    FrameLayout frame = activity.findViewById(R.id.ad_frame_layout);
    View donate = activity.binding.donateButton;
    assertPlaceholderBanner(frame);
    assertEquals(View.VISIBLE, donate.getVisibility());
    donate.performClick();
    idle();
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("z9.g"));
    // donate_3 meets the threshold of 3, so NO_ADS removes the banner and hides the donate button.
    owned((BillingManager) activity.adController.consentStore, "donate_3");
    assertEquals(0, banners(frame));
    assertEquals(View.GONE, donate.getVisibility());
  }

  // J31: the settings screen's banner is not shown with limited ads, so a small donation removes it.
  @Test
  public void settingsScreenLimitedAdsLeaveNoBanner() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    playStore(app);
    FragmentActivity activity = SettingsScreenTest.OnHost.openSettings(app);
    idle();
    FrameLayout frame = activity.findViewById(R.id.ad_frame_layout);
    assertPlaceholderBanner(frame);
    // donate_1 costs $1.00 in PlayStand, below the threshold of 3, so the status becomes
    // LIMITED_ADS, and the settings screen then shows no banner at all.
    play.purchases.onPurchasesUpdated(play.result(BillingClient.BillingResponseCode.OK),
        Collections.singletonList(purchase("donate_1", false)));
    idle();
    assertEquals(AdStatus.LIMITED_ADS, ((ConsentController) activity.getClass().getField("adController").get(activity)).currentStatus);
    assertEquals(0, banners(frame));
  }

  // --- helpers ---

  static VideosActivity videosScreen() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The order matters: devices and Play Store are installed before setup(), and idle() then
    // drains what the activity posted while starting.
    StartApp.OnHost.standInDevices(app);
    playStore(app);
    VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
    idle();
    return activity;
  }

  /** Billing needs the Play Store app; its client is the test's stand-in (see ShadowBillingBuilder). */
  static void playStore(Application app) {
    PackageInfo vending = new PackageInfo();
    // Only an enabled package with this name is installed; no activity or service comes with it.
    vending.packageName = "com.android.vending";
    vending.applicationInfo = new ApplicationInfo();
    vending.applicationInfo.packageName = vending.packageName;
    vending.applicationInfo.enabled = true;
    // Must run before the activity that creates the billing client is built.
    shadowOf(app.getPackageManager()).installPackage(vending);
  }

  /**
   * Sleeps 50 ms and then runs every due main-looper task, twenty times (about one second in all),
   * so results that other threads post late, and tasks that post further tasks, still run before
   * the test checks anything.
   */
  static void idle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  static int banners(FrameLayout frame) {
    int n = 0;
    // Counts only AdView children and ignores any other child, so 0 means the banner was removed,
    // not merely hidden.
    for (int i = 0; i < frame.getChildCount(); i++) if (frame.getChildAt(i) instanceof AdView) n++;
    return n;
  }

  static void assertPlaceholderBanner(FrameLayout frame) {
    assertEquals(1, banners(frame));
    assertEquals(View.VISIBLE, frame.getVisibility());
    // The banner must be the frame's first child, and its first child a TextView reading Ad, the
    // placeholder shown in tests.
    AdView banner = (AdView) frame.getChildAt(0);
    assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
  }

  static CharSequence donateSummary(FragmentActivity activity) {
    return SettingsScreenTest.OnHost.page(activity).findPreference(activity.getString(R.string.pref_donate)).getSummary();
  }

  static List<String> rows(RecyclerView list) throws InterruptedException {
    // Lets a changed adapter lay out its new rows before they are read.
    idle();
    List<String> out = new ArrayList<>();
    // Reads only the rows attached to the RecyclerView, each expected to be a TextView with the
    // row's whole text.
    for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i)).getText().toString());
    return out;
  }

  static Purchase purchase(String productId, boolean acknowledged) throws Exception {
    // Builds the purchase from JSON with the given acknowledged flag and a token derived from the
    // id, e.g. token-donate_3, and an empty signature.
    return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":0,\"acknowledged\":" + acknowledged
        + ",\"purchaseToken\":\"token-" + productId + "\"}", "");
  }

  /** Hands an owned purchase to the billing manager the way its purchase query does. */
  static void owned(BillingManager billing, String productId) throws Exception {
    Purchase purchase = purchase(productId, true);
    // processPurchases is a Kotlin suspend function; runBlocking lets this Java code pass it a
    // continuation and wait until it completes, and idle() then runs what it posted to the main
    // looper.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> billing.processPurchases(Collections.singletonList(purchase), false, cont));
    idle();
  }

  static ProductDetails product(String id, String type, String price, long micros) throws Exception {
    // Example: product("donate_1", "inapp", "$1.00", 1_000_000) gives an offer of 1,000,000
    // micros, which is one US dollar, formatted as $1.00.
    String offer = "{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price + "\"";
    // One-time products carry the offer as oneTimePurchaseOfferDetails; subscriptions get one
    // monthly base plan whose single pricing phase is that offer plus a one-month billing period.
    String json = "{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"" + id + "\",\"name\":\"" + id + "\","
        + (type.equals("inapp") ? "\"oneTimePurchaseOfferDetails\":" + offer + "}"
            : "\"subscriptionOfferDetails\":[{\"basePlanId\":\"monthly\",\"offerIdToken\":\"offer-" + id + "\",\"offerTags\":[],"
                + "\"pricingPhases\":[" + offer + ",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]")
        + "}";
    // The String constructor is reached by reflection with setAccessible, so ProductDetails can be
    // built from JSON without a real Play response.
    Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
    c.setAccessible(true);
    return c.newInstance(json);
  }

  /** The client that BillingClient.newBuilder(context)...build() gives: the test's Play Store. */
  @Implements(className = "com.android.billingclient.api.BillingClient$Builder", isInAndroidSdk = false)
  public static class ShadowBillingBuilder {
    /**
     * The builder instance this shadow stands for, typed Object because the class is shadowed by
     * name.
     */
    @RealObject Object builder;

    @Implementation
    protected BillingClient build() throws Exception {
      // Finds the PurchasesUpdatedListener the app gave the builder by scanning its fields by
      // type; PlayStand keeps it so tests and launchBillingFlow can report purchase updates
      // through it.
      for (Field f : builder.getClass().getDeclaredFields()) {
        if (f.getType() == PurchasesUpdatedListener.class) {
          f.setAccessible(true);
          play = new PlayStand((PurchasesUpdatedListener) f.get(builder));
        }
      }
      return play;
    }
  }

  /**
   * A Play Store that connects, offers donate_1, donate_3 and donate_sub_1, holds no purchases,
   * acknowledges what it is asked to, and whose purchase screen the user leaves without buying.
   */
  static class PlayStand extends BillingClient {
    /**
     * The app's own purchases listener; tests call it directly to report purchases as Play would.
     */
    final PurchasesUpdatedListener purchases;
    /**
     * Activities passed to launchBillingFlow, in call order.
     */
    final List<Activity> flows = new ArrayList<>();

    PlayStand(PurchasesUpdatedListener purchases) {
      this.purchases = purchases;
    }

    /**
     * A BillingResult carrying only a response code, which is all the listeners below receive.
     */
    BillingResult result(int code) {
      return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Override public void startConnection(BillingClientStateListener listener) {
      // Answers on the caller's thread before startConnection returns, so the app sees a connected
      // client at once.
      listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
      try {
        // Ignores the query parameters and always answers with all three products.
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), List.of(product("donate_1", "inapp", "$1.00", 1_000_000),
            product("donate_3", "inapp", "$3.00", 3_000_000), product("donate_sub_1", "subs", "$0.99", 990_000)));
      } catch (Exception e) {
        // product() throws only through reflection; the exception is rethrown unchecked because
        // this override cannot declare it.
        throw new IllegalStateException(e);
      }
    }

    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
      // Both query overloads report success with no purchases, so owned purchases come only from
      // the tests.
      listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
      listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
      // Every acknowledgement succeeds immediately.
      listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
      flows.add(activity);
      // Posted rather than called directly, so the cancel reaches the app only after
      // launchBillingFlow has returned OK, and only when the test runs the looper.
      activity.getWindow().getDecorView().post(
          () -> purchases.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
      return result(BillingResponseCode.OK);
    }

    @Override public boolean isReady() { return true; }
    @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
    @Override public void endConnection() { }
    /**
     * No feature is reported as supported, so any feature check takes its unsupported path.
     */
    @Override public BillingResult isFeatureSupported(String feature) { return result(BillingResponseCode.FEATURE_NOT_SUPPORTED); }
    /**
     * Calls the tests do not expect fail loudly instead of silently doing nothing.
     */
    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { throw new UnsupportedOperationException(); }
    @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { throw new UnsupportedOperationException(); }
    @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { throw new UnsupportedOperationException(); }
    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { throw new UnsupportedOperationException(); }
    @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { throw new UnsupportedOperationException(); }
    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { throw new UnsupportedOperationException(); }
    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { throw new UnsupportedOperationException(); }
  }
}
