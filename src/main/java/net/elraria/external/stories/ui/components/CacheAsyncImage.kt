/*
 * Shows an image loaded from a URL with Coil as a circle of the given size, cropped to fill the
 * circle and faded in when it loads.
 */
package net.elraria.external.stories.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun CacheAsyncImage(
    urlString: String,
    size: Dp = 40.dp,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The content description is null, so accessibility services treat the image as decoration.
    // The size and circular clip are applied after the caller's modifier.
    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context = context)
                .data(urlString)
                .crossfade(true)
                .build()
        ),
        contentDescription = null,
        modifier = modifier
            .size(size)
            .clip(CircleShape),
        contentScale = ContentScale.Crop
    )
}
