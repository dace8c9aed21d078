// Stands for a class the shrinker used only as the (always null) argument of t_2's constructor.
package androidx.fragment.app;

public class s_2 {
}
