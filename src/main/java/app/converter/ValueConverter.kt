/*
 * Implements one function object that dispatches on an integer kind fixed at construction, so a
 * single class serves many unrelated conversions. Most kinds rebuild saved text styling from
 * positional lists, passing each nested entry through a saver from Savers or PlatformSavers and
 * treating false or null as absent. Other kinds format values, do arithmetic on regex matches,
 * unwrap contexts, change navigation options or walk destinations. The input must already have the
 * type that the chosen kind casts to, or a ClassCastException is thrown. Any kind without its own
 * branch returns the route of a navigation destination.
 */
package app.converter

import android.content.Context
import android.content.ContextWrapper
import com.valnoto.monkeyai.data.remote.formatMonthLabel
import com.valnoto.monkeyai.data.remote.platformName
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import com.belbetec.automation.sdk.model.LocateResult
import kotlin.text.MatchResult
import graphics.DropShadow

/**
 * Converts a single value, [kind] choosing the conversion.
 * In saved lists, `false` or `null` marks an entry that has no value.
 */
class ValueConverter(val kind: Int) : (Any?) -> Any? {

    /**
     * Always selects kind 15, which formats a font axis setting.
     */
    constructor(density: unit.DisplayDensity) : this(15)

    @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun invoke(p1: Any?): Any? =
        when (kind) {

            // Each entry goes through the locale saver, but the trailing !! throws
            // NullPointerException on an absent entry, so in practice every entry must be present;
            // for example a list holding a saved locale and then false fails on the second entry.
            0 -> (p1 as List<Any?>).map {
    ((if (it == false || it == null) null else Savers.localeSaver.restore(it)) as intl.TextLocale?)!!
}.let { intl.TextLocaleList(it) }

            1 -> (p1 as List<Any?>).map {
    ((if (it == false || it == null) null else Savers.annotationRangesSaver.restore(it)) as StyledText.Range?)!!
}.let { it }

            2 -> ((p1 as String)).let { intl.TextLocale(it) }

            // The list needs at least three entries, in the order alignment, trim, mode; a shorter
            // list throws IndexOutOfBoundsException before any cast happens.
            3 -> (p1 as List<Any?>).let {
    val p0 = it[0]
    val p1 = it[1]
    val p2 = it[2]
    style.LineHeightOptions(
        (p0 as style.LineHeightAlignment).value,
        (p1 as style.LineHeightTrim).value,
        (p2 as style.LineHeightMode).value,
        null
    )
}

            // Produces the axis name in single quotes, then a space, then the value.
            15 -> (p1 as font.AxisSetting).let { "'" + it.axisName() + "' " + it.value() }

            4 -> (p1 as List<Any?>).let {
    val p0 = it[0]
    val p1 = it[1]
    val p2 = it[2]
    val p3 = it[3]
    val p4 = it[4]
    // Slot 0 holds the annotation kind, slot 1 the saved payload, slots 2 and 3 the start and end
    // offsets, and slot 4 the tag string.
    val type = p0 as AnnotationKind
    val start = p2 as Int
    val end = p3 as Int
    val tag = p4 as String
    // The saved item is restored according to the ordinal of its annotation kind
    StyledText.Range(
        when (type.ordinal) {
            0 -> ((if (p1 == false || p1 == null) null else Savers.paragraphStyleSaver.restore(p1)) as ParagraphAttributes?)!!
            1 -> ((if (p1 == false || p1 == null) null else Savers.spanStyleSaver.restore(p1)) as SpanAttributes?)!!
            2 -> ((if (p1 == false || p1 == null) null else Savers.verbatimTtsSaver.restore(p1)) as TtsAnnotation?)!!
            3 -> ((if (p1 == false || p1 == null) null else Savers.urlAnnotationSaver.restore(p1)) as UrlTag?)!!
            4 -> ((if (p1 == false || p1 == null) null else Savers.linkUrlSaver.restore(p1)) as Link.Address?)!!
            5 -> ((if (p1 == false || p1 == null) null else Savers.linkClickableSaver.restore(p1)) as Link.Action?)!!
            // Ordinal 6 needs no saver, because its payload is stored as a plain string.
            6 -> TextTag((p1 as String?)!!)
            else -> throw NoWhenBranchMatchedException()
        },
        start,
        end,
        tag
    )
}

            5 -> ((p1 as String)).let { TtsAnnotation(it) }

            6 -> ((p1 as String)).let { UrlTag(it) }

            // The link styles have no !!, so false or null in slot 1 yields an action without
            // styles instead of throwing.
            7 -> (p1 as List<Any?>).let {
    val p0 = it[0]
    val p1 = it[1]
    Link.Action(
        (p0 as String),
        ((if (p1 == false || p1 == null) null else Savers.textLinkStylesSaver.restore(p1)) as LinkStyles?),
        null
    )
}

            // Of the nine slots, the text size in slot 2 and the line breaking in slot 6 are
            // required through !!, while indent, platform style, line height and motion may be
            // absent.
            8 -> (p1 as List<Any?>).let {
    val p0 = it[0]
    val p1 = it[1]
    val p2 = it[2]
    val p3 = it[3]
    val p4 = it[4]
    val p5 = it[5]
    val p6 = it[6]
    val p7 = it[7]
    val p8 = it[8]
    ParagraphAttributes(
        (p0 as style.TextAlignment).value,
        (p1 as style.WritingDirection).value,
        (p2?.let { Savers.textUnitSaver.restore(it) } as unit.TextSize?)!!.packed,
        ((if (p3 == false || p3 == null) null else Savers.textIndentSaver.restore(p3)) as style.Indent?),
        ((if (p4 == false || p4 == null) null else PlatformSavers.platformParagraphStyleSaver.restore(p4)) as PlatformParagraphAttributes?),
        ((if (p5 == false || p5 == null) null else Savers.lineHeightStyleSaver.restore(p5)) as style.LineHeightOptions?),
        ((if (p6 == false || p6 == null) null else PlatformSavers.lineBreakSaver.restore(p6)) as style.LineBreaking?)!!.value,
        (p7 as style.Hyphenation).value,
        ((if (p8 == false || p8 == null) null else PlatformSavers.textMotionSaver.restore(p8)) as style.MotionStyle?),
        null
    )
}

            // Slot 5 is never read and its constructor position gets null. The colors in slots 0
            // and 11 and the sizes in slots 1 and 7 are required through !!, so a null there
            // throws.
            9 -> (p1 as List<Any?>).let {
    val p0 = it[0]
    val p1 = it[1]
    val p2 = it[2]
    val p3 = it[3]
    val p4 = it[4]
    val p6 = it[6]
    val p7 = it[7]
    val p8 = it[8]
    val p9 = it[9]
    val p10 = it[10]
    val p11 = it[11]
    val p12 = it[12]
    val p13 = it[13]
    SpanAttributes(
        (p0?.let { ColorRestorer.INSTANCE.invoke(it) } as graphics.PackedColor?)!!.packed,
        (p1?.let { Savers.textUnitSaver.restore(it) } as unit.TextSize?)!!.packed,
        ((if (p2 == false || p2 == null) null else Savers.fontWeightSaver.restore(p2)) as font.Weight?),
        (p3 as font.Slant?),
        (p4 as font.Synthesis?),
        null,
        (p6 as String?),
        (p7?.let { Savers.textUnitSaver.restore(it) } as unit.TextSize?)!!.packed,
        ((if (p8 == false || p8 == null) null else Savers.baselineShiftSaver.restore(p8)) as style.BaselineOffset?),
        ((if (p9 == false || p9 == null) null else Savers.geometricTransformSaver.restore(p9)) as style.GeometryTransform?),
        ((if (p10 == false || p10 == null) null else Savers.localeListSaver.restore(p10)) as intl.TextLocaleList?),
        (p11?.let { ColorRestorer.INSTANCE.invoke(it) } as graphics.PackedColor?)!!.packed,
        ((if (p12 == false || p12 == null) null else Savers.textDecorationSaver.restore(p12)) as style.Decoration?),
        ((if (p13 == false || p13 == null) null else Savers.shadowSaver.restore(p13)) as DropShadow?),
        null,
        null,
        49184,
        null
    )
}

            // The stored order is reversed relative to the constructor: slot 1 supplies the emoji
            // match and slot 0 supplies the boolean.
            10 -> (p1 as List<Any?>).let {
    val p0 = it[0]
    val p1 = it[1]
    PlatformParagraphAttributes(
        (p1 as EmojiMatch).value,
        (p0 as Boolean),
        null
    )
}

            11 -> ((p1 as Int)).let { style.LineBreaking(it) }

            12 -> (p1 as List<Any?>).let {
    val p0 = it[0]
    val p1 = it[1]
    style.MotionStyle(
        (p0 as style.MotionLinearity).value,
        (p1 as Boolean),
        null
    )
}

            13 -> formatMonthLabel(p1 as Int?)

            14 -> ((p1 as ShareMediaPlatform)).let { platformName(it) }

            16 -> (p1 as LocateResult).let {
    it.content
}

            17 -> (p1 as LocateResult).let {
    it.content
}

            // Hands the text of capture group 1 to calc.Evaluator and returns the result as a
            // string.
            18 -> (p1 as MatchResult).let {
    calc.Evaluator.evaluate(it.groupValues[1]).toString()
}

            19 -> (p1 as MatchResult).let {
    val left = it.groupValues[1].toDouble()
    val op = it.groupValues[2]
    val right = it.groupValues[3].toDouble()
    when (op) {
        "*" -> (left * right).toString()
        "/" -> (left / right).toString()
        else -> it.value
    }
}

            // Handles only + and -, so "2-5" gives "-3.0"; other operators return the whole match,
            // which leaves them for kind 19.
            20 -> (p1 as MatchResult).let {
    val left = it.groupValues[1].toDouble()
    val op = it.groupValues[2]
    val right = it.groupValues[3].toDouble()
    when (op) {
        "+" -> (left + right).toString()
        "-" -> (left - right).toString()
        else -> it.value
    }
}

            // Both the styled text and the selection are required; the trailing !! throws on false
            // or null in either slot.
            21 -> (p1 as List<Any?>).let {
    val p0 = it[0]
    val p1 = it[1]
    input.FieldValue(
        ((if (p0 == false || p0 == null) null else Savers.annotatedStringSaver.restore(p0)) as StyledText?)!!,
        ((if (p1 == false || p1 == null) null else Savers.textRangeSaver.restore(p1)) as SelectionRange?)!!.packed,
        null,
        4,
        null
    )
}

            // Unwraps exactly one layer: a ContextWrapper gives its base context, and any other
            // context gives null.
            22 -> ((p1 as Context)).let {
    if (it is ContextWrapper) it.getBaseContext() else null
}

            23 -> ((p1 as Context)).let {
    if (it is ContextWrapper) it.getBaseContext() else null
}

            // The block ends in assignments, so the result is Unit; the options object is changed
            // in place.
            24 -> ((p1 as navigation.AnimationOptions)).let {
    it.enterAnim = 0
    it.exitAnim = 0
}

            // Changes the options in place and returns Unit.
            25 -> ((p1 as navigation.PopUpToOptions)).let {
    it.inclusive = true }

            // Creates a new NavigationViewModel on each call.
            26 -> ((p1 as lifecycle.ViewModelExtras)).let { navigation.NavigationViewModel() }

            27 -> ((p1 as navigation.Destination)).let { it.parent }

            // Only a destination graph yields a result, namely the node that matches the start id
            // of its state; any other destination gives null.
            28 -> ((p1 as navigation.Destination)).let {
    (it as? navigation.DestinationGraph)?.let {
        it.state.let { state -> state.findNode(state.startId) } }
}

            else -> ((p1 as navigation.Destination)).let { it.info.route }!!
        }
}
