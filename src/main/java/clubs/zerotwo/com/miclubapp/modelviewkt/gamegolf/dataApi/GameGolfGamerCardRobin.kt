package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A card of a round: the holes of each couple, with its name and colour, and the points row.
 */
data class GameGolfGamerCardRobin(
    @SerializedName("Pareja1") val pair1: List<GameRobinHole>? = null,
    @SerializedName("Pareja2") val pair2: List<GameRobinHole>? = null,
    @SerializedName("Resultado") val result: List<GameRobinHole>? = null,
    @SerializedName("NombrePareja1") val nameCouple1: String = "",
    @SerializedName("NombrePareja2") val nameCouple2: String = "",
    @SerializedName("ColorPareja1") val colorCouple1: String = "",
    @SerializedName("ColorPareja2") val colorCouple2: String = ""
)
