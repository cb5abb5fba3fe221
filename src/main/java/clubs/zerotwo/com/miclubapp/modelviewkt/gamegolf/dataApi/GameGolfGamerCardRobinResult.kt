package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A round-robin golf game's card: its three rounds and the overall result.
 */
data class GameGolfGamerCardRobinResult(
    @SerializedName("Ronda1") val round1: GameGolfGamerRoundRobin? = null,
    @SerializedName("Ronda2") val round2: GameGolfGamerRoundRobin? = null,
    @SerializedName("Ronda3") val round3: GameGolfGamerRoundRobin? = null,
    @SerializedName("Resultado") val result: GameGolfResultRobin? = null
)
