/*
 * Opens the labour extra-shift check-in by placing LaborCheckInExtraHoursFragment over the whole
 * content area of the screen.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.activities

import android.os.Bundle
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.fragments.LaborCheckInExtraHoursFragment

/**
 * Hosts the labour extra-shift check-in.
 */
class LaborCheckInActivity : KTClubesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added only on first creation: after recreation the fragment manager restores the
        // fragment already there, and a second add would stack a copy.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                .add(android.R.id.content, LaborCheckInExtraHoursFragment.newInstance(HashMap()))
                .commit()
        }
    }
}
