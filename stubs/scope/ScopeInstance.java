// Stands for Koin's Scope (koin-core) as the shrunk copy in the app names it (app/koin/ScopeRegistry); the
// served class keeps these members internal. Only the members that the copy uses.
package scope;

import di.EventStoreSummary;
import qualifier.ScopeQualifier;

public class ScopeInstance {
    public final ScopeQualifier qualifier;
    public final String id;
    public final EventStoreSummary koin;

    public ScopeInstance(ScopeQualifier qualifier, EventStoreSummary koin) {
        this.qualifier = qualifier;
        this.id = "_root_";
        this.koin = koin;
    }
}
