// Stands for Koin's ParametersHolder (the parameters handed to a definition) under the name
// app/datastore/ModuleDefinitions uses; its definitions only check that it is non-null.
package params;

import org.koin.core.parameter.ParametersHolder;

public class ParameterHolder extends ParametersHolder {
    public ParameterHolder(ParametersHolder parameters) {
        super(parameters.getValues(), parameters.getUseIndexedValues());
    }
}
