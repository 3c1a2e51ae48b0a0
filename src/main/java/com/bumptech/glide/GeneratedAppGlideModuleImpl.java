/*
 * Connects Glide's startup to the app's own module. The constructor creates one
 * ElrariaGlideModule, and applyOptions, registerComponents and the manifest-parsing flag are
 * passed to it unchanged. No module classes are excluded. The request manager factory it returns
 * builds the app's requests type.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import net.elraria.glide.module.ElrariaGlideModule;

/**
 * What Glide's annotation processor generates for the app's {@link ElrariaGlideModule}. Glide
 * looks this class up by name when it first initializes.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final ElrariaGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new ElrariaGlideModule();
    // The debug message is written only when the "Glide" tag is loggable at DEBUG, so normal runs
    // skip it.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: net.elraria.glide.module.ElrariaGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // A new factory on each call; it holds no fields, so separate instances behave alike.
    return new GeneratedRequestManagerFactory();
  }
}
