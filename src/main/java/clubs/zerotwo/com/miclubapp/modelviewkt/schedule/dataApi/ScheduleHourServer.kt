/*
 * Gson fills this data class from server JSON whose Spanish keys map onto the English properties.
 * convertToSectionable then copies every value into a KTClubScheduleSection.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi

import clubs.zerotwo.com.miclubapp.modelviewkt.user.dataApi.KTReservationMember
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and even yes/no flags such as available arrive as strings, so a key
 * missing from the JSON becomes null instead of failing the parse.
 */
data class ScheduleHourServer(
    @SerializedName("Hora") val hour: String?,
    @SerializedName("Socio") val name: String?,
    @SerializedName("IDSocio") val idMember: String?,
    @SerializedName("IDReserva") val idReservation: String?,
    @SerializedName("Disponible") val available: String?,
    @SerializedName("PermiteReservarUsuario") val allowUserReservation: String?,
    @SerializedName("MostrarBotonCumplida") val allowIsPresentButton: String?,
    @SerializedName("MostrarBotonElementoAdicionalAsignar") val allowAddExtraObjectBtn: String?,
    @SerializedName("LabelBotonElementoAdicionalAsignar") val labelExtraObjectBtn: String?,
    @SerializedName("LabelIntroElementoAdicionalAsignar") val labelIntroExtraObject: String?,
    @SerializedName("ElementosAdicionalParaAsignar") val extraElements: List<ScheduleExtraElementServer>?,
    @SerializedName("Inscritos") val usersRegistered: List<KTReservationMember>?,
    @SerializedName("TipoElementoAdicionalAsignar") val typeExtraElement: String?
) {
    /**
     * All thirteen values go to KTClubScheduleSection positionally, in declaration order; most are
     * String?, so a reordering on either side would still compile but shift values.
     */
    fun convertToSectionable(): KTClubScheduleSection {
        return KTClubScheduleSection(hour, name, idMember, idReservation, available, allowUserReservation,
            allowIsPresentButton, allowAddExtraObjectBtn, labelExtraObjectBtn, labelIntroExtraObject, extraElements,
            usersRegistered, typeExtraElement)
    }
}
