// Stands for a Room callback (Room is not served here) that app.media.ActionTask's merged Room code
// casts its argument to; that code calls nothing on it.
package app.media;

public interface DatabaseCallback {
}
