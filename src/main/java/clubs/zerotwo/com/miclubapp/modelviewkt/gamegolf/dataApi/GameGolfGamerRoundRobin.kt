package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * One round of a round-robin game: its state ("definida", "pordefinir", "bloqueada",
 * "terminada") with its text, the hole headers and the sum, best-ball and putts cards, each with
 * its title and show flag.
 */
data class GameGolfGamerRoundRobin(
    @SerializedName("Estado") val state: String? = null,
    @SerializedName("TextoEstado") val textState: String? = null,
    @SerializedName("Encabezados") val headers: List<String>? = null,
    @SerializedName("TituloSuma") val titleSum: String? = null,
    @SerializedName("TituloMejorBola") val titleBestBall: String? = null,
    @SerializedName("TituloPutts") val titlePutts: String? = null,
    @SerializedName("TarjetaSuma") val cardSum: GameGolfGamerCardRobin? = null,
    @SerializedName("TarjetaMejorBola") val cardSBestBall: GameGolfGamerCardRobin? = null,
    @SerializedName("TarjetaPutts") val cardPutts: GameGolfGamerCardRobin? = null,
    @SerializedName("MostrarSuma") val showSum: Boolean = false,
    @SerializedName("MostrarMejorBola") val showBestBall: Boolean = false,
    @SerializedName("MostrarPutts") val showPutts: Boolean = false
)
