// Stand-in for the OAID (Open Anonymous Device Identifier) provider SDK, which no registry serves.
// It answers as a device without an OAID service does: no identifier.
package app.oaid

import android.content.Context

object OaidProvider {
    fun getOaid(context: Context): String? = null
}
