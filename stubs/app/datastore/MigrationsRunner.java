// Stands for the suspend lambda of DataStore's DataMigrationInitializer.runMigrations (it runs each migration that applies and collects their clean-ups).
package app.datastore;

import java.util.List;

public class MigrationsRunner {
    public final List<?> migrations;
    public final List<?> cleanUps;

    /**
     * The continuation argument is ignored.
     */
    public MigrationsRunner(List<?> migrations, List<?> cleanUps, Object continuation) {
        this.migrations = migrations;
        this.cleanUps = cleanUps;
    }
}
