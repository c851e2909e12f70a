package app.alvera

/** The PK page's session: the token its current page was opened with ("" until the first load). */
class SessionState {
    var token: String = ""
}
