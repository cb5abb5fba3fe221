package clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi

/**
 * An extra element the server offers for a schedule section; no field of it is read yet.
 */
class ScheduleExtraElementServer
