// Stands for Koin's logger Level (koin-core) as the shrunk copy in the app names it (app/datastore/LazyStoreFactory, read by the app logger); the
// served class keeps these members internal. Only the members that the copy uses.
package levels;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR, NONE
}
