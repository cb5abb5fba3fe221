/*
 * Sends the labour extra-shift requests: two GETs read the configuration and the member's current
 * shift state, and one POST records an entry or exit with position, observations and working
 * place. Each starts from MiClubService.params and hands its callback to answer.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.repositories

import android.content.Context
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi.LaborCheckInConfigurationExtra
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi.LaborCheckInMemberExtraHour
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.net.answer
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack

/**
 * The labour extra-shift check-in calls; each answers its callback once, on the main thread.
 */
class LaboralCheckInRepository(private val api: MiClubService, private val context: Context) {

    fun getConfigurationExtraHours(callback: ResultCallBack<KTServerResponse<LaborCheckInConfigurationExtra>>) {
        api.getConfigurationCheckInLaborExtra(MiClubService.params(context, ACTION_GET_CONFIG)).answer(callback)
    }

    fun getCheckInLaborUserExtra(callback: ResultCallBack<KTServerResponse<LaborCheckInMemberExtraHour>>) {
        api.getCheckInLaborUserExtra(MiClubService.params(context, ACTION_GET_MY_CHECKING)).answer(callback)
    }

    fun setCheckingLaborExtra(latitude: String, longitude: String, entry: Boolean, observations: String, idWorkingPlace: String,
                              callback: ResultCallBack<KTServerResponse<Any>>) {
        val params = MiClubService.params(context, ACTION_SET_CHECKING)
        // The coordinates travel as strings, exactly as the caller formats them.
        params["Latitud"] = latitude
        params["Longitud"] = longitude
        // true sends "Entrada" and false sends "Salida"; no other value can be sent.
        params["Tipo"] = if (entry) "Entrada" else "Salida"
        // Sent even when empty, as the dialog reports "" for no observations or no place.
        params["Observaciones"] = observations
        params["IDLugarTrabajo"] = idWorkingPlace
        api.setCheckingLaborExtra(params).answer(callback)
    }

    /**
     * Action names passed to params; the server picks the operation from them.
     */
    companion object {
        // The same actions as ClubServiceClient's labour check-in.
        const val ACTION_GET_CONFIG = "getconfiguracioncheckinglaboral"
        const val ACTION_GET_MY_CHECKING = "getmicheckinglaboral"
        const val ACTION_SET_CHECKING = "setcheckinglaboralextra"
    }
}
