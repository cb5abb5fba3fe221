/*
 * Keeps schedule state in one shared instance that getInstance creates on its first call. Every
 * caller therefore reads and writes the same extra-element list, selected extra element and hour
 * list.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi

class ScheduleModuleContext protected constructor() {

    companion object {
        private var instance: ScheduleModuleContext? = null

        fun getInstance(): ScheduleModuleContext {
            if (instance == null) { instance = ScheduleModuleContext() }
            return instance!!
        }
    }

    private var extraElements: List<ScheduleExtraElementServer>? = null

    // Returns null until a list has been set
    fun getExtraElementsList(): List<ScheduleExtraElementServer>? = extraElements

    fun setExtraElementsList(elements: List<ScheduleExtraElementServer>) {
        extraElements = elements
    }

    private var extraElementSelected: ScheduleExtraElementServer? = null
    var extraElement: ScheduleExtraElementServer?
        set(value) { extraElementSelected = value }
        get() = extraElementSelected

    private val scheduleHours = mutableListOf<KTClubScheduleSection>()
    /**
     * The getter returns the single backing list and never null, so edits through it change the
     * shared state. The setter clears the list and then copies in the given items; null or empty
     * leaves it empty.
     */
    var scheduleHoursList: MutableList<KTClubScheduleSection>?
        get() = scheduleHours
        set(listHours) {
            scheduleHours.clear()
            if (!listHours.isNullOrEmpty()) { scheduleHours.addAll(listHours) }
        }
}
