/*
 * Creates two shared static instances at class load, each pairing a fixed integer key and a false
 * flag with footer content: an upload-state lambda, then the upload button content.
 */
package app.bill.ui3;

public final class FooterComposableLambdas {
   public static final FooterComposableLambdas INSTANCE = new FooterComposableLambdas();
   public static final l0.o_2 lambda1;
   public static final l0.o_2 lambda2;

   static {
      UploadStateLambda footerFirst = UploadStateLambda.footerFirst;
      lambda1 = new l0.o_2(-1297827291, false, footerFirst);
      lambda2 = new l0.o_2(-1187467289, false, UploadButtonContent.INSTANCE);
   }
}
