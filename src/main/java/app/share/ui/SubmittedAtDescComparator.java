/*
 * Compares submissions by submittedAt through Kotlin's compareValues with the arguments swapped.
 */
package app.share.ui;

import com.valnoto.monkeyai.data.remote.ShareMediaSubmission;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders submissions by submittedAt, latest first.
public final class SubmittedAtDescComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // For a at 5 and b at 9 this evaluates compareValues(9, 5) > 0, so b sorts first; a null
        // time, counted smallest, sorts last.
        return ComparisonsKt.compareValues(((ShareMediaSubmission) second).getSubmittedAt(),
                ((ShareMediaSubmission) first).getSubmittedAt());
    }
}
