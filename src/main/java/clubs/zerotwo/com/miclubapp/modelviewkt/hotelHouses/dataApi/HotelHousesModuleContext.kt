package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

/**
 * What the hotel houses screens share: the module's configuration and the week being requested.
 */
class HotelHousesModuleContext private constructor() {

    companion object {
        private var instance: HotelHousesModuleContext? = null

        /**
         * Created on first call; every caller then shares this one instance.
         */
        fun getInstance(): HotelHousesModuleContext {
            if (instance == null) { instance = HotelHousesModuleContext() }
            return instance!!
        }
    }

    var configuration: HotelHousesConfiguration? = null
    var selectedWeek: HotelHousesWeekSection? = null
}
