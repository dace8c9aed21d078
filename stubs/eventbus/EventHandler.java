// Stands for Firebase's com.google.firebase.events.EventHandler under the name that
// app.config.CallbackDispatcher uses.
package eventbus;

public interface EventHandler {
    void handle(Event event);
}
