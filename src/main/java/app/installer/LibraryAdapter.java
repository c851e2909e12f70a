/*
 * AdapterBase subtype that adds no members of its own.
 */
package app.installer;

import app.base.AdapterBase;

public class LibraryAdapter extends AdapterBase { }
