/*
 * Turns a drawable into a bitmap, returning a BitmapDrawable's existing bitmap or drawing onto a
 * new canvas.
 */
package net.elraria.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap
{
  if (this is BitmapDrawable && this.bitmap != null)
  {
    return this.bitmap
  }
  // Drawables without an intrinsic size, such as colors reporting -1, get a 1x1 bitmap.
  val bitmap = if (this.intrinsicWidth <= 0 || this.intrinsicHeight <= 0)
  {
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
  }
  else
  {
    Bitmap.createBitmap(
      this.intrinsicWidth,
      this.intrinsicHeight,
      Bitmap.Config.ARGB_8888
    )
  }

  val canvas = Canvas(bitmap)
  this.setBounds(0, 0, canvas.width, canvas.height)
  this.draw(canvas)
  return bitmap
}
