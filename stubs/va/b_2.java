// Stands for an unidentified library type under its shrunk name (the argument of
// app.settings3.SwitchFunction's default kind, which ub.a_2.a turns into a value); likely a coroutine
// stack frame.
package va;

public interface b_2 {
}
