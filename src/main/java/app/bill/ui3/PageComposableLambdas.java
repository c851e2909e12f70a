/*
 * Creates three shared static instances at class load, each pairing a fixed integer key and a
 * false flag with content: two page upload-state lambdas, then the upload video button.
 */
package app.bill.ui3;

public final class PageComposableLambdas {
   public static final PageComposableLambdas INSTANCE = new PageComposableLambdas();
   public static final l0.o_2 lambda1;
   public static final l0.o_2 lambda2;
   public static final l0.o_2 lambda3;

   static {
      UploadStateLambda pageFirst = UploadStateLambda.pageFirst;
      lambda1 = new l0.o_2(-1924104858, false, pageFirst);
      UploadStateLambda pageSecond = UploadStateLambda.pageSecond;
      lambda2 = new l0.o_2(1712389962, false, pageSecond);
      lambda3 = new l0.o_2(-970690560, false, UploadVideoButtonLambda.INSTANCE);
   }
}
