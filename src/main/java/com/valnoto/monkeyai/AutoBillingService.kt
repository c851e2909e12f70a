package com.valnoto.monkeyai

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/** The accessibility service the auto-bookkeeping screens ask the user to switch on. */
class AutoBillingService : AccessibilityService() {
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}
}
