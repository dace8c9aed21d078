/*
 * Robolectric tests of the settings screen, run through the Enclosed runner's nested OnHost class.
 * openSettings() starts RecActivity after StartApp.OnHost.standInDevices, clicks its settings
 * button and builds PrefsActivity from the intent that click fired. page() and openPage() find the
 * preference fragment in fragment_container and move to a sub-screen by clicking its screen
 * preference; pick() chooses list values through the list's dialog. idle() follows every UI step,
 * because clicks, fragment transactions and dialogs post their work to the main looper.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Size;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.settings.AppSettings;

/**
 * The settings screen (J28-J30) under Robolectric: PrefsActivity opens from RecActivity's settings
 * button, shows its main page with summaries, opens a sub-page and comes back, Back from the main page
 * returns to the recording screen; a larger video size raises the stored bitrate; the feedback action
 * sends an e-mail with the device info; the audio lists show the stored values; the space limit and
 * the video length picked on the rules page reach AppSettings.
 */
@RunWith(Enclosed.class)
public class SettingsScreenTest {
    @RunWith(RobolectricTestRunner.class)
    public static class OnHost {
        /**
         * Runs only the tasks already due on the main looper and does not move its clock forward.
         */
        static void idle() {
            shadowOf(Looper.getMainLooper()).idle();
        }

