/*
 * A working place: the id sent back on check-in and the name shown.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi

import com.google.gson.annotations.SerializedName

data class LaborCheckInWorkingPlace(
    @SerializedName("IDLugarTrabajo") val idWorkingPlace: String?,
    @SerializedName("Nombre") val name: String?
)
