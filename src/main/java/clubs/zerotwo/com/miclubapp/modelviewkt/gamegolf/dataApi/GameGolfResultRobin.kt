package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * The overall result of a round-robin game, one entry per player.
 */
data class GameGolfResultRobin(
    @SerializedName("Jugadores") val players: List<GameGolfResultRobinPlayer>? = null
)
