package com.valnoto.monkeyai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.eltario.ocr.KeepBillContentLambda

/**
 * The quick-record popup over other apps after the auto-billing service read a payment: the amount, its
 * channel and comment come in the intent (billType 0 = expense, 1 = income), the user picks book,
 * category, account and date, and saves the bill.
 */
class KeepBillDialogActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { KeepBillContentLambda(this, 1)() }
    }

    companion object {
        fun start(context: Context, billType: Int, amount: String, comment: String, channel: Int) {
            context.startActivity(
                Intent(context, KeepBillDialogActivity::class.java)
                    .putExtra("billType", billType)
                    .putExtra("amount", amount)
                    .putExtra("comment", comment)
                    .putExtra("channel", channel)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
