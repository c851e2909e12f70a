/*
 * Holds fourteen shared o_2 values, each created once during class initialization from a distinct
 * int key, false and a content object. Most content objects are ScriptScreenSlot members.
 */
package app.script;

import l0.o_2;

public final class ScriptKeys {
   public static final ScriptKeys instance = new ScriptKeys();

   public static final o_2 titleLambda = new o_2(-2033827309, false, ScriptScreenSlot.titleSlot);
   public static final o_2 backButtonLambda = new o_2(-1128475342, false, ScriptScreenSlot.backButtonSlot);
   public static final o_2 iconLambda = new o_2(2031378786, false, ScriptScreenSlot.iconSlot);
   public static final o_2 publicScriptLambda = new o_2(-1755833755, false, ScriptScreenSlot.publicScriptSlot);
   public static final o_2 chatIconLambda = new o_2(-1060162549, false, ScriptScreenSlot.chatIconSlot);
   public static final o_2 agentLabelLambda = new o_2(1560852558, false, ScriptScreenSlot.agentLabelSlot);
   public static final o_2 settingsIconLambda = new o_2(-2097172950, false, ScriptScreenSlot.settingsIconSlot);
   public static final o_2 myScriptLambda = new o_2(523842157, false, ScriptScreenSlot.myScriptSlot);
   /**
    * Unlike its neighbours, this entry takes its content from ScreenButtonContent rather than
    * ScriptScreenSlot.
    */
   public static final o_2 lazyItemLambda = new o_2(-2078074256, false, ScreenButtonContent.lazyItemContent);
   public static final o_2 inputHintLambda = new o_2(-854593503, false, ScriptScreenSlot.inputHintSlot);
   public static final o_2 sendButtonLambda = new o_2(262952447, false, ScriptScreenSlot.sendButtonSlot);
   public static final o_2 stopButtonLambda = new o_2(1508519355, false, ScriptScreenSlot.stopButtonSlot);
   /**
    * Reading ScriptRunningScreen.instance here initializes that class before this field is set,
    * unless the two classes initialize each other.
    */
   public static final o_2 runningScreenLambda = new o_2(1391516930, false, ScriptRunningScreen.instance);
   public static final o_2 loadingLambda = new o_2(386528121, false, ScriptScreenSlot.loadingSlot);
}
