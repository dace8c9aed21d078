/*
 * Supplies values on demand through a single zero-argument function whose classId picks the work
 * done with target. Ids 0 and 1 resolve a DataStore file, 2 asks a ValueFactory for a value, 3
 * builds a SQLite open helper from a HelperConfig, and the remaining ids run a teardown step
 * through closeScope and return Unit. For id 0 the resolved path joins DataStoreImpl.activeFiles
 * under activeFilesLock, and SuspendCleanupLambda case 0 removes it again when that store
 * completes. target must have the type the chosen branch casts to, or the cast fails with
 * ClassCastException.
 */
package app.datastore;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;
import app.common.AppUtils;
import controls.ControlPanel;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import holders.RefHolder;
import injection.InjectorHub;
import org.koin.core.logger.Level;
import logging.AppLogger;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.overlay.FloatingControls;
import app.koin.ScopeRegistry;
import kotlin.jvm.internal.Lambda;
import scope.InjectionScope;
import sqlite.DatabaseOpenHelper;
import sqlite.HelperConfig;
import support.ValueFactory;
import tables.InstanceTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import tasks.PostedRunnable;

public final class LazyStoreFactory extends Lambda implements Function0 {
   /**
    * Chooses the branch taken in invoke, resolveFile and closeScope; target is cast to whatever
    * type that branch needs.
    */
   public final int classId;
   public final Object target;

   public LazyStoreFactory(int classId, Object target) {
      super(0);
      this.classId = classId;
      this.target = target;
   }

   /**
    * Any non-zero id treats target as a Function0 producing the file and accepts it only with the
    * extension preferences_pb: settings.preferences_pb is returned, settings.pb throws
    * IllegalStateException. Id 0 uses the DataStoreImpl's produceFile instead.
    */
   public final File resolveFile() {
      int id = this.classId;
      File file;
      if (id != 0) {
         file = (File)((Function0)this.target).invoke();
         if (Intrinsics.areEqual(FilesKt.getExtension(file), "preferences_pb")) {
            return file;
         } else {
            StringBuilder message = new StringBuilder();
            message.append("File extension for file: ");
            message.append(file);
            message.append(" does not match required extension for Preferences file: ");
            message.append("preferences_pb");
            throw new IllegalStateException(message.toString().toString());
         }
      } else {
         file = (File)((DataStoreImpl)this.target).produceFile.invoke();
         String path = file.getAbsolutePath();
         Object lock = DataStoreImpl.activeFilesLock;
         // Check and add share one synchronized block, so two stores resolving the same absolute
         // path at once cannot both pass; the second throws until the path is removed again by the
         // first store's completion handler.
         synchronized(lock) {
            Set activeFiles = DataStoreImpl.activeFiles;
            if (activeFiles.contains(path)) {
               String message = "There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).";
               throw new IllegalStateException(message.toString());
            }

            Intrinsics.checkNotNullExpressionValue(path, "it");
            activeFiles.add(path);
         }

         return file;
      }
   }

   /**
    * Id 4 clears the FloatingControls pending job and posts a PostedRunnable to its camera
    * component's main handler, 5 marks the ControlPanel dismissed, 6 releases the hub's instance
    * table, and any other id closes an InjectionScope.
    */
   public final void closeScope() {
      switch (this.classId) {
         case 4:
            FloatingControls controls = (FloatingControls)this.target;
            controls.pendingJob = null;
            controls.cameraBaseComponent.mainHandler.post(new PostedRunnable(18, controls));
            return;
         case 5:
            ((ControlPanel)this.target).dismissed = true;
            return;
         case 6:
            ((InstanceTable)((InjectorHub)this.target).instances).release();
            return;
         default:
            InjectionScope scope = (InjectionScope)this.target;
            // The scope is flagged closed before logging and registry cleanup, so the flag is
            // already set when its id leaves scopesById.
            scope.closed = true;
            InjectorHub hub = scope.container;
            boolean debugEnabled = ((AppLogger)hub.logger).isLoggable(Level.DEBUG);
            String scopeId = scope.scopeId;
            // The closing message is built and logged only when the logger reports DEBUG as
            // loggable.
            if (debugEnabled) {
               AppLogger logger = (AppLogger)hub.logger;
               String message = "closing scope:'" + scopeId + "'";
               Intrinsics.checkNotNullParameter(message, "msg");
               logger.log(Level.INFO, message);
            }

            ArrayList callbacks = scope.closeCallbacks;
            Iterator callbackIterator = callbacks.iterator();
            if (callbackIterator.hasNext()) {
               AppUtils.checkNotNull(callbackIterator.next());
               throw null;
            }

            callbacks.clear();
            ScopeRegistry registry = (ScopeRegistry)hub.registry;
            InstanceTable table = (InstanceTable)registry.koin.instances;
            Iterable factories = (Iterable)((Map)table.entries).values();
            ArrayList scoped = new ArrayList<>();
            for (Object factory : factories) {}
            Iterator scopedIterator = scoped.iterator();
            if (scopedIterator.hasNext()) {
               AppUtils.checkNotNull(scopedIterator.next());
               throw null;
            }

            // Removing the id from scopesById is the last step, so a later lookup by this id no
            // longer finds the scope.
            registry.scopesById.remove(scopeId);
            return;
      }
   }

   @Override
   public final Object invoke() {
      // Ids 0 to 3 return the produced object; every other id runs closeScope for its side effect
      // and returns Unit.
      Unit unit = Unit.INSTANCE;
      int id = this.classId;
      Object target = this.target;
      switch (id) {
         case 0:
            return this.resolveFile();
         case 1:
            return this.resolveFile();
         case 2:
            return ((ValueFactory)target).create();
         case 3:
            HelperConfig config = (HelperConfig)target;
            SQLiteOpenHelper helper;
            // The no-backup directory is used only when a name exists and useNoBackupDirectory is
            // set; a name app.db then becomes the absolute path noBackupFilesDir/app.db. Otherwise
            // the name, null included, is passed unchanged.
            if (config.name != null && config.useNoBackupDirectory) {
               Context context = config.context;
               Intrinsics.checkNotNullParameter(context, "context");
               File noBackupDir = context.getNoBackupFilesDir();
               Intrinsics.checkNotNullExpressionValue(noBackupDir, "context.noBackupFilesDir");
               File databaseFile = new File(noBackupDir, config.name);
               context = config.context;
               String path = databaseFile.getAbsolutePath();
               RefHolder refHolder = new RefHolder(13, null);
               SupportSQLiteOpenHelper.Callback callback = config.callback;
               boolean allowDataLoss = config.allowDataLossOnRecovery;
               helper = new DatabaseOpenHelper(context, path, refHolder, callback, allowDataLoss);
            } else {
               Context context = config.context;
               String name = config.name;
               RefHolder refHolder = new RefHolder(13, null);
               SupportSQLiteOpenHelper.Callback callback = config.callback;
               boolean allowDataLoss = config.allowDataLossOnRecovery;
               helper = new DatabaseOpenHelper(context, name, refHolder, callback, allowDataLoss);
            }

            // Applied after construction and before the helper is returned, so it takes effect
            // before any caller opens the database through it.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
            return helper;
         case 4:
            this.closeScope();
            return unit;
         case 5:
            this.closeScope();
            return unit;
         case 6:
            this.closeScope();
            return unit;
         default:
            this.closeScope();
            return unit;
      }
   }
}
