// Stands for Koin's Scope (koin-core) as the shrunk copy in the app names it (app/datastore/LazyStoreFactory); the
// served class keeps these members internal. Only the members that the copy uses.
package scope;

import java.util.ArrayList;

import injection.InjectorHub;

public class InjectionScope {
    public boolean closed;
    public InjectorHub container;
    public String scopeId;
    public final ArrayList closeCallbacks = new ArrayList();
}
