// Stands for Koin's Level enum (org.koin.core.logger.Level) under its shrunk name, as the Koin
// EmptyLogger merged into StorageUtils compares it.
package ob;

public enum a_2 {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
