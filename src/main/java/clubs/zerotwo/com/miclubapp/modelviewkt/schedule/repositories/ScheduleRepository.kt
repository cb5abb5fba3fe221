package clubs.zerotwo.com.miclubapp.modelviewkt.schedule.repositories

import android.content.Context
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KtClubMyReservationServer
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.net.answer
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.ScheduleHourServer
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import com.google.gson.Gson

/**
 * The schedule's calls to the club server; each callback is answered once, on the main thread.
 */
class ScheduleRepository(private val api: MiClubService, private val context: Context) {

    companion object {
        // ClubServiceClient's serverActionSchedule
        const val ACTION_SCHEDULE = "getagenda"
        // ClubServiceClient's serverActionMemberReservations
        const val ACTION_RESERVATION = "getreservasocio"
        const val ACTION_PRESENCE = "setasistenciareserva"
    }

    /**
     * The agenda's hours of day (yyyy-MM-dd).
     */
    fun getSchedule(day: String, callback: ResultCallBack<KTServerResponse<List<ScheduleHourServer>>>) {
        val params = MiClubService.params(context, ACTION_SCHEDULE)
        params["day"] = day
        api.getSchedule(params).answer(callback)
    }

    fun getReservationEmployeeById(idMember: String?, idReservation: String?,
                                   callback: ResultCallBack<KTServerResponse<List<KtClubMyReservationServer>>>) {
        val params = MiClubService.params(context, ACTION_RESERVATION)
        idMember?.let { params["IDSocio"] = it }
        idReservation?.let { params["IDReserva"] = it }
        api.getReservationEmployeeById(params).answer(callback)
    }

    /**
     * Posts the reservation's presence: the member's check ("S"/"N"), the comment and the guests
     * with their assistReservation flags as a JSON list.
     */
    fun setPresenceAction(mKTReserva: KtClubMyReservationServer, bCheckedUsuario: Boolean, sComment: String,
                          callback: ResultCallBack<KTServerResponse<Any>>) {
        val params = MiClubService.params(context, ACTION_PRESENCE)
        mKTReserva.idReservation?.let { params["IDReserva"] = it }
        params["Asistio"] = if (bCheckedUsuario) "S" else "N"
        params["Comentario"] = sComment
        params["Invitados"] = Gson().toJson(mKTReserva.guests.orEmpty())
        api.setPresenceAction(params).answer(callback)
    }
}
