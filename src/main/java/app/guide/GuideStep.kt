package app.guide

/** The first-run guide's steps in order, each with the route of the page it points at. */
enum class GuideStep(val page: String) {
    HOME_AUTO_BILL("home"),
    AUTO_BILL_TUTORIAL("eltaRioList"),
    HOME_BATCH_BILL("home"),
    BATCH_BILL_UPLOAD("eltaRioList"),
    VIDEO_BILL("videoBill"),
    EMAIL_IMPORT("emailImport"),
}
