// Stands for Firebase's com.google.firebase.events.Event under the name that
// app.config.CallbackDispatcher uses.
package eventbus;

public interface Event {
}
