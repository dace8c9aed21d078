// Stands for play-services-tasks' SuccessContinuation (cloud messaging Rpc): one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package q5;

public interface g_2 {
    p_2 m(Object o);
}
