package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

/**
 * A week of a hotel house stay with the member's extra services; null flags mean not chosen.
 */
class HotelHousesWeekSection {
    var hasCleanService: Boolean? = null
    var hasNaniService: Boolean? = null
    var hasCompanionService: Boolean? = null
    var observations: String? = null
}
