/*
 * Four composable RowScope lambdas, each drawing one Text as button content, are built once when
 * the object loads and reused on every composition. The first and third show identical text, as do
 * the second and fourth.
 */
package com.valnoto.monkeyai.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared button labels for the permission guide sheet.
 */
object `ComposableSingletons$PermissionGuideSheetKt` {
    internal var lambda_1: @Composable RowScope.() -> Unit =
        composableLambdaInstance(473034717, false) {
            Text("稍后设置")
        }

    internal var lambda_2: @Composable RowScope.() -> Unit =
        composableLambdaInstance(1447862288, false) {
            Text("前往设置")
        }

    /**
     * Repeats the text of lambda_1 but carries its own key, so it is a separate instance rather
     * than a shared one.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-149376549, false) {
            Text("稍后设置")
        }

    internal var lambda_4: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-2008207410, false) {
            Text("前往设置")
        }
}
