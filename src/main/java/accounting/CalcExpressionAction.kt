/*
 * Evaluates a sum or difference held in the expression state and writes the BigDecimal result back
 * into it. Only an expression that is already a plain number is saved. All other constructor
 * arguments are only forwarded to saveTransaction.
 */
package accounting

import android.content.Context
import app.capture.Preferences
import app.compose.runtime.s0_2
import app.compose.runtime.u0_2
import java.math.BigDecimal

class CalcExpressionAction(
    private val dictionary: Preferences.StringPreference,
    private val preference: Preferences.StringPreference,
    private val context: Context,
    private val message: s0_2,
    private val expression: u0_2<String>,
    private val i2: u0_2<Int?>,
    private val i3: u0_2<Int?>,
    private val calc: u0_2<Boolean>,
    private val kind: u0_2<String>,
    private val amount: u0_2<String>,
    private val description: u0_2<String>,
    private val id: u0_2<String?>
) : () -> Unit {
    override fun invoke() {
        // An empty expression neither calculates nor saves.
        if (expression.value.isNotEmpty()) {
            // '+' is tested before '-', so a negative operand still works: "-3+5" splits into "-3"
            // and "5" and becomes "2".
            if (expression.value.contains("+")) {
                // A missing or non-numeric operand, such as "5+" or "5-3+2", leaves the
                // expression unchanged.
                if (expression.value.split("+").all { it.toBigDecimalOrNull() != null }) {
                    // 将 expression 拆分为两个部分分别赋值给 a 和 b
                    val (a, b) = expression.value.split("+")

                    // 计算两个数相加的结果
                    val bigDecimalA = BigDecimal(a)
                    val bigDecimalB = BigDecimal(b)
                    // The first two parts seed the sum and drop(2) folds in the rest: "1+2+3"
                    // gives 1 + 2 = 3, then adds 3 for 6.
                    val result = expression.value.split("+").drop(2).fold(bigDecimalA.add(bigDecimalB)) { acc, s -> acc.add(BigDecimal(s)) }

                    // 将结果转换为字符串并赋值
                    expression.value = result.toString()
                }
            } else if (expression.value.contains("-") && expression.value.toBigDecimalOrNull() == null) {
                // Only the first two pieces are checked, so "8-3" is stored as "5".
                if (expression.value.split("-")[0].toBigDecimalOrNull() != null && expression.value.split("-")[1].toBigDecimalOrNull() != null) {
                    val (a, b) = expression.value.split("-")
                    val bigDecimalA = BigDecimal(a)
                    val bigDecimalB = BigDecimal(b)
                    val result = bigDecimalA.subtract(bigDecimalB)
                    // BigDecimal keeps the operands' scale, so "2.50-1" becomes "1.50".
                    expression.value = result.toString()
                }
            } else {
                // Only a plain number, a negative one included, is saved. After a calculation the
                // result is written back, and a further invoke saves it.
                saveTransaction(
                    dictionary,
                    preference,
                    context,
                    message,
                    i2,
                    i3,
                    expression,
                    calc,
                    kind,
                    amount,
                    description,
                    id,
                )
            }
        }
    }
}
