package app.ui3

import app.capture.Preferences

/**
 * Whether the user accepted the privacy policy in the first-run dialog (stored as "agreePolicy").
 * Device identifiers, Bugly and the per-user OCR signature wait for it.
 */
object PrivacyConsent {
    val consented by Preferences.BooleanPreference("agreePolicy", false)
}
