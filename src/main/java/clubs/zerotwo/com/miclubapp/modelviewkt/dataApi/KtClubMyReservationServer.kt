/*
 * Gson shapes of a reservation from the server: its id, the member's name and its guests, each
 * guest with a member or external name and a mutable attendance flag.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.dataApi

import com.google.gson.annotations.SerializedName

data class KtClubMyReservationServer(
    @SerializedName("IDReserva") val idReservation: String?,
    @SerializedName("Socio") val nameMember: String?,
    @SerializedName("Invitados") val guests: List<KtClubMyReservationGuestServer>?
)

data class KtClubMyReservationGuestServer(
    @SerializedName("NombreSocio") val nameMemberGuest: String?,
    @SerializedName("NombreExterno") val nameExternGuest: String?,
    @SerializedName("Asistio") var assistReservation: Boolean
)
