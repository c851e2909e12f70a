package com.valnoto.monkeyai

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import app.capture.RedPacketInviteManager
import app.theme.ThemePalettes
import app.ui3.LoginScreen
import com.valnoto.monkeyai.data.local.LoginManager

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A link carrying ?shareToken= (or share_token) binds the inviter once the user is signed in.
        RedPacketInviteManager.handleDeepLink(intent?.data?.toString())
        setContent {
            ThemePalettes.ProvideTheme {
                LoginScreen(remember { LoginManager(this) })
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        RedPacketInviteManager.handleDeepLink(intent.data?.toString())
    }
}
