/*
 * Shows an image from a URL, centered and fitted over a black box, and calls onImageLoaded once
 * loading succeeds. The URL becomes a Coil request with crossfade, which feeds a remembered async
 * painter; the painter's state both draws the image and keys an effect that checks for success.
 */
package com.alrelio.storyui.compose.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun ImageLoader(
    imageUrl: String,
    onImageLoaded: () -> Unit,
    modifier: Modifier = Modifier
) {

    val context = LocalContext.current

    val imageReq =
        ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .build()

    val imagePainter = rememberAsyncImagePainter(imageReq)

    val painterState = imagePainter.state

    // Keyed on the painter state, so the success check reruns only when the state changes, such as
    // Loading to Success, rather than on every recomposition.
    LaunchedEffect(painterState){
        if (imagePainter.state is AsyncImagePainter.State.Success) {
            onImageLoaded()
        }
    }

    Box(modifier = modifier
        .fillMaxSize()
        .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Fit keeps the image's aspect ratio, so any leftover area shows the black background of
        // the enclosing Box.
        Image(modifier = Modifier.fillMaxSize(),
            painter = imagePainter,
            contentDescription = null,
            contentScale = ContentScale.Fit)
    }
}
