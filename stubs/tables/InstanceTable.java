// Stands for Koin's InstanceRegistry (koin-core) as the shrunk copy in the app names it (app/datastore/LazyStoreFactory); the
// served class keeps these members internal. Only the members that the copy uses.
package tables;

import java.util.HashMap;
import java.util.Map;

public class InstanceTable {
    public final Map entries = new HashMap();

    public void release() {
        entries.clear();
    }
}
