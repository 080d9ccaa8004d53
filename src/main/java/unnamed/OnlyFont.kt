package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.solrilin.fitbitandroid.R

/** The one font family of the water-reminder screens (Gilroy, by weight). */
val OnlyFont = FontFamily(
    Font(R.font.svn_gilroy_regular, FontWeight.W400),
    Font(R.font.svn_gilroy_medium, FontWeight.W500),
    Font(R.font.gilroy_semi_bold, FontWeight.W600),
    Font(R.font.gilroy_bold, FontWeight.W700),
)
