/*
 * Writes a value into a held state chosen by actionIndex when invoked, returning Unit. Indices 0
 * and 1 store the strings "default" and "cartoon"; the rest store Booleans directly or through
 * setter helpers in BudgetScreenKt and WithdrawComposables.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class StateValueSetter implements Function0 {
   public final int actionIndex;
   public final d0.u0_2 stringState;

   public StateValueSetter(d0.u0_2 stringState, int actionIndex) {
      this.actionIndex = actionIndex;
      this.stringState = stringState;
   }

   @Override
   public final Object invoke() {
      // Direct map: TRUE for 3, 6, 7, 13, 15, 16, 22, 26, 27 and any index outside 0 to 28; FALSE
      // for 2, 4, 5, 8, 9, 11, 12, 20, 24, 25 and 28. For example actionIndex 27 stores TRUE, 28
      // stores FALSE and 29 falls to default and stores TRUE.
      switch(this.actionIndex) {
      case 0:
         this.stringState.setValue("default");
         break;
      case 1:
         this.stringState.setValue("cartoon");
         break;
      case 2:
         this.stringState.setValue(Boolean.FALSE);
         break;
      case 3: {
         // Reads the owning screen's delegated property table before updating the state.
         KProperty[] properties = TrackEventHelper.delegatedProperties;
         this.stringState.setValue(Boolean.TRUE);
         break;
      }
      case 4: {
         KProperty[] properties = TrackEventHelper.delegatedProperties;
         this.stringState.setValue(Boolean.FALSE);
         break;
      }
      case 5:
         this.stringState.setValue(Boolean.FALSE);
         break;
      case 6: {
         // Here the table comes from AssetsScreens; it is held in a local only and the stored
         // value is still TRUE.
         KProperty[] properties = AssetsScreens.propertyRefs;
         this.stringState.setValue(Boolean.TRUE);
         break;
      }
      case 7: {
         KProperty[] properties = AssetsScreens.propertyRefs;
         this.stringState.setValue(Boolean.TRUE);
         break;
      }
      case 8:
         this.stringState.setValue(Boolean.FALSE);
         break;
      case 9:
         this.stringState.setValue(Boolean.FALSE);
         break;
      case 10:
         // Helper cases: 10 passes false and 14 and 17 pass true to BudgetScreenKt.setFlagState,
         // 18 and 19 pass true to setToggleState, and 21 and 23 pass false and true to
         // WithdrawComposables.setFlag.
         BudgetScreenKt.setFlagState(this.stringState, false);
         break;
      case 11:
         this.stringState.setValue(Boolean.FALSE);
         break;
      case 12:
         this.stringState.setValue(Boolean.FALSE);
         break;
      case 13: {
         // Cases 13, 15 and 16 all end with TRUE whatever BudgetScreenKt.delegatedProperties
         // holds.
         KProperty[] properties = BudgetScreenKt.delegatedProperties;
         this.stringState.setValue(Boolean.TRUE);
         break;
      }
      case 14:
         BudgetScreenKt.setFlagState(this.stringState, true);
         break;
      case 15: {
         KProperty[] properties = BudgetScreenKt.delegatedProperties;
         this.stringState.setValue(Boolean.TRUE);
         break;
      }
      case 16: {
         KProperty[] properties = BudgetScreenKt.delegatedProperties;
         this.stringState.setValue(Boolean.TRUE);
         break;
      }
      case 17:
         BudgetScreenKt.setFlagState(this.stringState, true);
         break;
      case 18:
         BudgetScreenKt.setToggleState(this.stringState, true);
         break;
      case 19:
         BudgetScreenKt.setToggleState(this.stringState, true);
         break;
      case 20:
         this.stringState.setValue(Boolean.FALSE);
         break;
      case 21:
         WithdrawComposables.setFlag(this.stringState, false);
         break;
      case 22: {
         KProperty[] properties = WithdrawComposables.delegatedProperties;
         this.stringState.setValue(Boolean.TRUE);
         break;
      }
      case 23:
         WithdrawComposables.setFlag(this.stringState, true);
         break;
      case 24:
         this.stringState.setValue(Boolean.FALSE);
         break;
      case 25:
         this.stringState.setValue(Boolean.FALSE);
         break;
      case 26:
         this.stringState.setValue(Boolean.TRUE);
         break;
      case 27:
         this.stringState.setValue(Boolean.TRUE);
         break;
      case 28:
         this.stringState.setValue(Boolean.FALSE);
         break;
      default:
         this.stringState.setValue(Boolean.TRUE);
      }

      return Unit.INSTANCE;
   }
}
