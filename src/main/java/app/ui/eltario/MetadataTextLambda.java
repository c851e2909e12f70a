/*
 * Draws the fixed labels and icons of the metadata screen from one Function2 class whose kind, set
 * at construction, picks what to emit when it is called with a composer and change flags. Nine
 * shared instances cover kinds 0 to 8, and ComposableSingletons wraps each one in a
 * ComposableLambda. Every branch first checks whether it may skip. Otherwise kinds 0 to 3, 7 and 8
 * draw a Text with a literal Chinese string, while kinds 4 to 6 draw an Icon with the string
 * passed next to the image.
 */
package app.ui.eltario;

import androidx.compose.runtime.ComposerImpl;

import app.ui.color.DeleteIconProvider;
import graphics.ColorPalette;
import navicons.BackIconProvider;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.layout.IconComposable;
import app.compose.layout.TextComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MetadataTextLambda implements Function2 {
    /**
     * Each constant holds nothing but its kind, so one instance serves every composition; these
     * kind numbers must match the cases of the switch in invoke.
     */
    public static final MetadataTextLambda collectLabel = new MetadataTextLambda(0);
    public static final MetadataTextLambda allLabel = new MetadataTextLambda(1);
    public static final MetadataTextLambda successLabel = new MetadataTextLambda(2);
    public static final MetadataTextLambda failLabel = new MetadataTextLambda(3);
    public static final MetadataTextLambda deleteLabel = new MetadataTextLambda(4);
    public static final MetadataTextLambda backLabel = new MetadataTextLambda(5);
    public static final MetadataTextLambda deleteAllLabel = new MetadataTextLambda(6);
    public static final MetadataTextLambda confirmDeleteLabel = new MetadataTextLambda(7);
    /**
     * Kind 8 has no case of its own and is handled by the default branch.
     */
    public static final MetadataTextLambda detailLabel = new MetadataTextLambda(8);

    /**
     * Read only by the switch in invoke; a value outside 0 to 7 also draws the detail title.
     */
    public final int kind;

    public MetadataTextLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every case reads the same two arguments: p1 as the Composer and p2 as the change flags
        // packed into a Number.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                // Nothing changed and the composer may skip: leave the group as it is.
                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ColorScheme theme = CompositionLocals.defaultScheme;
                    // Only the literal text (collect metadata) is supplied; the other null and
                    // zero arguments and the trailing 6, 0 and 131070 are passed to
                    // TextComposable.Text unchanged.
                    TextComposable.Text("采集元数据",
                                  null,
                                  0L,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  0,
                                  false,
                                  0,
                                  0,
                                  null,
                                  null,
                                  composer,
                                  6,
                                  0,
                                  131070);
                }
                // Each branch returns Unit.INSTANCE whether it skipped or drew, so the caller sees
                // the same result either way.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                // Example: with flags 2, the branch skips only if getSkipping returns true; flags
                // 3 or 0 give (flags & 3) != 2, so the label is drawn again regardless.
                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ColorScheme theme = CompositionLocals.defaultScheme;
                    // Text reads 全部 (all); the arguments match kind 0 apart from the string.
                    TextComposable.Text("全部",
                                  null,
                                  0L,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  0,
                                  false,
                                  0,
                                  0,
                                  null,
                                  null,
                                  composer,
                                  6,
                                  0,
                                  131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ColorScheme theme = CompositionLocals.defaultScheme;
                    // 成功 (success); apart from the string, this call is the same as in kinds 0, 1,
                    // 3 and 7.
                    TextComposable.Text("成功",
                                  null,
                                  0L,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  0,
                                  false,
                                  0,
                                  0,
                                  null,
                                  null,
                                  composer,
                                  6,
                                  0,
                                  131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ColorScheme theme = CompositionLocals.defaultScheme;
                    // 失败 (failure), drawn with the same Text arguments as its sibling labels.
                    TextComposable.Text("失败",
                                  null,
                                  0L,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  0,
                                  false,
                                  0,
                                  0,
                                  null,
                                  null,
                                  composer,
                                  6,
                                  0,
                                  131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ColorScheme theme = CompositionLocals.defaultScheme;
                    // Unlike kinds 5 and 6, this delete icon passes ColorPalette.accent as its
                    // colour and trailing flags 3120 and 4, where those pass 0L, 0x30 and 0x0C.
                    IconComposable.Icon(DeleteIconProvider.get(), "删除", null, ColorPalette.accent, composer, 3120, 4);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ColorScheme theme = CompositionLocals.defaultScheme;
                    // The back icon passes the same 0L colour and 0x30 and 0x0C flags as kind 6;
                    // only the image and the string 返回 (back) differ.
                    IconComposable.Icon(BackIconProvider.get(),
                                  "返回",
                                  null,
                                  0L,
                                  composer,
                                  0x30,
                                  0x0C);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ColorScheme theme = CompositionLocals.defaultScheme;
                    // Uses the same DeleteIconProvider image as kind 4 but without the accent
                    // colour; the string 删除全部 (delete all) is what sets this call apart from kind
                    // 4's 删除 (delete).
                    IconComposable.Icon(DeleteIconProvider.get(),
                                  "删除全部",
                                  null,
                                  0L,
                                  composer,
                                  0x30,
                                  0x0C);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ColorScheme theme = CompositionLocals.defaultScheme;
                    // The confirm-delete label (确认删除) is drawn as plain Text, like kinds 0 to 3,
                    // not as an icon.
                    TextComposable.Text("确认删除",
                                  null,
                                  0L,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  0,
                                  false,
                                  0,
                                  0,
                                  null,
                                  null,
                                  composer,
                                  6,
                                  0,
                                  131070);
                }
                return Unit.INSTANCE;
            }
            // Reached by detailLabel (kind 8) and by any kind not listed above, so a wrong kind
            // shows the detail title without any error.
            default: {
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ColorScheme theme = CompositionLocals.defaultScheme;
                    // 元数据详情 (metadata details), drawn with the same Text arguments as the other
                    // labels.
                    TextComposable.Text("元数据详情",
                                  null,
                                  0L,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  null,
                                  null,
                                  0L,
                                  0,
                                  false,
                                  0,
                                  0,
                                  null,
                                  null,
                                  composer,
                                  6,
                                  0,
                                  131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
