package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A player's line of the result: each round's value and the total, each with its badge colour.
 */
data class GameGolfResultRobinPlayer(
    @SerializedName("Nombre") val name: String? = null,
    @SerializedName("Ronda1") val round1: String? = null,
    @SerializedName("ColorRonda1") val round1Color: String? = null,
    @SerializedName("Ronda2") val round2: String? = null,
    @SerializedName("ColorRonda2") val round2Color: String? = null,
    @SerializedName("Ronda3") val round3: String? = null,
    @SerializedName("ColorRonda3") val round3Color: String? = null,
    @SerializedName("Total") val total: String? = null,
    @SerializedName("ColorTotal") val totalColor: String? = null
)
