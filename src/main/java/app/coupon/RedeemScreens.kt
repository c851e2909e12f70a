/*
 * Renders the membership purchase and redeem screen. RedeemScreen collects MemberViewModel's
 * uiState and, depending on its flags, layers a loading overlay, a redeem-code dialog, a price
 * agreement dialog and a payment-method bottom sheet over the themed member content. The agreement
 * dialog's confirm and the sheet's selection both go through one startPayment callback, which
 * calls onPayConfirm with a pay method. The screen refreshes member info on each resume and clears
 * each toast message after showing it. ClickableLabelCard is a tappable card whose badge shows the
 * label's first character.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui3.LoadingOverlay
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.MemberSku
import kotlinx.coroutines.flow.update

/**
 * Opens fully expanded because partial expansion is skipped. The cartoon theme uses a fixed cream
 * container, and other themes use cardBg. The content comes from PaymentMethodSheet, which
 * receives onSelect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPickerSheet(onDismiss: () -> Unit, onSelect: (String) -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val buildThemeColors = buildThemeColors()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = if (buildThemeColors.isCartoon) Color(0xFFFFF8E8) else buildThemeColors.cardBg
    ) {
        with(PaymentMethodSheet(buildThemeColors, onSelect)) { invoke() }
    }
}

@Composable
fun RedeemScreen(
    navController: NavController,
    viewModel: MemberViewModel = viewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val colors = buildThemeColors()
    val scrollState = rememberScrollState()
    val unlocked = viewModel._uiState.value.promo.unlocked
    // A memberType of 2 counts as forever membership, and access is granted if either that holds
    // or the promotion is unlocked.
    val isForeverMember = uiState.memberInfo.memberType == 2
    val hasAccess = isForeverMember || unlocked
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so a new owner gets a fresh observer. Removing the observer on
    // dispose keeps it from outliving this composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.refreshMemberInfo()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Shows a pending toast message once, then clears it from the state
    LaunchedEffect(uiState.toastMessage) {
        uiState.toastMessage?.let { msg ->
            showMessage(context, msg)
            // Resetting to null changes the effect key, so a later toast with the same text still
            // triggers a new run.
            viewModel._uiState.update { it.copy(toastMessage = null) }
        }
    }

    // Remembered against its three inputs, so recompositions reuse one lambda until one of them
    // changes.
    val startPayment: (String) -> Unit = remember(viewModel, navController, context) {
        { payMethod -> viewModel.onPayConfirm(context, payMethod, navController) }
    }

    if (uiState.isLoading) {
        LoadingOverlay(message = "正在创建订单...")
    }

    // Confirm stays disabled while redeemSubmitCooldown is set, independently of isRedeeming.
    if (uiState.showRedeemDialog) {
        RedeemCodeDialogs.RedeemCodeDialog(
            code = uiState.redeemCode,
            showError = uiState.redeemInputError,
            isSubmitting = uiState.isRedeeming,
            isConfirmEnabled = !uiState.redeemSubmitCooldown,
            onCodeChange = viewModel::updateRedeemCode,
            onDismiss = { viewModel.setShowRedeemDialog(false) },
            onConfirm = viewModel::redeemMemberCode
        )
    }

    if (uiState.showPaySheet) {
        // An unlocked promotion buys the promo SKU (orderCreate refuses it while locked). Otherwise
        // the regular forever SKU is offered.
        val skuForPurchase: MemberSku? = if (viewModel._uiState.value.promo.unlocked) {
            viewModel.getForeverPromoSku()
        } else {
            viewModel.getForeverSku()
        }


        // Formats the chosen SKU's price when both exist. If the SKU or its price is null, it
        // falls back to getForeverPrice().
        val price = skuForPurchase?.price?.let { raw ->
            MemberViewModel.PriceFormatter.formatPrice(raw)
        } ?: viewModel.getForeverPrice()

        // Confirm pays with the view model's currently selected method. Dismiss only clears
        // showPaySheet in the state flow.
        agreementDialog(
            displayPrice = price,
            item = uiState.memberPurchaseRules,
            onDismiss = { viewModel._uiState.update { it.copy(showPaySheet = false) } },
            onConfirm = { startPayment(viewModel.selectedPayMethod) }
        )
    }

    // Selecting a method in the sheet starts payment with it right away. Dismissing calls
    // clearAgreement.
    if (uiState.showPurchaseAgreement) {
        showPickerSheet(
            onDismiss = { viewModel.clearAgreement() },
            onSelect = { startPayment(it) }
        )
    }

    // The content receives both the combined hasAccess and the raw unlocked flag.
    Box(modifier = Modifier.fillMaxSize()) {
        showThemedContainer(modifier = Modifier.fillMaxSize()) {
            MemberScreenContent(
                isForeverMember,
                viewModel,
                hasAccess,
                navController,
                scrollState,
                colors,
                uiState,
                unlocked
            )
        }
    }
}

/**
 * Text must be non-empty because first() throws on an empty string.
 */
@Composable
fun ClickableLabelCard(
    text: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val colors = buildThemeColors()
    val shape = RoundedCornerShape(16.dp)
    // Cartoon themes use a white background and other themes use pageBg. The border always uses
    // benefitsBg.
    val bg = if (colors.isCartoon) Color.White else colors.pageBg
    Column(
        modifier = modifier
            .clip(shape)
            .background(bg)
            .border(1.dp, colors.benefitsBg, shape)

            .clickable(onClick = onClick)
            .padding(vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Badge showing the first character of the label
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(color.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text.first().toString(),
                color = color,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = text,
            color = colors.secondaryText,
            fontSize = 15.sp
        )
    }
}
