// Stands for Koin's ParametersHolder under its shrunk name: a = the parameter values.
package qb;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<Object> a = new ArrayList<>();
}
