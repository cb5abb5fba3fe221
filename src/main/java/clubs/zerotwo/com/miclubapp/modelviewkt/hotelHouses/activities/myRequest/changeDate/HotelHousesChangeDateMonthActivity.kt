package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.changeDate

import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity

/**
 * Changing the dates of a hotel house request, started for a result from
 * HotelHousesRequestMenuActivity. The flow's own steps are not part of the app yet: the screen
 * only opens.
 */
class HotelHousesChangeDateMonthActivity : KTClubesActivity()
