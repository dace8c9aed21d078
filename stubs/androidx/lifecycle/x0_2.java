// Stands for androidx.lifecycle.SavedStateHandle under its shrunk name.
package androidx.lifecycle;

public class x0_2 {
}
