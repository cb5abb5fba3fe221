package clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.activities

import android.os.Bundle
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity

/**
 * The member's extra hours; opens with the PARAM_TITLE it is given as its title.
 */
class ClubKTExtraHoursLaborActivity : KTClubesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("PARAM_TITLE")
    }
}
