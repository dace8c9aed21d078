/*
 * Stands for Firebase Remote Config's FirebaseRemoteConfigException (not served here): the
 * failure of a fetch; see FirebaseRemoteConfig in this folder.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
