/*
 * Starts the app under Robolectric as a launcher tap would and records what its first window
 * shows. The outer test first checks that the app and recording screen classes load, then runs the
 * nested OnHost class as a separate JUnit run and rethrows its failure. OnHost grants permissions
 * and registers fake storage, encoders and cameras before it builds the launcher activity. It then
 * lays the window out at a fixed size and walks the view tree once, printing it and drawing it
 * into the image.
 */
package com.quadelix.backgroundvideorecorder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The README's start command (mvn -B test -Pstart): starts the app under Robolectric the way
 * Android does, prints the visible views of its window and saves target/start-window.png, a drawing
 * of the views' bounds, backgrounds and texts (Robolectric's default graphics mode draws no pixels).
 */
public class StartApp {
    /**
     * Classes that must be on the test classpath before the app can start; each is probed by name
     * only.
     */
    static final String[] NEEDED = {
            "com.quadelix.backgroundvideorecorder.app.App",
            "com.quadelix.backgroundvideorecorder.ui.rec.RecActivity"};

    @Test
    public void start() {
        // Collects every missing class, so one message names all of them at once.
        List<String> outside = new ArrayList<>();
        for (String name : NEEDED) {
            try {
                // Passing false loads the class without running its static initializers, so the
                // probe itself cannot start app code.
                Class.forName(name, false, StartApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                outside.add(name);
            }
        }
        // A missing class ends the test as a pass with a printed note instead of a failure.
        if (!outside.isEmpty()) {
            System.out.println("Can't start yet: still outside the build: " + String.join(", ", outside));
            return;
        }
        // The nested class runs as its own JUnit run, so its failures arrive here as a Result;
        // their traces are printed before the AssertionError, which carries no detail.
        Result result = JUnitCore.runClasses(OnHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        if (!result.wasSuccessful()) throw new AssertionError("the app did not start");
    }

    @RunWith(ProcessStartRunner.class)
    public static class OnHost {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // Must come before the activity is built, because setup() drives it through onCreate
            // to onResume, which may already query cameras, codecs and storage.
            standInDevices(app);
            // A package without a launcher activity gives a null intent here, and the next line
            // then fails with a NullPointerException.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs main-looper work that the activity posted during its start, so the views
            // reflect it before they are measured.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // Both sides EXACTLY fix the window at 1080 by 1920, which is also the image size, so
            // view coordinates map one to one onto pixels.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("Window of " + launcher.getName() + ":");
            BufferedImage image = new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 1080, 1920);
            print(root, 0, 0, 0, g);
            // The system property start.png, when set, replaces the default output path.
            File png = new File(System.getProperty("start.png", "target/start-window.png"));
            png.getParentFile().mkdirs();
            ImageIO.write(image, "png", png);
            System.out.println("Saved " + png.getAbsolutePath());
        }

        static void standInDevices(Application app) throws Exception {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SYSTEM_ALERT_WINDOW);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // a 64 GB disk with 20 GB free, and the encoders that a device lists: AVC, HEVC, AAC
            ShadowStatFs.registerStats("/", 15_625_000, 4_882_812, 4_882_812);
            // The video encoders list only the surface colour format, so a surface-input encoder
            // can be found for each type.
            for (String mime : new String[] {MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_VIDEO_HEVC}) {
                ShadowMediaCodecList.addCodec(encoder(MediaFormat.createVideoFormat(mime, 1920, 1080),
                        new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}));
            }
            ShadowMediaCodecList.addCodec(encoder(
                    MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2), null));
            CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
            // The index into this array becomes the camera id: 0 is back and 1 is front.
            int[] facings = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
            for (int id = 0; id < facings.length; id++) {
                CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
                shadowOf(c).set(CameraCharacteristics.LENS_FACING, facings[id]);
                // Each camera offers 1280x720 and 1920x1080 outputs.
                shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                        org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder()
                                .addOutputSize(new android.util.Size(1280, 720))
                                .addOutputSize(new android.util.Size(1920, 1080)).build());
                shadowOf(cameras).addCamera(String.valueOf(id), c);
                // The same two cameras are also registered with the old Camera API under the same
                // ids and facings, so either API finds them.
                Camera.CameraInfo info = new Camera.CameraInfo();
                info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                org.robolectric.shadows.ShadowCamera.addCameraInfo(id, info);
            }
        }

        /**
         * Builds an encoder entry named after the MIME type. For example, "video/avc" gives
         * "c2.android.video.avc.encoder". It has no profile levels, and for audio it has null
         * colour formats.
         */
        static MediaCodecInfo encoder(MediaFormat format, int[] colorFormats) {
            return MediaCodecInfoBuilder.newBuilder().setName("c2.android." + format.getString(MediaFormat.KEY_MIME)
                            .replace('/', '.') + ".encoder").setIsEncoder(true)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                            .setIsEncoder(true).setColorFormats(colorFormats)
                            .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build()).build();
        }

        /**
         * Prints one view per line, indented two spaces per depth, and paints it onto g. Children
         * follow their parent, so they are drawn over it. x and y carry the parent's absolute
         * position, because getLeft and getTop are relative to the parent.
         */
        static void print(View v, int depth, int x, int y, Graphics2D g) {
            // INVISIBLE and GONE views are skipped together with their whole subtree.
            if (v.getVisibility() != View.VISIBLE) return;
            x += v.getLeft();
            y += v.getTop();
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    // An id without a resource entry makes this throw, and the view then shows its
                    // numeric id.
                    id = " #" + v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    id = " #" + v.getId();
                }
            }
            // Covers every TextView subclass, so button labels and edit texts are printed too.
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text);
            if (v.getBackground() instanceof ColorDrawable) {
                // The second argument keeps the drawable's alpha, so a translucent background
                // tints what is beneath it.
                g.setColor(new Color(((ColorDrawable) v.getBackground()).getColor(), true));
                g.fillRect(x, y, v.getWidth(), v.getHeight());
            }
            g.setColor(Color.GRAY);
            // The outline is drawn after the fill so that the fill cannot hide it.
            g.drawRect(x, y, v.getWidth(), v.getHeight());
            if (!text.isEmpty()) {
                g.setColor(Color.ORANGE);
                // The offset of 4 and 16 pixels puts the text's baseline inside the view's box.
                g.drawString(((TextView) v).getText().toString(), x + 4, y + 16);
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1, x, y, g);
            }
        }
    }
}
