/*
 * Sets or flips a held boolean state when invoked, with the actionIndex fixed at construction
 * picking which change applies. One instance type serves many call sites: most indices store a
 * constant, two toggle, and two hand off to a helper on another screen. Every path returns Unit.
 */
package app.ui2;

import app.ui3.HairTotalScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class BooleanStateSetter implements Function0 {
   public final int actionIndex;
   public final d0.u0_2 booleanState;

   public BooleanStateSetter(d0.u0_2 booleanState, int actionIndex) {
      this.actionIndex = actionIndex;
      this.booleanState = booleanState;
   }

   @Override
   public final Object invoke() {
      // Index map: TRUE for 0, 2, 6, 7, 10, 11, 16 to 19, 28 and anything else; FALSE for 1, 3, 4,
      // 9, 14, 15 and 20 to 27; toggle for 5 and 8; helper with false for 12 and 13. For example
      // actionIndex 20 stores FALSE, while 29 or -1 fall to default and store TRUE.
      switch(this.actionIndex) {
      case 0:
         this.booleanState.setValue(Boolean.TRUE);
         break;
      case 1:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 2:
         this.booleanState.setValue(Boolean.TRUE);
         break;
      case 3:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 4:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 5:
         // The toggle reads the current value as a Boolean and XORs it with true, so TRUE becomes
         // FALSE and back; a null or non-Boolean value throws before anything is stored.
         this.booleanState.setValue(((Boolean)this.booleanState.getValue()).booleanValue() ^ true);
         break;
      case 6: {
         // Reads the owning screen's delegated property table before updating the state.
         KProperty[] properties = TitleKeys.introContentProperties;
         this.booleanState.setValue(Boolean.TRUE);
         break;
      }
      case 7: {
         KProperty[] properties = TitleKeys.introContentProperties;
         this.booleanState.setValue(Boolean.TRUE);
         break;
      }
      case 8: {
         KProperty[] properties = TitleKeys.introContentProperties;
         this.booleanState.setValue(((Boolean)this.booleanState.getValue()).booleanValue() ^ true);
         break;
      }
      case 9:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 10:
         this.booleanState.setValue(Boolean.TRUE);
         break;
      case 11:
         this.booleanState.setValue(Boolean.TRUE);
         break;
      case 12:
         // Cases 12 and 13 pass the state and false to HairTotalScreenKt.setFlag rather than
         // writing the value directly.
         HairTotalScreenKt.setFlag(this.booleanState, false);
         break;
      case 13:
         HairTotalScreenKt.setFlag(this.booleanState, false);
         break;
      case 14:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 15:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 16: {
         // As in case 6, the property table is only read into a local; the state still receives
         // TRUE.
         KProperty[] properties = LevelIntroScreens.delegatedProperties;
         this.booleanState.setValue(Boolean.TRUE);
         break;
      }
      case 17: {
         KProperty[] properties = LevelIntroScreens.delegatedProperties;
         this.booleanState.setValue(Boolean.TRUE);
         break;
      }
      case 18: {
         KProperty[] properties = AssetsScreens2.delegatedProperties;
         this.booleanState.setValue(Boolean.TRUE);
         break;
      }
      case 19: {
         KProperty[] properties = AssetsScreens2.delegatedProperties;
         this.booleanState.setValue(Boolean.TRUE);
         break;
      }
      case 20:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 21:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 22:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 23:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 24:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 25:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 26:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 27:
         this.booleanState.setValue(Boolean.FALSE);
         break;
      case 28:
         this.booleanState.setValue(Boolean.TRUE);
         break;
      default:
         this.booleanState.setValue(Boolean.TRUE);
      }

      return Unit.INSTANCE;
   }
}
