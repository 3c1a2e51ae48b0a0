/*
 * Lays out a story header as one row, made of a photo, a column with name and optional time, an
 * optional sound toggle and a close icon. It holds no state of its own. Taps only call
 * onToggleMute or onDismiss, and the caller must pass a new isMuted back for the toggle's label to
 * change.
 */
package net.elraria.external.stories.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.elraria.external.stories.utils.Constants

/**
 * Header of a story: the author's picture and name with the item's time, then the sound toggle
 * (videos only) and the close button.
 */
@Composable
fun UserView(
    userPhoto: String,
    userName: String,
    time: String,
    showVolume: Boolean,
    isMuted: Boolean,
    onToggleMute: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // spacedBy puts the same fixed gap between every pair of children, whether or not the toggle
    // is shown.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(Constants.UserView.H_STACK_SPACE.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CacheAsyncImage(urlString = userPhoto)
        // weight(1f) gives the text column all width left over, which pushes the toggle and close
        // icon to the right edge and makes a long name end in an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = userName,
                color = Color.White,
                fontSize = Constants.UserView.TEXT_SIZE.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The date is optional; an empty one takes no space.
            if (time.isNotEmpty()) {
                // This line is drawn 4 sp smaller than the name and at 70% opacity; with a
                // TEXT_SIZE of 16 it would be 12 sp.
                Text(
                    text = time,
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = (Constants.UserView.TEXT_SIZE - 4).sp,
                    maxLines = 1
                )
            }
        }
        // The label shows the current state rather than the action, so it changes only after the
        // caller flips isMuted.
        if (showVolume) {
            Text(
                text = if (isMuted) MUTED else UNMUTED,
                fontSize = Constants.UserView.TEXT_SIZE.sp,
                modifier = Modifier.clickable { onToggleMute() }
            )
        }
        // Tapping the icon only reports the tap through onDismiss; closing the story is left to
        // the caller.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .size(28.dp)
                .clickable { onDismiss() }
        )
    }
}

private const val MUTED = "\uD83D\uDD07"
private const val UNMUTED = "\uD83D\uDD0A"
