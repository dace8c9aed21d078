package app.rec.ui;

import mode.DayNightMode;

public abstract class ActionTypeMap {
    // switch labels indexed by enum ordinal
    public static final int[] $SwitchMap$actions$ActionType;

    static {
        // Ordinal 2 maps to label 1 and ordinal 1 to label 2. Every other ordinal stays 0, the
        // default label.
        int[] labels = new int[DayNightMode.values().length];
        try {
            labels[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            labels[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$actions$ActionType = labels;
    }

    // The same labels under the name the recording screen's binding uses.
    public static final int[] actionTypeIndex = $SwitchMap$actions$ActionType;
}
