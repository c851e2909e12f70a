/*
 * Installs one default component into a ComponentRegistry, chosen by the kind given at
 * construction: kind 0 adds a DefaultInterceptor, and every other value adds a DefaultFetcher.
 */
package app.installer;

import app.component.Component;
import app.fetcher.DefaultFetcher;
import app.interceptor.DefaultInterceptor;
import app.registry.ComponentRegistry;
import app.registry.RegistryInstaller;

public final class ConfigurableInstaller implements Component, RegistryInstaller {

    public final int kind;

    public ConfigurableInstaller(int kind) {
        this.kind = kind;
    }

    @Override
    public final void install(ComponentRegistry registry) {
        // Each install call adds a new instance, so installing twice leaves two entries in the
        // list.
        switch (kind) {
            case 0: {
                DefaultInterceptor interceptor = new DefaultInterceptor();
                registry.interceptors.add(interceptor);
                break;
            }
            default: {
                DefaultFetcher fetcher = new DefaultFetcher();
                registry.fetchers.add(fetcher);
                break;
            }
        }
    }
}
