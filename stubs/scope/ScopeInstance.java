// Stands for Koin's Scope (koin-core) as the shrunk copy in the app names it (app/koin/ScopeRegistry); the
// served class keeps these members internal. Only the members that the copy uses.
package scope;

import injection.InjectorHub;
import org.koin.core.qualifier.StringQualifier;

public class ScopeInstance {
    public final StringQualifier qualifier;
    public final String id;
    public final InjectorHub koin;

    public ScopeInstance(StringQualifier qualifier, InjectorHub koin) {
        this.qualifier = qualifier;
        // Every instance gets the root id, whereas Koin's Scope takes its id as an argument.
        this.id = "_root_";
        this.koin = koin;
    }
}
