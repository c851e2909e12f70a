/*
 * Holds four o_2 instances, built once in the static initializer, each from a numeric key, false
 * and one shared singleton. lambda1 and lambda2 wrap the DEFAULT_PREVIEW and HIGHLIGHT_PREVIEW
 * PreviewContentLambda instances. lambda3 and lambda4 wrap the BillActionButton cancelButton and
 * saveButton instances.
 */
package app.eltario.ocr;

import l0.o_2;

public final class ComposeSingletons {

    public static final ComposeSingletons INSTANCE = new ComposeSingletons();
    public static final o_2 lambda1;
    public static final o_2 lambda2;
    public static final o_2 lambda3;
    public static final o_2 lambda4;

    static {
        PreviewContentLambda previewContentLambda = PreviewContentLambda.DEFAULT_PREVIEW;
        lambda1 = new o_2(-1979437276, false, previewContentLambda);
        PreviewContentLambda previewContentLambda2 = PreviewContentLambda.HIGHLIGHT_PREVIEW;
        lambda2 = new o_2(-287802335, false, previewContentLambda2);
        BillActionButton billActionButton = BillActionButton.cancelButton;
        lambda3 = new o_2(2012386580, false, billActionButton);
        BillActionButton billActionButton2 = BillActionButton.saveButton;
        lambda4 = new o_2(1059305277, false, billActionButton2);
    }
}
