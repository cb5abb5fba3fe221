package clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi

import com.google.gson.annotations.SerializedName

/**
 * The member's extra-shift state: which of the entry and exit buttons is active ("S"/"N").
 */
data class LaborCheckInMemberExtraHour(
    @SerializedName("EntradaTurnoExtraActiva") val extraShiftActiveIconEntry: String?,
    @SerializedName("SalidaTurnoExtraActiva") val extraShiftActiveIconExit: String?
)
