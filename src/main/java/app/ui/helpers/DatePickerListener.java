/*
 * Chains a time picker after a date pick and fills one shared Calendar in two steps: the date when
 * the date dialog confirms, then hour and minute from the time dialog, with seconds and
 * milliseconds zeroed. The time dialog opens at the calendar's current hour and minute and follows
 * the device's 12/24-hour setting. If the time dialog is cancelled, onPicked is not called.
 */
package app.ui.helpers;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

/**
 * Date step of the schedule picker: stores the picked date in the calendar, then asks for the time
 * of day and hands the resulting epoch milliseconds to onPicked.
 */
public final class DatePickerListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Function1 onPicked;

    public DatePickerListener(Calendar calendar, Function1 onPicked) {
        this.calendar = calendar;
        this.onPicked = onPicked;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = this.calendar;
        // month is zero-based, as Calendar.set expects, so the picker's value passes through
        // unchanged.
        calendar.set(year, month, dayOfMonth);
        new TimePickerDialog(view.getContext(), (picker, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            this.onPicked.invoke(calendar.getTimeInMillis());
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(view.getContext())).show();
    }
}
