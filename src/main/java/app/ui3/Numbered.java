/*
 * Memberless annotation; the codecs pass its class as the class-map key.
 */
package app.ui3;

public @interface Numbered
{
}
