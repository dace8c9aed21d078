/*
 * Hosts the settings pages: each page is a SettingsFragment placed in the fragment container with
 * a preference root key and a toolbar title, and the main page is shown on first creation. On
 * creation the screen clears the foreground flags of the recording and video list screens and sets
 * its own. The ConsentController built in onCreate holds the ad frame and the consent store that
 * getPurchaseInfo returns and onDestroy closes. Back pops sub-pages first and, from the main page,
 * goes to the recording screen.
 */
package com.quadelix.backgroundvideorecorder.ui.settings;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ads.AdConfig;

import app.billing.BillingManager;
import app.billing.ConsentInfo;

import app.binding.ToolbarFramesBinding;

import app.common.ScreenCompanion;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import consent.ConsentController;

import app.datastore.SuspendCleanupLambda;

import app.donation.DonationInteractionListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import listeners.IndexedClickListener;

import app.settings2.InteractionListener;
import app.settings2.SettingsFragment;

import recording.VideoRecorder2;

public final class PrefsActivity extends AppCompatActivity implements InteractionListener, DonationInteractionListener {
    /**
     * Static foreground flag, set in onCreate and cleared in onDestroy, when Back leaves for the
     * recording screen, and by VideosActivity.onCreate.
     */
    public static boolean isForeground;
    public boolean onMainPage;
    public ToolbarFramesBinding binding;
    public ConsentController adController;

    @Override
    public final ConsentInfo getPurchaseInfo() {
        // The controller exists only after onCreate, so callers get null before that and must
        // handle it.
        ConsentController controller = this.adController;
        if (controller != null) {
            return controller.consentStore;
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The other screens' flags are cleared before this one is set, so right after creation the
        // recording and list flags read false and this one reads true.
        VideoRecorder2.cameraRotation = null;
        RecActivity.Companion.clearForeground();
        VideosActivity.Companion.clearForeground();
        isForeground = true;
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_prefs);
        ToolbarFramesBinding toolbarFramesBinding = (ToolbarFramesBinding) contentView;
        this.binding = toolbarFramesBinding;
        Toolbar toolbar = toolbarFramesBinding.toolbar;
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new IndexedClickListener(3, this));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FrameLayout frameLayout = this.binding.adFrameLayout;
        this.adController = new ConsentController(bundle, this, this, this, null, false, new SuspendCleanupLambda(3, this), false, new AdConfig("YOUR_AD_UNIT_ID_PREFS", frameLayout), new String[0], 14256);
        // Only on first creation: after recreation the FragmentManager restores the pages it held,
        // and showing the main page again would add a second copy on top.
        if (bundle == null) {
            showScreen(getString(R.string.pref_screen_main), getString(R.string.prefs_toolbar_title_setting));
        }
    }

    @Override
    public final void onDestroy() {
        isForeground = false;
        ConsentController controller = this.adController;
        if (controller != null) {
            ConsentInfo info = controller.consentStore;
            // The store is cast to BillingManager, so any ConsentInfo kept here must be one; it is
            // closed together with the screen.
            if (info != null) {
                ((BillingManager) info).close();
            }
        }
        super.onDestroy();
    }

    /**
     * Each call builds a new SettingsFragment whose arguments carry the root key and title, and
     * swaps it into the container under the companion's fragment tag.
     */
    public final void showScreen(String rootKey, String title) {
        ScreenCompanion companion = SettingsFragment.Companion;
        Fragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SettingsFragment.PREFERENCE_ROOT_KEY, rootKey);
        bundle.putString(SettingsFragment.ARG_TITLE, title);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, companion.fragmentTag());
        // The first page is not put on the back stack: Back from it leaves the screen.
        if (fragmentManager.findFragmentById(R.id.fragment_container) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public final void onBackPressed() {
        // Only the main page (no sub-page left to pop) leads back to the recording screen.
        this.onMainPage = getSupportFragmentManager().getBackStackEntryCount() == 0;
        // From the main page, Back leads to RecActivity; if RecActivity.Companion.isInForeground()
        // is true, Back is ignored and the screen stays open.
        if (this.onMainPage) {
            ScreenCompanion recCompanion = RecActivity.Companion;
            if (recCompanion.isInForeground()) {
                return;
            }
            // The flag is cleared before the recording screen is started, because this screen is
            // about to leave the front.
            isForeground = false;
            startActivity(recCompanion.newIntent(this));
        }
        // On a sub-page this pops the last page; on the main page it finishes the activity after
        // RecActivity has been started.
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
