package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.express

import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity

/**
 * An express hotel house request, started for a result from
 * HotelHousesRequestMenuActivity. The flow's own steps are not part of the app yet: the screen
 * only opens.
 */
class HotelHousesExpressMonthActivity : KTClubesActivity()
