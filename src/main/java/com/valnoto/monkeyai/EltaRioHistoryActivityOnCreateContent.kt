package com.valnoto.monkeyai

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Root content set by EltaRioHistoryActivity.onCreate: a full-size scaffold with a top bar and body.
@Composable
internal fun EltaRioHistoryActivityOnCreateContent(
    activity: EltaRioHistoryActivity,
) {
    // Both helpers run on every recomposition and return the slot lambdas that Scaffold invokes
    // later.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = topBarContent(activity),
        content = bodyContent(activity),
    )
}
