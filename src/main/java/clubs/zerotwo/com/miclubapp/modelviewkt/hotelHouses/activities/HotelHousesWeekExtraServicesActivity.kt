/*
 * Lets a member choose, for the week held in the shared hotel-houses module context, whether to
 * add clean, nani and companion services, and lets them type observations. onCreate binds the
 * views and reads the configuration and selected week from the HotelHousesModuleContext singleton.
 * It copies the week's flags into three booleans and mirrors them onto paired yes/no radio
 * buttons. Each radio change rewrites its boolean and re-syncs all pairs through updateVisuals.
 * Pressing continue writes the booleans and the text back onto the week, stores it in the module
 * context and finishes with RESULT_OK, so the caller reads the outcome from that shared context
 * rather than from an Intent.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesWeekExtraServicesActivity : KTClubesActivity() {
    private var mMember: ClubMember? = null
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null
    private var configuration: HotelHousesConfiguration? = null
    private var selectedWeek: HotelHousesWeekSection? = null

    private var parentLayout: ViewGroup? = null
    private var continueBtn: Button? = null
    private var headerTitle: TextView? = null
    
    private var cleanTitle: TextView? = null
    private var cleanYes: RadioButton? = null
    private var cleanNo: RadioButton? = null
    private var naniTitle: TextView? = null
    private var naniYes: RadioButton? = null
    private var naniNo: RadioButton? = null
    private var companionTitle: TextView? = null
    private var companionYes: RadioButton? = null
    private var companionNo: RadioButton? = null
    
    private var observationEdit: EditText? = null

    /**
     * Working copies of the three service choices. setData seeds them from the selected week, and
     * only the continue button copies them back, so the week itself is untouched until then.
     */
    private var cleanS = false
    private var naniS = false
    private var compS = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_week_add_services)
        super.onCreate(savedInstanceState)

        parentLayout = findViewById(R.id.parentLayout)
        continueBtn = findViewById(R.id.continueBtn)
        headerTitle = findViewById(R.id.servicesHeader)
        
        cleanTitle = findViewById(R.id.cleanTitle)
        cleanYes = findViewById(R.id.radioCleanYes)
        cleanNo = findViewById(R.id.radioCleanNo)
        naniTitle = findViewById(R.id.naniTitle)
        naniYes = findViewById(R.id.radioNaniYes)
        naniNo = findViewById(R.id.radioNaniNo)
        companionTitle = findViewById(R.id.companionTitle)
        companionYes = findViewById(R.id.radioCompanionYes)
        companionNo = findViewById(R.id.radioCompanionNo)
        
        observationEdit = findViewById(R.id.observationEdit)

        setLoading(findViewById(clubs.zerotwo.com.lakehouse.R.id.mServiceProgressView))
        setParentViews(parentLayout)
        setupClubInfo(true, null)
        mMember = mContext?.getMemberInfo(null)

        val api = MiClubService.create(this)
        repository = HotelHousesRepository(api, ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()

        setVisuals()

        // If getInstance yields null, setData is skipped. The flags then stay false and the radio
        // buttons keep whatever checked state the layout gives them.
        moduleContext?.let {
            configuration = it.configuration
            selectedWeek = it.selectedWeek
            setData()
        }

        continueBtn?.setOnClickListener {
            // A click does nothing when no week is selected, so the screen stays open with no
            // result set.
            selectedWeek?.let {
                it.hasCleanService = cleanS
                it.hasNaniService = naniS
                it.hasCompanionService = compS
                it.observations = observationEdit?.text.toString()
                // Storing the week back into the singleton is how the choices reach the caller;
                // RESULT_OK is sent without a data Intent.
                moduleContext?.selectedWeek = it
                setResult(RESULT_OK)
                finish()
            }
        }

        // Listeners para RadioButtons
        cleanYes?.setOnCheckedChangeListener { _, isChecked -> cleanS = isChecked; updateVisuals() }
        // The no-button listener stores the inverse, so either button of a pair yields the same
        // flag. For example, with cleanS false, checking cleanYes sets cleanS to true.
        // updateVisuals then unchecks cleanNo, whose listener fires with false and sets cleanS to
        // !false, still true. The next updateVisuals changes no state, so no further callbacks
        // fire and the chain ends.
        cleanNo?.setOnCheckedChangeListener { _, isChecked -> cleanS = !isChecked; updateVisuals() }
        naniYes?.setOnCheckedChangeListener { _, isChecked -> naniS = isChecked; updateVisuals() }
        naniNo?.setOnCheckedChangeListener { _, isChecked -> naniS = !isChecked; updateVisuals() }
        companionYes?.setOnCheckedChangeListener { _, isChecked -> compS = isChecked; updateVisuals() }
        companionNo?.setOnCheckedChangeListener { _, isChecked -> compS = !isChecked; updateVisuals() }
    }

    private fun setVisuals() {
        headerTitle?.text = getString(R.string.hotel_houses_extra_services_header)
        cleanTitle?.text = getString(R.string.hotel_houses_extra_services_clean)
        naniTitle?.text = getString(R.string.hotel_houses_extra_services_nani)
        companionTitle?.text = getString(R.string.hotel_houses_extra_services_companion)
        // Color.parseColor throws IllegalArgumentException if colorClub is not a parsable colour
        // string, which would end onCreate before any listener is attached.
        continueBtn?.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor(colorClub))
    }

    private fun setData() {
        // A missing week or missing flag defaults to no service, and missing observations default
        // to empty text.
        cleanS = selectedWeek?.hasCleanService ?: false
        naniS = selectedWeek?.hasNaniService ?: false
        compS = selectedWeek?.hasCompanionService ?: false
        observationEdit?.setText(selectedWeek?.observations ?: "")
        // Required because assigning the booleans alone does not move the radio buttons.
        updateVisuals()
    }

    /**
     * Drives each yes/no pair from its boolean so exactly one of the two is checked. Setting
     * isChecked to its current value fires no listener, which is what stops the listeners above
     * from calling back into this method endlessly.
     */
    private fun updateVisuals() {
        cleanYes?.isChecked = cleanS
        cleanNo?.isChecked = !cleanS
        naniYes?.isChecked = naniS
        naniNo?.isChecked = !naniS
        companionYes?.isChecked = compS
        companionNo?.isChecked = !compS
    }
}
