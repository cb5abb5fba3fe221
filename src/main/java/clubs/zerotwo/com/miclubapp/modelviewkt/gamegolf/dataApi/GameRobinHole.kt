package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * One hole's cell: its text, its shape ("Circular" or "Cuadrada"), colours and weight.
 */
data class GameRobinHole(
    @SerializedName("Texto") val text: String? = null,
    @SerializedName("Forma") val shape: String? = null,
    @SerializedName("ColorFondo") val bgcolor: String? = null,
    @SerializedName("ColorTexto") val textcolor: String? = null,
    @SerializedName("Negrita") val isBold: Boolean = false
)
