/*
 * Binder interface for a remote call that deletes files given as path strings.
 */
package app.media;

import android.os.IInterface;
import android.os.RemoteException;

public interface IFileDeleter extends IInterface {
    void deleteFiles(String[] paths) throws RemoteException;
}
