/*
 * Derives completion and a Chinese display label from an invite's inviteStatus code.
 */
@file:JvmName("InviteDataKt")

package com.valnoto.monkeyai.data.remote

fun InviteData.isInviteCompleted(): Boolean =
    inviteStatus == 4 || (inviteStatus == 0 && isReward)

fun InviteData.inviteStatusLabel(): String =
    when (inviteStatus) {
        4 -> "已完成"
        3 -> "已失效"
        2 -> "待付费"
        1 -> "未登录APP"
        else -> when {
            // For 0 or unknown codes, isReward decides first, then a blank Phone.
            isReward -> "已完成"
            Phone.isBlank() -> "未登录APP"
            else -> "待付费"
        }
    }
