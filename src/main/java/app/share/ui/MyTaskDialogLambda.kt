/*
 * Small composable callbacks shared through companion instances: kind picks a button label when
 * invoked in a RowScope, while the LazyItemScope overload ignores kind and always shows the
 * empty-tasks message.
 */
package app.share.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class MyTaskDialogLambda(private val kind: Int) {
  @Composable
  public operator fun invoke(scope: RowScope) {
    when (kind) {
      0 -> Text("去认证")
      1 -> Text("取消")
      else -> Text("知道了")
    }
  }

  @Composable
  public operator fun invoke(scope: LazyItemScope) {
    SectionText("暂无进行中的任务")
  }

  companion object {
    val certifyButton = MyTaskDialogLambda(0)
    val cancelButton = MyTaskDialogLambda(1)
    val knowButton = MyTaskDialogLambda(2)
    val emptyTasksItem = MyTaskDialogLambda(3)
  }
}
