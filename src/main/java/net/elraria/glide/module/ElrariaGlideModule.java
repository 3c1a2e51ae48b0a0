package net.elraria.glide.module;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Its presence makes Glide use the generated API in this package
 * ({@link GlideApp}, {@link GlideRequests}, {@link GlideRequest}, {@link GlideOptions}).
 */
@GlideModule
public final class ElrariaGlideModule extends AppGlideModule {
}
