// Stands for androidx.lifecycle.viewmodel.CreationExtras under its shrunk name.
package e1;

public abstract class c_2 extends androidx.lifecycle.viewmodel.CreationExtras {
}
