/*
 * Builds five form rows, in this order: type, account book, label, amount and comment. The type
 * name comes from the bill's billType. The account and label rows appear only when their names are
 * non-null, and an empty amount or comment shows the placeholder "请输入". Each row's click handler
 * is a ShowPickerAction that pairs one setter with an index from 1 to 5. Each handler is created
 * and stored with composer.q0 only when composer.R() returns RememberSentinel.empty. Every
 * composer.f0 call has a matching composer.q(false) at the same level, including around the
 * optional rows.
 */
package app.ui2

import androidx.compose.runtime.a_2
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.TimberTaskRepose
import form.FormRow
import layout.ColumnContentScope
import runtime.ComposerApi
import runtime.RememberSentinel
import runtime.StateHolder
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

class BillFormCard(
    @JvmField val typeNames: List<String>,
    @JvmField val billState: StateHolder,
    @JvmField val typeSetter: StateHolder,
    @JvmField val accountState: StateHolder,
    @JvmField val accountSetter: StateHolder,
    @JvmField val labelState: StateHolder,
    @JvmField val labelSetter: StateHolder,
    @JvmField val amountSetter: StateHolder,
    @JvmField val commentSetter: StateHolder
) : Function3<ColumnContentScope, ComposerApi, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnContentScope, recomposer: ComposerApi, status: Int) {
        // 0x11 is 17. A status of 16 or 18 gives 16 and lets the composer check decide on
        // skipping, while a status of 17 gives 17 and always runs the body.
        if (status and 0x11 == 16 && (recomposer as a_2).F()) {
            (recomposer as a_2).Z()
            return
        }
        // billType is 1-based: billType 1 reads typeNames[0], and 0 or any value above
        // typeNames.size throws IndexOutOfBoundsException.
        val typeName = typeNames[(billState.getValue() as TimberTaskRepose).billType - 1]
        val composer = recomposer as a_2
        composer.f0(699700995)
        var typeClick = composer.R()
        val empty = RememberSentinel.empty
        // The action is built only when nothing is stored yet, so later passes reuse the stored
        // instance with the setter it captured first.
        if (typeClick === empty) {
            typeClick = ShowPickerAction(typeSetter, 1)
            composer.q0(typeClick)
        }
        composer.q(false)

        FormRow.row(
            "类型",
            null,
            typeName,
            false,
            typeClick as Function0<Unit>,
            composer,
            0x6006,
            10
        )

        val book = accountState.getValue() as Book?
        val accountBookName = book?.accountBookName
        // This outer group wraps the condition, so it is opened and closed even when the account
        // row is left out.
        composer.f0(699704698)

        // A null book and a book whose accountBookName is null both skip the row and its stored
        // action.
        if (accountBookName != null) {
            composer.f0(-779281462)
            var accountClick = composer.R()
            if (accountClick === empty) {
                accountClick = ShowPickerAction(accountSetter, 2)
                composer.q0(accountClick)
            }
            composer.q(false)
            FormRow.row("账本", null, accountBookName, false, accountClick as Function0<Unit>, composer, 0x6006, 10)
        }

        composer.q(false)
        val label = labelState.getValue() as BookLabel?
        val labelName = label?.userIconName
        composer.f0(699711035)

        if (labelName != null) {
            composer.f0(-779275125)
            var labelClick = composer.R()
            if (labelClick === empty) {
                labelClick = ShowPickerAction(labelSetter, 3)
                composer.q0(labelClick)
            }
            composer.q(false)
            FormRow.row("分类", null, labelName, false, labelClick as Function0<Unit>, composer, 0x6006, 10)
        }

        composer.q(false)
        val amount = (billState.getValue() as TimberTaskRepose).amount
        // An amount of "" shows "请输入", while "12.5" is shown unchanged; the comment row follows
        // the same rule.
        val amountText = if (amount.length == 0) "请输入" else amount
        composer.f0(699721601)
        var amountClick = composer.R()
        if (amountClick === empty) {
            amountClick = ShowPickerAction(amountSetter, 4)
            composer.q0(amountClick)
        }
        composer.q(false)

        // The amount and comment rows pass 0x6c06 and 2 where the other rows pass 0x6006 and 10.
        FormRow.row(
            "金额",
            null,
            amountText,
            false,
            amountClick as Function0<Unit>,
            composer,
            0x6c06,
            2
        )

        val comment = (billState.getValue() as TimberTaskRepose).comment
        val commentText = if (comment.length == 0) "请输入" else comment
        composer.f0(699729410)
        var commentClick = composer.R()
        if (commentClick === empty) {
            commentClick = ShowPickerAction(commentSetter, 5)
            composer.q0(commentClick)
        }
        composer.q(false)

        FormRow.row(
            "备注",
            null,
            commentText,
            false,
            commentClick as Function0<Unit>,
            composer,
            0x6c06,
            2
        )

        return
    }
}
