/*
 * Holds one schedule slot as built from server data: string flags become booleans, guest and
 * extra-element lists are copied in, and a type string picks an element kind. Derived properties
 * combine these flags to decide which row buttons appear. As a Sectionable it reports type 1.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi

import android.text.TextUtils
import clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter.Sectionable
import clubs.zerotwo.com.miclubapp.modelviewkt.user.dataApi.KTReservationMember
import clubs.zerotwo.com.miclubapp.utils.Utils

class KTClubScheduleSection : Sectionable {
    var hour: String? = null
    var name: String? = null
    var idMember: String? = null
    var idService: String? = null
    /**
     * Both lists belong to this object. The full constructor copies entries into them instead of
     * keeping the caller's lists.
     */
    var extraElements: MutableList<ScheduleExtraElementServer> = ArrayList()
    var usersRegistered: MutableList<KTReservationMember> = ArrayList()
    /**
     * SELECTOR stays in place when the server type is null, empty or unrecognised.
     */
    var elementType = ElementType.SELECTOR
    var available = false
    var allowUserReservation = false
    var allowIsPresentButton = false
    var idReservation: String? = null

    constructor()

    constructor(idMember: String?, idReservation: String?) {
        this.idMember = idMember
        this.idReservation = idReservation
    }

    var allowAddExtraObjectBtn = false

    // Falls back to a registered guest's reservation id when the section has none
    val isAllowIsPresentButton: Boolean
        get() {
            var idReservation = this.idReservation
            if (TextUtils.isEmpty(idReservation)) {
                val member = findReservationIdGuests()
                if (member != null) {
                    idReservation = member.idReservation
                }
            }
            return allowIsPresentButton && !TextUtils.isEmpty(idReservation)
        }

    /**
     * Returns the first guest, in list order, whose reservation id is non-empty. Returns null when
     * the list is empty or no guest has an id.
     */
    fun findReservationIdGuests(): KTReservationMember? {
        for (member in usersRegistered) {
            if (!TextUtils.isEmpty(member.idReservation)) {
                return member
            }
        }
        return null
    }

    /**
     * True only when the slot is open and user reservation is allowed as well.
     */
    val isActionListableAvailable: Boolean
        get() = available && allowUserReservation
    var labelExtraObjectBtn: String? = null
    var labelIntroExtraObject: String? = null

    /**
     * value is the server's spelling and is compared case-insensitively, so "TEXTO" maps to TEXT.
     */
    enum class ElementType(value: String) {
        SELECTOR("selector"), TEXT("texto");

        val value: String

        init {
            this.value = value
        }
    }

    constructor(hour: String?, name: String?, idMember: String?, idReservation: String?, available: String?, allowUserReservation: String?, allowIsPresentButton: String?,
                allowAddExtraObjectBtn: String?, labelExtraObjectBtn: String?, labelIntroExtraObject: String?, extraElements: List<ScheduleExtraElementServer>?,
                usersRegistered: List<KTReservationMember>?, elementType: String?) {
        this.hour = hour
        this.name = name
        this.idMember = idMember
        this.idReservation = idReservation
        // The server sends these flags as strings, and Utils.checkShowServiceField turns each one
        // into a boolean.
        this.available = Utils.checkShowServiceField(available)
        this.allowUserReservation = Utils.checkShowServiceField(allowUserReservation)
        this.allowIsPresentButton = Utils.checkShowServiceField(allowIsPresentButton)
        this.allowAddExtraObjectBtn = Utils.checkShowServiceField(allowAddExtraObjectBtn)
        this.labelExtraObjectBtn = labelExtraObjectBtn
        this.labelIntroExtraObject = labelIntroExtraObject
        // Clearing before addAll means a null or empty argument leaves an empty list, never null.
        this.extraElements.clear()
        this.usersRegistered.clear()
        if (extraElements != null && !extraElements.isEmpty()) {
            this.extraElements.addAll(extraElements)
        }
        if (usersRegistered != null && !usersRegistered.isEmpty()) {
            this.usersRegistered.addAll(usersRegistered)
        }
        if (elementType != null) {
            if (elementType.isNotEmpty()) {
                if (elementType.equals(ElementType.SELECTOR.value, ignoreCase = true)) {
                    this.elementType = ElementType.SELECTOR
                } else if (elementType.equals(ElementType.TEXT.value, ignoreCase = true)) {
                    this.elementType = ElementType.TEXT
                }
            }
        }
    }

    /**
     * Every instance reports the same section type, 1.
     */
    override fun getType(): Int {
        return 1
    }
}
