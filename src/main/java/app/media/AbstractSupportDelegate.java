/*
 * Abstract base type that is both a SQLite open helper and Room's delegating open helper.
 */
package app.media;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class AbstractSupportDelegate implements SupportSQLiteOpenHelper, DelegatingOpenHelper {
}
