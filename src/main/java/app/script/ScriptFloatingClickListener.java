/*
 * Click handler for the floating script window, chosen by action. For a nonzero action, a click
 * logs two messages through j7.d_2.a. It then calls the stop callback held in
 * ScriptOverlayController.session, if one is set.
 */
package app.script;

import G6.b0_2;

import android.view.View;

import com.valnoto.monkeyai.ui.aiscript.ScriptFloatingWindowService;

/**
 * 浮窗点击事件处理
 */
public final class ScriptFloatingClickListener implements View.OnClickListener {
    public final int action;

    public ScriptFloatingClickListener(int action) {
        this.action = action;
    }

    public void onClick(View view) {
        switch (this.action) {
            case 0:
                int floatingState = ScriptFloatingWindowService.floatingState;
                break;
            default:
                int state = ScriptFloatingWindowService.floatingState;
                j7.b_2 logger = j7.d_2.a;
                logger.b("\u23f8\ufe0f 点击暂停按钮，终止脚本");
                b0_2 countState = ScriptOverlayController.countState;
                logger.b("\u23f9\ufe0f 终止脚本");
                ScriptStopCallback session = ScriptOverlayController.session;
                // With no session registered, the click only logs and nothing is invoked.
                if (session != null) {
                    session.invoke();
                }
                break;
        }

    }
}
