package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories

import android.content.Context
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService

/**
 * The hotel houses module's access to the club server. The screens only create it so far; its
 * calls come with the screens that make them.
 */
class HotelHousesRepository(private val api: MiClubService, private val context: Context)
