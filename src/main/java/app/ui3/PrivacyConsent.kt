package app.ui3

import com.valnoto.monkeyai.util.Prefs

/**
 * Whether the user accepted the privacy policy in the first-run dialog (stored as "agreePolicy").
 * Device identifiers, Bugly and the per-user OCR signature wait for it.
 */
object PrivacyConsent {
    val consented by Prefs.BooleanPreference("agreePolicy", false)
}
