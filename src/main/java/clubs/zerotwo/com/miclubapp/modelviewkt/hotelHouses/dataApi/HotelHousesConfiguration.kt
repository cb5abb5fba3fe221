package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

/**
 * The hotel houses module's configuration, shared through HotelHousesModuleContext. No screen
 * reads a field of it yet.
 */
class HotelHousesConfiguration
