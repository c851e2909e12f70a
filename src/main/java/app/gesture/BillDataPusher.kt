package app.gesture

import app.script.ScriptOverlayController
import app.ui3.getString2
import com.belbetec.automation.sdk.api.ScriptDataHandler
import com.google.gson.JsonParser
import com.valnoto.monkeyai.data.remote.ScriptApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Takes the bills a running script collected (orders read from JD, Taobao, PDD, Meituan ...) and
 * reports them to the script host (POST api/v1/third-party/bills), which books them; the floating
 * window counts them.
 */
object BillDataPusher : ScriptDataHandler {
    private val api: ScriptApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("monkeyai.host")?.let { "$it/" } ?: "https://scripts.example/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ScriptApi::class.java)
    }

    /** Called on the SDK's worker thread. */
    override fun pushBillData(data: String): Boolean {
        val json = JsonParser.parseString(data).asJsonObject
        val count = json.getAsJsonArray("bills")?.size() ?: 0
        if (count == 0) {
            Timber.i("pushBillData: 没有采集到账单")
            return true
        }
        return runBlocking(Dispatchers.IO) {
            try {
                val response = api.postThirdPartyBills(json, "Bearer ${getString2("script_token")}")
                val ok = response.isSuccessful && response.body()?.code == 0
                if (ok) ScriptOverlayController.collectedCount.value += count
                Timber.i("pushBillData: $count 条, 成功=$ok")
                ok
            } catch (e: Exception) {
                Timber.e(e, "pushBillData 失败")
                false
            }
        }
    }
}
