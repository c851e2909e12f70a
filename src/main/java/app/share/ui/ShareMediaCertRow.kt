/*
 * Holds one platform with an account that may be null.
 */
package app.share.ui

import com.valnoto.monkeyai.data.remote.ShareMediaAccount
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform

internal data class ShareMediaCertRow(
    val platform: ShareMediaPlatform,
    val account: ShareMediaAccount?,
)
