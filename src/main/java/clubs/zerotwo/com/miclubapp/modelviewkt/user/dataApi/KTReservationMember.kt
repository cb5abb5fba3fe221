/*
 * Holds a reservation's id, read from the server's "IDReserva" key; it may be null.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.user.dataApi

import com.google.gson.annotations.SerializedName

data class KTReservationMember(
    @SerializedName("IDReserva") val idReservation: String?
)
