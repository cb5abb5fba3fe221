package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.upgrade

import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity

/**
 * Upgrading a hotel house reservation, started for a result from
 * HotelHousesRequestMenuActivity. The flow's own steps are not part of the app yet: the screen
 * only opens.
 */
class HotelHousesUpgradeReservationsActivity : KTClubesActivity()
