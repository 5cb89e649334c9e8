/*
 * Flow collector that forwards each emitted FeedState into one of two load-state holders of an
 * ApiRepository: kind 0 selects _primaryLoadState and any other kind selects _secondaryLoadState.
 */
package app.state2;

import states.FeedState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector {
   public final int kind;
   public final ApiRepository owner;

   public final Object updateState(FeedState state, Continuation continuation) {
      int kind = this.kind;
      ApiRepository owner = this.owner;
      switch(kind) {
         case 0:
            owner._primaryLoadState.setValue(state);
            return Unit.INSTANCE;
         default:
            owner._secondaryLoadState.setValue(state);
            return Unit.INSTANCE;
      }
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch(this.kind) {
         case 0:
            return this.updateState((FeedState)value, continuation);
         default:
            return this.updateState((FeedState)value, continuation);
      }
   }

   public StateCollector(ApiRepository owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
