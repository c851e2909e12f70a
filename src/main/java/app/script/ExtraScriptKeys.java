/*
 * Holds two shared o_2 values. Each is built once, at class initialization, from a fixed int key,
 * false and a ScreenButtonContent member.
 */
package app.script;

import l0.o_2;

public final class ExtraScriptKeys {
   public static final ExtraScriptKeys instance = new ExtraScriptKeys();

   public static final o_2 outlinedButtonLambda = new o_2(1254879469, false, ScreenButtonContent.outlinedButtonContent);
   public static final o_2 buttonLambda = new o_2(-582305233, false, ScreenButtonContent.buttonContent);
}
