package app.dispatch;

/**
 * What the app's dialog builder (app.common.DialogBuilder) collects before it creates the dialog; the fields are those
 * of alert.DialogParams, the other name under which callers use the same object.
 */
public final class DialogParams extends alert.DialogParams {
}
