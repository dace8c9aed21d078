// Stands for the empty supertype that the shrinker gave the library classes it merged into
// app.recorder.util.RecorderUtils (no members are called).
package shared;

public interface SharedContract {
}
