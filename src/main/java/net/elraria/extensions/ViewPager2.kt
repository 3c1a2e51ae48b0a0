package net.elraria.extensions

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.applyBluredCarouselEffect() {

    // 1. Activación de pre-carga y configuración de ViewPager2
    clipToPadding = false
    // With clipping off, neighbouring pages can draw into the side padding.
    clipChildren = false

    // Cargamos suficientes vistas laterales para que el desenfoque se vea bien
    offscreenPageLimit = 3

    // 2. Configuración del padding para el efecto Carrusel.
    // Esto crea el espacio para mostrar los "slivers" (ventanas de ítems laterales)
    val padding = dpToPx(20, context)
    // Example: 20 dp at density 2.75 gives 55 px on each side.
    setPadding(padding, 0, padding, 0)

    // 3. Permitir que las vistas laterales sean visibles
    val recyclerView = getChildAt(0) as? RecyclerView
    recyclerView?.clipToPadding = false
    recyclerView?.clipChildren = false

    // 4. Aplicar el PageTransformer (Efecto de Carrusel y Desenfoque)
    setPageTransformer { page, position ->
        val absPos = kotlin.math.abs(position)

        // Efecto de escala: Los ítems laterales son más pequeños (a 0.85f)
        val scale = 1 - (absPos * (1 - 0.85f))
        // Position 0 gives scale 1, ±1 gives 0.85, and ±2 gives 0.7.
        page.scaleY = scale
        page.scaleX = scale

        // Efecto de Parallax: El fondo se mueve más lento que el primer plano.
        // Esto solidifica el efecto de carrusel y profundidad.
        page.translationX = -page.width * position * 0.6f

        // Efecto de profundidad: Los ítems laterales se mueven atrás (eje Z)
        page.translationZ = -absPos

        // Desenfoque (compatible con Android 12 / API 31+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Position ±0.5 gives a radius of 10; the centred page falls below 0.1 and gets no
            // blur.
            val blurRadius = absPos * 20f
            if (blurRadius > 0.1f) {
                val blurEffect = RenderEffect.createBlurEffect(
                    blurRadius, blurRadius, Shader.TileMode.CLAMP
                )
                page.setRenderEffect(blurEffect)
            } else {
                page.setRenderEffect(null)
            }
        }

        // The centred page is opaque, and ±1 gives alpha 0.6.
        page.alpha = 1f - (absPos * 0.4f)
    }
}

// Función de utilidad para convertir DP a PX
private fun dpToPx(dp: Int, context: Context): Int {
    // Truncates toward zero.
    return (dp * context.resources.displayMetrics.density).toInt()
}
