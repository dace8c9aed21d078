// Stands for Koin's Koin (the container) (koin-core) as the shrunk copy in the app names it (app/koin/ScopeRegistry, app/datastore/LazyStoreFactory); the
// served class keeps these members internal. Only the members that the copy uses.
package di;

public class EventStoreSummary {
    public Object instances;
}
