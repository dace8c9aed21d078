// Stands for Koin's Koin (the container) (koin-core) as the shrunk copy in the app names it (app/datastore/LazyStoreFactory, app/koin/ScopeRegistry); the
// served class keeps these members internal. Only the members that the copy uses.
package injection;

public class InjectorHub {
    public Object logger;
    public Object registry;
    public Object instances;
}
