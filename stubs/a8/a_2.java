// Stands for Firebase components' ComponentFactory: one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package a8;

import com.google.firebase.components.ComponentContainer;

public interface a_2 {
    Object k(ComponentContainer container);
}
