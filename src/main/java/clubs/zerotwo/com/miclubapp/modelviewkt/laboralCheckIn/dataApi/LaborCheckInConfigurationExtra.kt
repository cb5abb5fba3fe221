package clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi

import com.google.gson.annotations.SerializedName

/**
 * The labour check-in configuration as the extra-shift screen reads it. Flags arrive as strings
 * ("S"/"N"); any key may be missing.
 */
data class LaborCheckInConfigurationExtra(
    @SerializedName("TextoIntro") val introText: String?,
    @SerializedName("LabelObservaciones") val labelObservations: String?,
    @SerializedName("PermiteObservaciones") val allowObservations: String?,
    @SerializedName("ColorActivo") val activeColor: String?,
    @SerializedName("ColorInactivo") val inactiveColor: String?,
    @SerializedName("BloquearBotones") val allowBlockButtons: String?,
    @SerializedName("IconoEntradaTurnoExtraActivo") val extraShiftEnterActiveIconUrl: String?,
    @SerializedName("IconoEntradaTurnoExtraInactivo") val extraShiftEnterInactiveIconUrl: String?,
    @SerializedName("TextoConfirmacionEntradaTurnoExtra") val extraShiftConfirmationTextEnter: String?,
    @SerializedName("IconoSalidaTurnoExtraActivo") val extraShiftExitActiveIconUrl: String?,
    @SerializedName("IconoSalidaTurnoExtraInactivo") val extraShiftExitInactiveIconUrl: String?,
    @SerializedName("TextoConfirmacionSalidaTurnoExtra") val extraShiftConfirmationTextExit: String?,
    @SerializedName("MostrarHorasExtras") val allowShowExtraHours: String?,
    @SerializedName("LabelHorasExtras") val labelExtraHours: String?,
    @SerializedName("PermiteRegistrarLugarTrabajo") val allowRegisterWorkPlace: String?,
    @SerializedName("LugarTrabajoObligatorio") val mandatoryRegisterWorkPlace: String?,
    @SerializedName("LabelLugarTrabajo") val labelRegisterWorkPlace: String?,
    // Gson fills a List with an ArrayList, which the screen casts to.
    @SerializedName("LugaresTrabajo") val workingPlaces: List<LaborCheckInWorkingPlace?>?
)
