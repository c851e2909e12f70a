package com.valnoto.monkeyai

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.google.gson.Gson
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.local.alipayToFieldMap
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataRepository
import com.valnoto.monkeyai.data.local.database.toMetadataEntity
import com.valnoto.monkeyai.data.local.wechatToFieldMap
import com.valnoto.monkeyai.data.remote.EltaRioData
import com.valnoto.monkeyai.data.remote.EltaRioDataList
import com.valnoto.monkeyai.data.remote.EltaRioMonth
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.model.EltaRioPrefs
import com.valnoto.monkeyai.model.EltaRioState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The accessibility service of auto-bookkeeping. It reads the windows of the payment apps (WeChat, Alipay):
 * a bill detail page (a signed amount and the labelled fields of the platform's field map, among them the
 * transaction number) is a captured payment: it is logged in the Room store (EltaRioMetadataRepository) and
 * uploaded (POST bill/collect/createEltaRio), once per transaction number; the log keeps whether the upload
 * succeeded. A payment page that shows an amount but no transaction number opens the quick-record popup
 * (KeepBillDialogActivity). While a history upload started from the hub is running (EltaRioPrefs.autoInit),
 * the first uploaded payment ends it with a confirm dialog (AutoDialogActivity) that leads back to the app.
 */
class AutoBillingService : AccessibilityService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event == null) return
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED &&
            event.eventType != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
        ) return
        val platform = platformOf(event.packageName?.toString()) ?: return
        val root = event.source ?: rootInActiveWindow ?: return
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        val payment = readPayment(platform, texts) ?: return
        val activityName = event.className?.toString() ?: ""
        if (payment.transactionNo.isEmpty()) {
            // an amount without the detail page's number: let the user record it
            KeepBillDialogActivity.start(this, if (payment.amount < 0) 0 else 1, Math.abs(payment.amount).toString(), payment.comment, platform.channel)
            return
        }
        scope.launch { record(platform, payment, texts, activityName, event.packageName.toString(), event.windowId) }
    }

    private suspend fun record(platform: PlatformType, payment: Payment, texts: List<String>, activityName: String, packageName: String, windowId: Int) {
        val repository = EltaRioMetadataRepository.getInstance(this)
        if (repository.exists(payment.transactionNo)) return
        val yearMonth = EltaRioPrefs.yearMonth
        val data = EltaRioData(
            amount = payment.amount,
            comment = payment.comment,
            billTime = payment.billTime,
            channel = platform.channel,
            transactionNo = payment.transactionNo,
            detailJson = Gson().toJson(payment.fields),
            detailJsonStr = payment.fields.toString(),
            merchantName = payment.fields["merchantName"] ?: "",
        )
        val state = if (EltaRioPrefs.autoInit) EltaRioState.STEP_ING else EltaRioState.STEP_OK
        var error = ""
        try {
            val response = RetrofitManger.billApi.postEltaRio(EltaRioDataList(EltaRioMonth(yearMonth, platform.channel, false), listOf(data)))
            val body = response.body()
            if (!response.isSuccessful || body == null || body.code != 0) error = body?.message ?: response.message()
        } catch (e: Exception) {
            Timber.e(e, "postEltaRio")
            error = e.message ?: e.toString()
        }
        repository.saveMetadata(
            data.toMetadataEntity(
                rawRecognitionData = texts.joinToString("|"),
                detailString = texts.joinToString("\n"),
                activityName = activityName,
                packageName = packageName,
                windowId = windowId,
                autoState = state.name,
                yearMonth = yearMonth,
                isSuccess = error.isEmpty(),
                errorMsg = error,
            )
        )
        if (error.isEmpty() && EltaRioPrefs.autoInit) {
            EltaRioPrefs.autoInit = false
            withContext(Dispatchers.Main) {
                AutoDialogActivity.start(
                    this@AutoBillingService,
                    "上传历史账单",
                    "平台：${platform.displayName}\n时间：$yearMonth\n已上传账单，返回猴哥记账查看",
                ) {}
            }
        }
    }

    override fun onInterrupt() {}

    override fun onDestroy() {
        if (instance === this) instance = null
        scope.cancel()
        super.onDestroy()
    }

    /** What a payment page shows: the signed amount (negative = paid), its time, comment and labelled fields. */
    data class Payment(
        val amount: Float,
        val billTime: String,
        val comment: String,
        val transactionNo: String,
        val fields: Map<String, String>,
    )

    companion object {
        var instance: AutoBillingService? = null

        private val packages = mapOf("com.tencent.mm" to PlatformType.WECHAT, "com.eg.android.AlipayGphone" to PlatformType.ALIPAY)
        private val amountPattern = Regex("^([-+－])\\s*[¥￥]?\\s*(\\d+(?:\\.\\d{1,2})?)$")
        private val plainAmountPattern = Regex("^[¥￥]\\s*(\\d+(?:\\.\\d{1,2})?)$")

        fun platformOf(packageName: String?): PlatformType? = packages[packageName]

        /** The texts of the window in reading order (depth first), blank ones left out. */
        fun collectTexts(node: AccessibilityNodeInfo, out: MutableList<String>) {
            val text = node.text?.toString()?.trim() ?: node.contentDescription?.toString()?.trim()
            if (!text.isNullOrEmpty()) out.add(text)
            for (i in 0 until node.childCount) {
                node.getChild(i)?.let { collectTexts(it, out) }
            }
        }

        /**
         * Reads a payment from the window's texts: the amount is the first text with a sign ("-12.50" paid,
         * "+12.50" received) or, on a payment-result page, the first "¥12.50" (paid); each label of the
         * platform's field map takes the text after it. No amount: not a payment page.
         */
        fun readPayment(platform: PlatformType, texts: List<String>): Payment? {
            val fieldMap = when (platform) {
                PlatformType.WECHAT -> wechatToFieldMap
                PlatformType.ALIPAY -> alipayToFieldMap
                else -> return null
            }
            var amount: Float? = null
            var amountIndex = -1
            for ((i, t) in texts.withIndex()) {
                val signed = amountPattern.find(t)
                if (signed != null) {
                    val value = signed.groupValues[2].toFloat()
                    amount = if (signed.groupValues[1] == "+") value else -value
                    amountIndex = i
                    break
                }
            }
            if (amount == null) {
                for ((i, t) in texts.withIndex()) {
                    val plain = plainAmountPattern.find(t) ?: continue
                    amount = -plain.groupValues[1].toFloat()
                    amountIndex = i
                    break
                }
            }
            if (amount == null || amount == 0f) return null
            val fields = LinkedHashMap<String, String>()
            for (i in 0 until texts.size - 1) {
                val key = fieldMap[texts[i]] ?: continue
                if (!fields.containsKey(key)) fields[key] = texts[i + 1]
            }
            val time = fields["paymentTime"] ?: fields["transferTime"] ?: fields["receiptTime"] ?: fields["chargeTime"] ?: ""
            // the text above the amount names the payee on both apps' detail pages
            val payee = if (amountIndex > 0) texts[amountIndex - 1] else ""
            val comment = fields["productName"] ?: fields["merchantName"] ?: fields["transferNote"] ?: fields["paymentNote"] ?: payee
            return Payment(amount, time, comment, fields["transactionId"] ?: fields["transferId"] ?: "", fields)
        }
    }
}
