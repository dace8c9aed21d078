// Stands for Koin's the root scope qualifier (StringQualifier("_root_")) (koin-core) as the shrunk copy in the app names it (app/koin/ScopeRegistry); the
// served class keeps these members internal. Only the members that the copy uses.
package qualifier;

public class ScopeQualifier {
    public final String value = "_root_";
}
