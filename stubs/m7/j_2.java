// Stands for Koin's InstanceContext (ResolutionContext in Koin 4) under its shrunk name.
package m7;

public class j_2 {
}
