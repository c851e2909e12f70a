/*
 * Maps one integer key id to a small action on a shared state holder, and each branch assumes the
 * type that id expects there: a Boolean for 4, a function for 5 to 7 and a String for the keypad
 * ids. A value of another type makes the cast throw. The keypad keeps a two-operand expression
 * such as "12.5+3" in the string. An operator key first evaluates any complete pending operation
 * with BigDecimal, so the string never holds two operators after a number. Ids 5 to 7 return a new
 * object, every other id returns Unit, and unknown ids set the value to false.
 */
package app.chat.ui

import accounting.appendDigit
import app.compose.runtime.MutableState2
import callback.CallbackWrapper
import handler.HandlerWrapper
import provider.ProvidedValue
import java.math.BigDecimal

/**
 * Runs one of several UI actions on [state], chosen by [keyId]: flag changes,
 * wrapper creation and the calculator keypad (digits, "+", "-", ".", backspace).
 */
class CalculatorKeyAction(
    private val state: MutableState2,
    private val keyId: Int
) : () -> Any? {
  override fun invoke(): Any? {
    when (keyId) {
      0 ->
          state.value = true
      1 ->
          state.value = false
      2 ->
          state.value = null
      3 ->
          state.value = null
      // Flips the stored Boolean.
      4 ->
          state.value = !(state.value as Boolean)
      5 -> {
        @Suppress("UNCHECKED_CAST")
        val onChange = state.value as (Any?) -> Any?
        return CallbackWrapper(onChange)
      }
      6 -> {
        @Suppress("UNCHECKED_CAST")
        val onChange = state.value as (Any?) -> Any?
        return HandlerWrapper(onChange)
      }
      7 -> {
        // The factory runs again on every invocation, and its result must be a ProvidedValue or
        // the cast throws.
        @Suppress("UNCHECKED_CAST")
        val factory = state.value as () -> Any?
        return factory() as ProvidedValue
      }
      8 ->
          state.value = false
      9 ->
          state.value = false
      10 ->
          state.value = false
      11 ->
          appendDigit(state, "4")
      12 ->
          appendDigit(state, "5")
      13 ->
          appendDigit(state, "6")
      // A pending operation with a non-empty left operand is evaluated first: "3+4" gives "7+",
      // "5-2" gives "3+", and "5-" becomes "5+". A leading minus is the left operand's sign, so
      // "-5" gives "-5+" and "-3-4" gives "-7+".
      14 -> {
        val value = state.value as String
        // Requiring a non-empty part before "+" means the left operand exists, as in "3+4" split
        // into ["3", "4"].
        if (value.contains("+") && value.split("+")[0].length > 0) {
          val parts = value.split("+")
          // With an empty right operand, as in "3+", nothing changes, so the operator is not
          // doubled.
          if (parts[1].length > 0) {
            state.value = BigDecimal(parts[0]).add(BigDecimal(parts[1])).toString() + "+"
          }
        } else if (value.lastIndexOf("-") > 0) {
          // The lookbehind skips a minus at index 0, so "-3-4" splits into ["-3", "4"], not ["",
          // "3", "4"].
          val parts = value.split(Regex("(?<!^)-"))
          state.value = if (parts[1].length > 0) {
            BigDecimal(parts[0]).subtract(BigDecimal(parts[1])).toString() + "+"
          } else {
            parts[0] + "+"
          }
        } else {
          state.value = value + "+"
        }
      }
      15 ->
          appendDigit(state, "7")
      16 ->
          appendDigit(state, "8")
      17 ->
          appendDigit(state, "9")
      18 -> {
        val value = state.value as String
        // A minus after the first character is a pending subtraction: "5-2" gives "3-", while "5-"
        // stays unchanged.
        if (value.lastIndexOf("-") > 0) {
          val parts = value.split(Regex("(?<!^)-"))
          if (parts[1].length > 0) {
            val result = BigDecimal(parts[0]).subtract(BigDecimal(parts[1])).toString()
            state.value = result + "-"
          }
        } else if (value.contains("+") && value.split("+")[0].length > 0) {
          val parts = value.split("+")
          val target = if (parts[1].length > 0) {
            BigDecimal(parts[0]).add(BigDecimal(parts[1])).toString() + "-"
          } else {
            // A pending "+" with no right operand is swapped, so "5+" becomes "5-".
            value.replace("+", "-")
          }
          state.value = target
        } else {
          // With no pending operation the minus is appended: "12" gives "12-" and "" gives "-".
          state.value = value + "-"
        }
      }
      19 -> {
        val value = state.value as String
        // A dot is added to an entry without one ending in a digit, or to a non-empty right operand
        // without one: "12" gives "12.", "1.5+2" gives "1.5+2.", while "1.5", "1.5+" and "5+" stay
        // unchanged.
        if (value.length > 0 && !value.contains(".") && value.last().isDigit()) {
          state.value = value + "."
        } else if (value.contains("+")) {
          val parts = value.split("+")
          if (parts[1].length > 0 && !parts[1].contains(".")) {
            state.value = value + "."
          }
        } else if (value.contains("-")) {
          val parts = value.split("-")
          // Only the part after the last minus is checked: "1.5-2" gives "1.5-2.", while "5-2.3"
          // stays unchanged.
          if (parts.last().length > 0 && !parts.last().contains(".")) {
            state.value = value + "."
          }
        }
      }
      20 ->
          appendDigit(state, "0")
      21 ->
          state.value = true
      22 ->
          state.value = true
      23 ->
          state.value = true
      24 ->
          state.value = false
      25 ->
          appendDigit(state, "1")
      26 ->
          appendDigit(state, "2")
      27 ->
          appendDigit(state, "3")
      28 -> {
        val value = state.value as String
        // Backspace removes the last character, as in "12+" giving "12", and a string of one
        // character or none becomes empty.
        state.value = if (value.length <= 1) {
          ""
        } else {
          value.dropLast(1)
        }
      }
      else ->
          state.value = false
    }
    // Every branch that does not return earlier yields Unit.
    return Unit
  }
}
