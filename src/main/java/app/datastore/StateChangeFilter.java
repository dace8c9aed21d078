/*
 * Suspend predicate that, for a given StoreState, returns true only when the captured store state
 * is neither ReadFailure nor FinalState and the given state is that very instance. create makes a
 * fresh filter per call holding the argument in value, so separate calls never share it.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateChangeFilter extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final StoreState store;

   public StateChangeFilter(StoreState store, Continuation completion) {
      super(2, completion);
      this.store = store;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      StateChangeFilter filter = new StateChangeFilter(this.store, completion);
      filter.value = value;
      return filter;
   }

   @Override
   public final Object invoke(Object state, Object completion) {
      return ((StateChangeFilter)this.create((StoreState)state, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      StoreState latest = (StoreState)this.value;
      StoreState current = this.store;
      boolean matches;
      if (!(current instanceof ReadFailure) && !(current instanceof FinalState)) {
         // Compared by reference, so an equal but distinct state object does not match.
         if (latest == current) {
            matches = true;
         } else {
            matches = false;
         }
      } else {
         matches = false;
      }

      return matches;
   }
}
