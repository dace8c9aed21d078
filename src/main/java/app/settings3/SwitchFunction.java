/*
 * Packs many one-argument callbacks into one Lambda; invoke switches on kind to cast the element,
 * then returns a converted value, performs a side effect and returns Unit, or returns null. Static
 * constants hold shared instances for some kinds, while other kinds are created through the public
 * constructor. Conversions cover preference-entry text, range and float strings, absolute file
 * paths and dispatcher lookups in coroutine context elements. Side effects release or close
 * resources, store the app-wide rotation, or mutate a remote config builder. A wrong element type
 * for the kind throws ClassCastException.
 */
package app.settings3;




import kotlin.Unit;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.Range;

import lifecycle.SavedStateHandlesVM;

import com.quadelix.backgroundvideorecorder.app.App;

import app.ui.helpers.VoiceStatus;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.Map;

import java.io.Closeable;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;
import app.datastore.PreferenceKey;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
// Several small one-argument functions in one class, selected by kind.
public final class SwitchFunction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {

    public static final SwitchFunction CONTEXT_HANDLER = new SwitchFunction(0);
    public static final SwitchFunction ENTRY_FORMATTER = new SwitchFunction(1);
    public static final SwitchFunction BUILDER_INITIALIZER = new SwitchFunction(2);

    /**
     * The rotation value is stored in a static field, so it is shared process-wide.
     */
    public static final SwitchFunction ROTATION_SETTER = new SwitchFunction(13);

    public static final SwitchFunction FLOAT_FORMATTER = new SwitchFunction(15);

    public static final SwitchFunction REMOTE_CONFIG_SETTER
            = new SwitchFunction(16);

    public static final SwitchFunction LINE_IDENTITY = new SwitchFunction(17);
    public static final SwitchFunction FLOW_UPCAST = new SwitchFunction(18);
    public static final SwitchFunction ELEMENT_FILTER = new SwitchFunction(19);

    /**
     * Serves kinds 9 and 10 and returns the same absolute path whatever the kind, after rejecting
     * a null file.
     */
    public final String absolutePath(File file) {
        if (kind==9) {
            Intrinsics.checkNotNullParameter(file, "");
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
            return absolutePath;
        }
        Intrinsics.checkNotNullParameter(file, "");
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
        return absolutePath;
    }

    /**
     * Kind 21 has no case of its own and reaches the default branch.
     */
    public static final SwitchFunction FRAME_CONVERTER = new SwitchFunction(21);

    public final int kind;

    public SwitchFunction(int kind) {
        // Arity one, matching Function1.
        super(1);
        this.kind = kind;
    }

    @Override public final Object invoke(Object element) {
        Unit unit = Unit.INSTANCE;
        // Starts null so kind 18 returns null when the element is not a dispatcher.
        CoroutineDispatcher dispatcher = null;
        switch(this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Context) element, "");
                // The context is only null-checked; the result is always an empty list.
                return CollectionsKt.emptyList();
            case 1:
                Map.Entry entry = (Map.Entry) element;
                Intrinsics.checkNotNullParameter(entry, "entry");
                // Two-space indent, the key's a field, then the value; for a = "x" and value 5
                // this yields "  x = 5".
                return "  " + ((PreferenceKey) entry.getKey()).a + " = " + entry.getValue();
            case 2:
                Intrinsics.checkNotNullParameter((CreationExtras) element, "$this$initializer");
                // A new instance is created on every call.
                return new SavedStateHandlesVM();
            case 3:
                p1.b_2 modifier = (p1.b_2) element;
                Intrinsics.checkNotNullParameter(modifier, "obj");
                return modifier.f();
            case 4:
                p1.b_2 modifier2 = (p1.b_2) element;
                Intrinsics.checkNotNullParameter(modifier2, "");
                return modifier2.s();
            case 5:
                p1.b_2 mod = (p1.b_2) element;
                Intrinsics.checkNotNullParameter(mod, "obj");
                return mod.p();
            case 6:
                Intrinsics.checkNotNullParameter((p1.b_2) element, "");
                // Only the null check runs; the result is always null.
                return null;
            case 7:
                p1.i_2 arch = (p1.i_2) element;
                Intrinsics.checkNotNullParameter(arch, "obj");
                return arch.B();
            case 8:
                p1.i_2 arch2 = (p1.i_2) element;
                Intrinsics.checkNotNullParameter(arch2, "obj");
                return arch2.j();
            case 9:
                return absolutePath((File) element);
            case 10:
                return absolutePath((File) element);
            case 11:
                VoiceStatus requests = (VoiceStatus) element;
                // A null element is skipped, so this case never throws for null.
                if (requests!=null) requests.release();
                return unit;
            case 12:
                Closeable rec = (Closeable) element; // the VideoRecorder2
                // closeFinally with a null cause simply closes, letting any close failure
                // propagate.
                if (rec!=null) kotlin.io.CloseableKt.closeFinally(rec, null);
                return unit;
            case 13:
                final Integer rotation = (Integer) element;
                // A null rotation throws here, before the static field is touched.
                Intrinsics.checkNotNullExpressionValue(rotation, "rotation");
                App.rotation = rotation;
                return unit;
            case 14:
                Range range = (Range) element;
                Object from = range.getLower();
                Object to = range.getUpper();
                // For a range from 15 to 30 this returns "15-30".
                return from + "-" + to;
            case 15:
                float value = ((Number) element).floatValue();
                // floatValue may round wider numbers; 2 becomes "2.0".
                return "" + value;
            case 16:
                FirebaseRemoteConfigSettings.Builder settings = (FirebaseRemoteConfigSettings.Builder) element;
                Intrinsics.checkNotNullParameter(settings, "$this$remoteConfigSettings");
                // Mutates the builder passed in rather than building a new one.
                settings.a = 1L;
                return unit;
            case 17:
                String line = (String) element;
                Intrinsics.checkNotNullParameter(line, "line");
                return line;
            case 18:
                Element it = (Element) element;
                // Returns the element itself only when it is a CoroutineDispatcher.
                if (it instanceof CoroutineDispatcher) dispatcher = (CoroutineDispatcher) it;
                return dispatcher;
            case 19:
                Element it2 = (Element) element;
                // Narrower than kind 18: only executor-backed dispatchers are returned, anything
                // else gives null.
                if (it2 instanceof ExecutorCoroutineDispatcher)
                    return (ExecutorCoroutineDispatcher) it2;
                else return null;
            case 20:
                Throwable error = (Throwable) element;
                // The throwable is ignored and null is always returned.
                return null;
            default:
                // Any kind without its own case lands here, including 21 and negative values.
                va.b_2 frame = (va.b_2) element;
                Intrinsics.checkNotNullParameter(frame, "");
                return ub.a_2.a(frame);
        }
    }
}
