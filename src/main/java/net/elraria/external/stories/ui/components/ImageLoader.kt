/*
 * Loads an image from a URL with Coil, fading it in and showing a spinner while loading. On
 * success it calls onImageLoaded, then draws the image filling the given size, scaled to the full
 * width and centered. On failure nothing is drawn and the callback is not called.
 */
package net.elraria.external.stories.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest

/**
 * Reusable component for loading images using Coil
 */
@Composable
fun ImageLoader(
    imageUrl: String,
    onImageLoaded: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // No remember is used, so the request is rebuilt on every recomposition from the current
    // context and URL.
    val imageRequest = ImageRequest.Builder(context)
        .data(imageUrl)
        .crossfade(true)
        .build()

    // onImageLoaded runs while the success slot composes, so it can fire again whenever that slot
    // recomposes.
    SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        loading = {
            CircularProgressIndicator()
        },
        success = {
            onImageLoaded()
            SubcomposeAsyncImageContent(
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth,
                alignment = Alignment.Center
            )
        },
        error = {
        },
        contentScale = ContentScale.FillWidth,
        alignment = Alignment.Center,
    )
}
