// Stands for Play services' OnSuccessListener under the name tasks/CompletionDispatcher uses.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
