/*
 * Resolves a ViewModelStoreOwner inside a composition by first reading the LocalRippleConfig
 * composition local and, when that yields null, falling back to the owner found on the view tree
 * of the current Android View. Each branch opens its own replace group, and both close through the
 * same end call, so the group structure stays balanced whichever path runs.
 */
package app.compose.lifecycle;

import app.cache.ProviderFactory;

import android.view.View;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocalStub;
import app.runtime.RuntimeKey;
import app.runtime.RuntimeKeys;

import app.util.ViewTreeOwners;

public abstract class ComposeLifecycleUtils {

    public static final CompositionLocalStub LocalRippleConfig = ComposeNodes.createLocal(new ProviderFactory(22));

    public static ViewModelStoreOwner getLifecycleOwner(Composer composer) {

        RuntimeKey key = RuntimeKeys.DEFAULT;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) composerImpl.consume(LocalRippleConfig);
        if (owner == null) {

            composerImpl.startReplaceGroup(1260197609);
            // falls back to the owner found on the view tree
            owner = ViewTreeOwners.findOwner((View) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView()));

        } else {

            composerImpl.startReplaceGroup(1260196493);
        }

        // Closes whichever replace group was started above; without it the composer's group
        // nesting would be left unbalanced.
        composerImpl.end(false);
        return owner;
    }

}
