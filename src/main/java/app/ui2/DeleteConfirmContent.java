/*
 * Composable lambda that builds an annotated confirmation message around an account name and
 * renders it with TextComposable.annotatedText. The text is a fixed prefix, then the account name
 * inside a coloured span, then a fixed suffix. It is rebuilt on every call that is not passed
 * over.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;

import app.compose.graphics.ColorFactory;
import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.converter.SerializedPair;
import app.converter.SpanStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteConfirmContent implements Function2 {
    public final String $accountName;

    public DeleteConfirmContent(String accountName) {
        this.$accountName = accountName;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // The same pass-over test as the other lambdas: when the low two bits equal 2 and F() is
        // true, Z() is called and no text is built.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).F()) {
            composerImpl.Z();
        } else {
            CompositionMarker marker = CompositionLocals.marker;
            String accountName = this.$accountName;
            SerializedPair.AnnotatedBuilder builder = new SerializedPair.AnnotatedBuilder(0, 1, null);
            builder.append("确定要删除报销账户\"");
            // the account name is shown in its own colour
            int styleIndex = builder.pushStyle(new SpanStyle(ColorFactory.fromArgb(4281545523L), 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, null, 65534, null));
            // The finally block pops the pushed style even if appending throws. This keeps the
            // builder's style stack balanced, and the suffix is appended outside the coloured
            // span.
            try {
                builder.append(accountName);
                Unit unit = Unit.INSTANCE;
            } finally {
                builder.pop(styleIndex);
            }
            builder.append("\"\u5417\uff1f\n\n\u6ce8\u610f\uff1a\u8d26\u6237\u4e0b\u6709\u5173\u8054\u8d26\u5355\u65f6\u65e0\u6cd5\u5220\u9664\u3002");
            TextComposable.annotatedText(builder.toAnnotatedString(), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, null, $composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
