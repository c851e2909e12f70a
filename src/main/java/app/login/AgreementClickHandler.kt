/*
 * Takes the first item that text.b gives for the tapped offset and, when its d tag equals one of
 * two agreement constants, navigates to the matching userAgreement route.
 */
package app.login

import app.converter.c_2
import j3.NavController
import j3.NavHelper

class AgreementClickHandler(
    private val text: c_2,
    private val navController: NavController
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        // The same offset is passed as both arguments; an empty result or an unmatched tag does
        // nothing.
        val item = text.b(offset, offset).firstOrNull()
        if (item != null) {
            val type = item.d
            val areEqual = type == "PRIVACY_POLICY"
            if (areEqual) {
                NavHelper.navigate(navController, "userAgreement/隐私政策")
            } else if (type == "USER_AGREEMENT") {
                NavHelper.navigate(navController, "userAgreement/用户协议")
            }
        }
    }
}