        /**
         * The cast throws ClassCastException if the container holds some other kind of fragment.
         */
        static PreferenceFragmentCompat page(FragmentActivity activity) {
            return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        static FragmentActivity openSettings(Application app) throws Exception {
            StartApp.OnHost.standInDevices(app);
            // RecActivity's settings button opens the settings screen.
            Class<? extends Activity> rec = Class.forName("com.quadelix.backgroundvideorecorder.ui.rec.RecActivity").asSubclass(Activity.class);
            // setup() takes the activity through create, start, postCreate, resume and visible
            // before the button is clicked.
            Activity recActivity = Robolectric.buildActivity(rec).setup().get();
            idle();
            recActivity.findViewById(R.id.rec_settings_btn).performClick();
            idle();
            // Returns and removes the first intent started by RecActivity, or null if the click
            // started nothing.
            Intent open = shadowOf(recActivity).getNextStartedActivity();
            assertNotNull("the settings button starts an activity", open);
            assertEquals("com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity", open.getComponent().getClassName());
            Class<? extends FragmentActivity> prefs = Class.forName(open.getComponent().getClassName()).asSubclass(FragmentActivity.class);
            // The activity is built with the captured intent, so any extras the button set reach
            // PrefsActivity.
            FragmentActivity activity = Robolectric.buildActivity(prefs, open).setup().get();
            idle();
            return activity;
        }

        // App.onCreate starts Koin for each test's application; stop it after each test. The settings
        // screen's static foreground flag is cleared too, as its onDestroy would.
        @org.junit.After
        public void stopKoin() {
            org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
            com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity.isForeground = false;
        }

        /**
         * Clicks the screen preference, then checks that the fragment now in the container has
         * that screen's key, which shows the sub-page replaced the main one.
         */
        static PreferenceFragmentCompat openPage(FragmentActivity activity, int screenKey) {
            Preference screen = page(activity).findPreference(activity.getString(screenKey));
            assertNotNull(screen);
            screen.performClick();
            idle();
            PreferenceFragmentCompat page = page(activity);
            assertEquals(activity.getString(screenKey), page.getPreferenceScreen().getKey());
            return page;
        }

        @Test
        public void opensPagesAndReturns() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            FragmentActivity activity = openSettings(app);
            Class<?> prefsClass = activity.getClass();
            // The static field is read through reflection on the built activity's class; it must
            // be true while the screen is showing.
            assertTrue("isForeground", prefsClass.getField("isForeground").getBoolean(null));
            FragmentManager fm = activity.getSupportFragmentManager();
            PreferenceFragmentCompat main = page(activity);
            assertEquals(activity.getString(R.string.pref_screen_main), main.getPreferenceScreen().getKey());
            // The main page is not on the back stack; opening a sub-page adds exactly one entry,
            // as the next check shows.
            assertEquals(0, fm.getBackStackEntryCount());
            assertNotNull(((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar());

            PreferenceFragmentCompat video = openPage(activity, R.string.pref_screen_video);
            assertEquals(1, fm.getBackStackEntryCount());
            // The sub-page sets the activity title to its own name.
            assertEquals("Video", String.valueOf(activity.getTitle()));
            for (int key : new int[]{R.string.pref_video_camera, R.string.pref_video_size_idx, R.string.pref_video_bitrate}) {
                Preference pref = video.findPreference(activity.getString(key));
                assertNotNull(pref);
                // The summaries are only printed; the assertion below checks just the camera
                // summary.
                System.out.println(pref.getKey() + ": " + pref.getSummary());
            }
            assertNotNull(video.findPreference(activity.getString(R.string.pref_video_camera)).getSummary());

            // Back pops the sub-page, the next one returns to the recording screen.
            activity.onBackPressed();
            idle();
            assertEquals(0, fm.getBackStackEntryCount());
            assertEquals(activity.getString(R.string.pref_screen_main), page(activity).getPreferenceScreen().getKey());
            // With the back stack empty, Back must start RecActivity and finish the settings
            // activity.
            activity.onBackPressed();
            idle();
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertNotNull("Back from the main page opens the recording screen", back);
            assertEquals("com.quadelix.backgroundvideorecorder.ui.rec.RecActivity", back.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }

        @Test
        public void largerVideoSizeRaisesBitrate() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            FragmentActivity activity = openSettings(app);
            PreferenceFragmentCompat video = openPage(activity, R.string.pref_screen_video);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            String bitrateKey = activity.getString(R.string.pref_video_bitrate);
            ListPreference bitrate = video.findPreference(bitrateKey);
            // The bitrate starts at 1,000,000, so the change to 16,000,000 checked below can only
            // come from the size listener.
            bitrate.setValue("1000000");
            // The change listener of the video size list, as the fragment registers it, with a 4K size.
            List<Size> sizes = Collections.singletonList(new Size(3840, 2160));
            // Builds an app.config.CallbackDispatcher through its public constructor taking
            // Object, int and Object, with the one-size list, 9 and the fragment, and uses it as a
            // change listener.
            Preference.OnPreferenceChangeListener rule = (Preference.OnPreferenceChangeListener) Class.forName("app.config.CallbackDispatcher")
                    .getConstructor(Object.class, int.class, Object.class).newInstance(sizes, 9, video);
            ListPreference size = video.findPreference(activity.getString(R.string.pref_video_size_idx));
            // The listener must return true to accept the new value, and as a side effect it
            // stores a bitrate 16 times the one set above.
            assertTrue(rule.onPreferenceChange(size, "0"));
            assertEquals("16000000", prefs.getString(bitrateKey, null));
        }

        // Picks a value on the list as a user does: the list's dialog, then its row.
        static void pick(PreferenceFragmentCompat page, int key, String value) {
            // The key is resolved through the fragment's resources, so callers pass the string
            // resource id.
            ListPreference list = page.findPreference(page.getString(key));
            list.performClick();
            idle();
            // The clicked row is the value's position in the list's entry values, which is also
            // its row in the dialog's list.
            int row = list.findIndexOfValue(value);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
            // Lets the dialog close and the list store the picked value before anything reads it.
            idle();
        }

        @Test
        public void audioSummariesShowStoredValues() throws Exception {
            FragmentActivity activity = openSettings(RuntimeEnvironment.getApplication());
            PreferenceFragmentCompat audio = openPage(activity, R.string.pref_screen_audio);
            String bitrate = String.valueOf(audio.findPreference(activity.getString(R.string.pref_audio_bitrate)).getSummary());
            // startsWith is used because the summary continues on further lines after the first
            // newline.
            assertTrue(bitrate, bitrate.startsWith("128 kbit/s\n"));
            assertEquals("44100 Hz", audio.findPreference(activity.getString(R.string.pref_audio_sampling_rate)).getSummary());
        }

        @Test
        public void spaceLimitAndVideoLengthFromScreen() throws Exception {
            FragmentActivity activity = openSettings(RuntimeEnvironment.getApplication());
            PreferenceFragmentCompat rules = openPage(activity, R.string.pref_screen_rules);
            // 2147483648 bytes is 2^31, one more than the largest int, so it must be stored and
            // read back as a long.
            pick(rules, R.string.pref_rules_video_space, "2147483648");
            pick(rules, R.string.pref_rules_recording_duration, "300000");
            // A new AppSettings reads the stored preferences, which shows both picks were saved
            // and not only shown.
            AppSettings settings = new AppSettings(activity);
            assertEquals(2147483648L, settings.getVideoSpace());
            assertEquals(300000L, settings.getRecordingDuration());
        }

        @Test
        public void feedbackSendsDeviceInfo() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Describes a mail app's compose activity, so the mailto intent used for feedback has
            // an activity to resolve to.
            ResolveInfo mail = new ResolveInfo();
            mail.activityInfo = new ActivityInfo();
            mail.activityInfo.packageName = "com.example.mail";
            mail.activityInfo.name = "com.example.mail.Compose";
            // Registered before the settings screen opens, so the feedback action can find a
            // handler when it is clicked.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
            FragmentActivity activity = openSettings(app);
            PreferenceFragmentCompat about = openPage(activity, R.string.pref_screen_about);
            about.findPreference(activity.getString(R.string.pref_feedback)).performClick();
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull("the feedback action starts an activity", started);
            // If the app wrapped the e-mail in a chooser, the real intent sits in EXTRA_INTENT and
            // is unwrapped here.
            Intent email = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            assertEquals(Intent.ACTION_SENDTO, email.getAction());
            // String concatenation turns a missing extra into the text "null" instead of throwing,
            // so the check below still runs.
            String text = email.getStringExtra(Intent.EXTRA_TEXT) + " " + email.getStringExtra(Intent.EXTRA_SUBJECT);
            System.out.println("feedback e-mail: " + text);
            // Either the Android release or the device model is enough to count as device info.
            assertTrue("device info in the e-mail", text.contains(Build.VERSION.RELEASE) || text.contains(Build.MODEL));
        }
    }
}
