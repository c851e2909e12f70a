/*
 * Declares one abstract hook that turns a Context and an A1.f_2 into an int.
 */
package app.ui3;

import android.content.Context;

public abstract class SizeResolver {
	public abstract int resolveSize(Context context, A1.f_2 dpUnit);
}
