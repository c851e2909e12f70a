/*
 * Maps a route index fixed at construction to a route string and passes it with the navigation
 * controller to j3.w_2.c. Indices 0 to 22 each name a route; from 23 upward and for negative
 * values the controller's d() is called instead and no route is used. Each path returns Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavRouteAction implements Function0 {
   public final int routeIndex;
   public final j3.I_2 navController;

   public NavRouteAction(j3.I_2 navController, int routeIndex) {
      this.routeIndex = routeIndex;
      this.navController = navController;
   }

   @Override
   public final Object invoke() {
      String route;
      // Two pairs share a route: 6 and 15 both give "settings", 17 and 21 both give
      // "couponSignInDetail". For example routeIndex 3 yields "budgetList" and routeIndex 20
      // yields "shareMedia/square", the only route with a slash.
      switch(this.routeIndex) {
      case 0:
         route = "assetsList";
         break;
      case 1:
         route = "bookList";
         break;
      case 2:
         route = "bookLabelList";
         break;
      case 3:
         route = "budgetList";
         break;
      case 4:
         route = "timerTaskList";
         break;
      case 5:
         route = "exportBill";
         break;
      case 6:
         route = "settings";
         break;
      case 7:
         route = "reimburseCenter";
         break;
      case 8:
         route = "channelPromotion";
         break;
      case 9:
         route = "redPacketInvite";
         break;
      case 10:
         route = "feedbackList";
         break;
      case 11:
         route = "userAbout";
         break;
      case 12:
         route = "userJoin";
         break;
      case 13:
         route = "memberPurchase";
         break;
      case 14:
         route = "themeColor";
         break;
      case 15:
         route = "settings";
         break;
      case 16:
         route = "billAnalyze";
         break;
      case 17:
         route = "couponSignInDetail";
         break;
      case 18:
         route = "myAssets";
         break;
      case 19:
         route = "redPacketCenter";
         break;
      case 20:
         route = "shareMedia/square";
         break;
      case 21:
         route = "couponSignInDetail";
         break;
      case 22:
         route = "levelInfo";
         break;
      case 23:
         // Cases 23 to 28 and the default all return early, so the route variable stays unassigned
         // and the final call is never reached for them.
         this.navController.d();
         return Unit.INSTANCE;
      case 24:
         this.navController.d();
         return Unit.INSTANCE;
      case 25:
         this.navController.d();
         return Unit.INSTANCE;
      case 26:
         this.navController.d();
         return Unit.INSTANCE;
      case 27:
         this.navController.d();
         return Unit.INSTANCE;
      case 28:
         this.navController.d();
         return Unit.INSTANCE;
      default:
         this.navController.d();
         return Unit.INSTANCE;
      }

      j3.w_2.c(this.navController, route);
      return Unit.INSTANCE;
   }
}
