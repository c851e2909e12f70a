package com.valnoto.monkeyai.data.remote

import app.script2.ScriptStep

// Response data: steps array + reason
data class AiCorrectData(
    val steps: List<ScriptStep>,
    val reason: String
)
