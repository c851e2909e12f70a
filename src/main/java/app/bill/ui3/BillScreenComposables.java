/*
 * Builds three shared static instances once, in the static initializer, each from a fixed integer
 * key, a false flag and one content lambda: the type-0 title bar content used for bill detail,
 * then two upload-state lambdas.
 */
package app.bill.ui3;

public final class BillScreenComposables {
   public static final BillScreenComposables INSTANCE = new BillScreenComposables();
   public static final l0.o_2 lambda1;
   public static final l0.o_2 lambda2;
   public static final l0.o_2 lambda3;

   static {
      TitleBarContent billDetailTitle = TitleBarContent.billDetailTitle;
      lambda1 = new l0.o_2(509803816, false, billDetailTitle);
      UploadStateLambda billScreenSecond = UploadStateLambda.billScreenSecond;
      lambda2 = new l0.o_2(-1793700982, false, billScreenSecond);
      UploadStateLambda billScreenThird = UploadStateLambda.billScreenThird;
      lambda3 = new l0.o_2(1650239305, false, billScreenThird);
   }
}
