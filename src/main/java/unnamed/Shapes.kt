package unnamed

import androidx.compose.foundation.shape.CornerBasedShape

// Defines the shapes for small, medium, and large components.
data class Shapes constructor(
    val small: CornerBasedShape,
    val medium: CornerBasedShape,
    val large: CornerBasedShape
)
