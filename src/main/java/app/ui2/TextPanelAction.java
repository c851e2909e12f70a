/*
 * Replays a stored call to ChannelComposables.drawSplitLabel. It passes the captured title, column
 * and row counts and timestamp, using the composer supplied at invocation.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui3.ChannelComposables;

public final class TextPanelAction implements Function2 {
 public final long timestamp;
 public final String title;
 public final int columns;
 public final int rows;
 public final int flags;


 public
 TextPanelAction(int columns, int rows, int flags, long timestamp, String title) {
  this.title = title;
  this.columns = columns;
  this.rows = rows;
  this.timestamp = timestamp;
  this.flags = flags;
 }

 @Override
 public final Object invoke(Object obj, Object obj2) {
  d0.r_2 composer = (d0.r_2) obj;
  ((Integer) obj2).getClass();
  // The second argument is only cast to Integer, so a non-Integer throws ClassCastException; its
  // value is unused. The flags go through B_2.k with bit 0 forced on, for example 0 becomes 1.
  int updateChangedFlags =
          app.compose.runtime.B_2.k(
                  this.flags | 1);
  ChannelComposables.drawSplitLabel(this.title, this.columns,
          this.rows, this.timestamp, composer, updateChangedFlags);
  return Unit.INSTANCE;
 }
}
