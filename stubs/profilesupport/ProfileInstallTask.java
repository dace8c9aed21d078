// Stands for ProfileInstallerInitializer's delayed install runnable (writes the profile in the background), as the library code merged into app.dispatch.DispatchRunnable uses it.
package profilesupport;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Writes on the calling thread, whereas the initializer writes in the background.
        ProfileInstaller.writeProfile(context);
    }
}
