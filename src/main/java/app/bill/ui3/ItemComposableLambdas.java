/*
 * Creates three shared static instances at class load, each pairing a fixed integer key and a
 * false flag with content: the type-1 title bar content, then two item upload-state lambdas.
 */
package app.bill.ui3;

public final class ItemComposableLambdas {
   public static final ItemComposableLambdas INSTANCE = new ItemComposableLambdas();
   public static final l0.o_2 lambda1;
   public static final l0.o_2 lambda2;
   public static final l0.o_2 lambda3;

   static {
      TitleBarContent videoRecordTitle = TitleBarContent.videoRecordTitle;
      lambda1 = new l0.o_2(-502268812, false, videoRecordTitle);
      UploadStateLambda itemSecond = UploadStateLambda.itemSecond;
      lambda2 = new l0.o_2(-2078419118, false, itemSecond);
      UploadStateLambda itemThird = UploadStateLambda.itemThird;
      lambda3 = new l0.o_2(-1187059402, false, itemThird);
   }
}
