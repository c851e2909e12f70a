/*
 * Picks the body of the membership panel from the shared UI state. While loading it shows a
 * fixed-height spinner. Otherwise it shows a scrolling column holding either the signed-in view or
 * the sign-in prompt. Every field is read from state.value, so a change to that state swaps the
 * body on recomposition.
 */
package app.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PanelContent(
    state: MutableState<SignInViewModel.UiState>,
    onAction: () -> Unit,
    viewModel: SignInViewModel
) {
    // Loading takes precedence over every other flag. The early return skips the column entirely,
    // so todaySigned is not read while isLoading is true.
    if (state.value.isLoading) {
        // A fixed 280 dp height keeps the card at a steady size instead of shrinking to fit the
        // spinner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(280.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = CheckInComposables.colorWhite
            )
        }
        return
    }

    // The padding comes after verticalScroll, so it sits inside the scrollable content and scrolls
    // along with it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp,top = 20.dp, end = 16.dp, bottom = 20.dp)
    ) {
        // The exchange callback reaches only the signed-in branch. The prompt branch receives the
        // view model's clearSignInFlag instead.
        if (state.value.todaySigned) {
            SignedInContent(
                state.value.continuousDays,
                state.value.isForeverMember,
                state.value.isFetchingCoupon,
                onAction)
        } else {
            SignInPromptContent(
                state.value.isForeverMember,
                state.value.isSigningIn,
                viewModel::clearSignInFlag
            )

        }
    }
}
