package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Fills view's background with color ("#RRGGBB" or "#AARRGGBB"), keeping the background's shape
 * when it is one; throws IllegalArgumentException on a bad colour.
 */
fun colorizeBackgroundItemsCards(view: View, color: String) {
    val value = Color.parseColor(color)
    val background = view.background
    if (background is GradientDrawable) {
        // Mutated so that the other views drawn with the same shape keep their own colour.
        (background.mutate() as GradientDrawable).setColor(value)
    } else {
        view.setBackgroundColor(value)
    }
}
