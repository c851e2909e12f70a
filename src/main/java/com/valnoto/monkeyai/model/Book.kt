/*
 * Immutable account book record, with a flag marking the default book.
 */
package com.valnoto.monkeyai.model

data class Book(
    val id: String,
    val accountBookName: String,
    val isDefault: Boolean
)
