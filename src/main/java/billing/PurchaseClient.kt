package billing

/** Starts a membership purchase; MemberBenefitsContent calls it from its "立即开通" button. */
fun interface PurchaseClient {
    fun purchase()
}
