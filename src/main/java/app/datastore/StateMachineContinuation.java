/*
 * Continuation frame for StateCollector.emit: on resume it stores the result and re-enters emit
 * with a null value and this frame, letting emit continue from its saved label and result.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateCollector owner;

   public StateMachineContinuation(StateCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks a resumed call for the state machine
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
