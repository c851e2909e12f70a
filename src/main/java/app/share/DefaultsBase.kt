/*
 * Declares an empty sealed base class; direct subclasses must share its module and package.
 */
package app.share

sealed class DefaultsBase
