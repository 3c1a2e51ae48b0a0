package net.elraria.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the generated API: hands out {@link GlideRequests} instead of plain
 * {@link com.bumptech.glide.RequestManager}s.
 */
public final class GlideApp {
  private GlideApp() {
  }

  /**
   * The cast holds because the generated module's factory builds every request manager as a
   * {@link GlideRequests}.
   *
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
