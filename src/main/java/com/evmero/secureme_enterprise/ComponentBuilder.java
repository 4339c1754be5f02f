/*
 * Collects the AppModule and creates the component from it. build throws until setModule has been
 * given a non-null module.
 */
package com.evmero.secureme_enterprise;

public final class ComponentBuilder {
    public AppModule module;

    public final void setModule(AppModule module) {
        this.module=module;
    }

    public final AppComponentImpl build() {
        if (module==null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        return new AppComponentImpl(module);
    }
}
