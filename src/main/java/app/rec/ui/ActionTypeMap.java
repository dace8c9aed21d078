package app.rec.ui;

import mode.DayNightMode;

public abstract class ActionTypeMap {
    // switch labels indexed by enum ordinal, as the recording screen's binding uses them
    public static final int[] actionTypeIndex;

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
        actionTypeIndex = labels;
    }
}
