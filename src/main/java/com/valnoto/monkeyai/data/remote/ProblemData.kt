/*
 * Holds a problem's id, title and text; no field has a default, so all three are required.
 */
package com.valnoto.monkeyai.data.remote

data class ProblemData(
    val id: String,
    val title: String,
    val problemText: String
)
