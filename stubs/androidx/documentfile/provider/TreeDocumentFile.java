// Stands for androidx.documentfile's TreeDocumentFile (documentfile is not served here): a
// document in a tree that the Storage Access Framework granted, with its context and document
// uri. Works through DocumentsContract.
package androidx.documentfile.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

public class TreeDocumentFile {
    public final TreeDocumentFile parent;
    public final Context context;
    public final Uri uri;

    public TreeDocumentFile(TreeDocumentFile parent, Context context, Uri uri) {
        this.parent = parent;
        this.context = context;
        this.uri = uri;
    }

    public TreeDocumentFile findFile(String displayName) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        try (Cursor c = context.getContentResolver().query(children, new String[]{
                DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                if (displayName.equals(c.getString(1))) {
                    return new TreeDocumentFile(this, context, DocumentsContract.buildDocumentUriUsingTree(uri, c.getString(0)));
                }
            }
        } catch (Exception e) {
            // A failed query gives null without the warning that androidx logs.
            return null;
        }
        return null;
    }

    public boolean canWrite() {
        if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String type = query(DocumentsContract.Document.COLUMN_MIME_TYPE);
        String flagsText = query(DocumentsContract.Document.COLUMN_FLAGS);
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        int flags = flagsText == null ? 0 : Integer.parseInt(flagsText);
        if ((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0) {
            return true;
        }
        if (DocumentsContract.Document.MIME_TYPE_DIR.equals(type) && (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0) {
            return true;
        }
        return (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0;
    }

    private String query(String column) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
        } catch (Exception e) {
            // As in findFile, a failed query gives null with no log, where androidx logs a warning
            // before returning its default.
            return null;
        }
        return null;
    }
}
