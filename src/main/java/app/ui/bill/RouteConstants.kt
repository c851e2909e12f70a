package app.ui.bill

/** Routes the home bill tab opens, as the main graph registers them. */
object RouteConstants {
    const val ASSET_OVERVIEW = "myAssets"
    const val ASSET_AUTH_RECORD = "assetAuthorizationRecord"
    const val ASSET_TRANSFER_RECORD = "assetTransferRecord"
    const val ASSET_INVALID_RECORD = "assetInvalidationRecord"
    // The family pages of app/share/FamilyPages.kt register these two.
    const val FAMILY_DETAIL = "familyDetail"
    const val FAMILY_MEMBERS = "familyMembers"
    const val SEARCH = "createBook"
    /** Followed by the bill id. */
    const val BILL_DETAIL = "billDetail/"
    /** Followed by billType/year/month/bookId/bookName. */
    const val BILL_LIST = "allBill/"
}
