package app.sdk

import android.content.Context
import com.belbetec.automation.sdk.api.AutomationApi

/** Starts the automation SDK once the permissions it needs came back granted. */
object SdkInitializer {
    fun initialize(context: Context) {
        AutomationApi.init(context.applicationContext)
    }
}
