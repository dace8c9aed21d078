package app.datastore;

import checks.Checks;
import continuations.SuspendBlock;
import core.UnitValue;
import coroutines.Resumable;
import functions.FileDataSource;

/**
 * Suspend predicate that is true only when the emitted state is the very same instance as store
 * (compared with ==, not equals) and store is neither a ReadFailure nor a FinalState.
 */
public final class StateChangeFilter extends SuspendBlock implements FileDataSource {
   public Object value;
   public final StoreState store;

   public StateChangeFilter(StoreState store, Resumable completion) {
      super(2, completion);
      this.store = store;
   }

   @Override
   public final Resumable create(Object value, Resumable completion) {
      StateChangeFilter filter = new StateChangeFilter(this.store, completion);
      filter.value = value;
      return filter;
   }

   @Override
   public final Object invoke(Object state, Object completion) {
      // Each call runs on a fresh copy made by create, so calls never share the value field.
      state = ((StateChangeFilter)this.create((StoreState)state, (Resumable)completion)).invokeSuspend(UnitValue.INSTANCE);
      return state;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Checks.throwIfFailure(result);
      StoreState latest = (StoreState)this.value;
      StoreState current = this.store;
      boolean matches;
      if (!(current instanceof ReadFailure) && !(current instanceof FinalState)) {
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
