/*
 * Configures Glide for the app. It forwards option setup to a single ApplicationGlideModule,
 * registers the GlideAnimationModule's components and then the app module's, turns off manifest
 * module discovery, excludes no modules, and supplies a factory so that every RequestManager is a
 * GlideRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.calnelor.zennorio.util.imageloader.ApplicationGlideModule;
import com.github.penfeizhou.animation.glide.GlideAnimationModule;

import java.util.Collections;
import java.util.Set;

import app.imageloader.GlideRequestManager;

/**
 * What Glide's annotation processor generates for the app's {@link ApplicationGlideModule} (the build
 * runs no annotation processors): Glide finds it by this name, applies the app module and the library
 * module on the classpath, and makes every RequestManager a {@link GlideRequestManager}.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance serves both applyOptions and registerComponents.
     */
    private final ApplicationGlideModule appGlideModule = new ApplicationGlideModule();

    /**
     * Glide passes a context here; it is not needed.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The library module registers first, so the app module's registrations come after and can
        // add to or replace them.
        new GlideAnimationModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With manifest parsing off, only the modules called above take part.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide builds every RequestManager through this factory, so all of them are
        // GlideRequestManager instances.
        return GlideRequestManager::new;
    }
}
