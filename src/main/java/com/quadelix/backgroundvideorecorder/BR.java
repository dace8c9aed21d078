/*
 * Integer ids that data binding uses for bindable properties. notifyPropertyChanged takes one of
 * these and refreshes only the expressions that read that property.
 */
package com.quadelix.backgroundvideorecorder;

/**
 * Ids of the binding variables of the app and of the modules it includes (the monetisation
 * module's ids are the same numbers as com.quadelix.sdk.BR), as the data-binding compiler numbers
 * them; normally generated. The callers pass these numbers to notifyPropertyChanged.
 */
public class BR {
    /**
     * 0 is the data-binding wildcard: notifying it refreshes every bound property.
     */
    public static final int _all = 0;
    /**
     * The ids must match the numbers the generated bindings compare against. Renumbering any
     * constant makes its notifications refresh the wrong property or none.
     */
    public static final int dayNightMode = 1;
    public static final int audioRecording = 2;
    public static final int elapsedTime = 3;
    public static final int file = 4;
    public static final int status = 5;
    public static final int flashMode = 6;
    public static final int isSelectedItem = 7;
    public static final int subtitle = 8;
    public static final int freeSpace = 9;
    public static final int presenter = 10;
    public static final int isDeleting = 11;
    public static final int isLoading = 12;
    public static final int isLocked = 13;
    public static final int locked = 14;
    public static final int isPhotoFolder = 15;
    public static final int isVideoFolder = 16;
    public static final int lockedState = 17;
    public static final int item = 18;
    public static final int isRecording = 19;
    public static final int limit = 20;
    public static final int levelText = 21;
    public static final int subscribed = 22;
    public static final int filepath = 23;
    public static final int zoom = 24;
    public static final int viewModel = 25;
    public static final int state = 26;
    public static final int position = 27;
    public static final int recordingState = 28;
    public static final int isEmpty = 29;
    public static final int purchaseInfo = 30;
    public static final int noAds = 31;
    public static final int fileSize = 32;
    public static final int showControls = 33;
    public static final int selected = 34;
    public static final int showPreview = 35;
    public static final int viewHolder = 36;
    /**
     * The ids run densely from 0 to 37, one per property name.
     */
    public static final int refreshing = 37;
}
