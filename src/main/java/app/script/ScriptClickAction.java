/*
 * Click handler for a script card. invoke writes a debug line with the script's id and name to
 * AppLogger.LOG, then passes the id to onSelected. Kind 0 uses the message for personal scripts,
 * and any other kind the one for community scripts. The call to onSelected is identical in both.
 */
package app.script;

import com.valnoto.monkeyai.data.remote.ScriptItem;

import logging.AppLogger;
import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScriptClickAction implements Function0 {
    public final ScriptItem script;
    public final Function1 onSelected;
    public final int kind;

    public ScriptClickAction(ScriptItem scriptItem, Function1 function1, int i) {
        this.kind = i;
        this.script = scriptItem;
        this.onSelected = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Logger logger = AppLogger.LOG;
                ScriptItem item = this.script;
                // The message is built from getId and getName before onSelected runs, so the log
                // line appears even if the callback throws.
                logger.debug("👆 用户点击运行个人脚本: id=" + item.getId() + ", name=" + item.getName());
                Integer id = item.getId();
                // Whatever onSelected returns is dropped; invoke always yields Unit.INSTANCE.
                this.onSelected.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                Logger logger = AppLogger.LOG;
                ScriptItem item = this.script;
                logger.debug("👆 用户点击运行公共脚本: id=" + item.getId() + ", name=" + item.getName());
                Integer id = item.getId();
                this.onSelected.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
