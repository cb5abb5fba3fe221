/*
 * Shows two menu cells for entering and leaving an extra work shift and sends a check-in with the
 * device's coordinates. After the views are bound, init loads the extra-hours configuration. It
 * then loads the member's current extra-shift state, and that state drives setMenuItems to build
 * the cells through createMenuItem. Tapping an enabled cell stores its confirmation text and entry
 * flag, then launches a geo-check activity. onActivityResult reads the coordinates and shows
 * either an observations dialog or a confirmation dialog, both of which end in setCheckingLabor.
 * After a successful check-in, setCheckingLabor reloads the configuration and the member state.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.activities.ClubKTExtraHoursLaborActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi.LaborCheckInConfigurationExtra
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi.LaborCheckInMemberExtraHour
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi.LaborCheckInWorkingPlace
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dialogs.InputCheckingLaborDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.repositories.LaboralCheckInRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

import com.nostra13.universalimageloader.core.ImageLoader

import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 * The fields latitude, longitude, confirmMessage and bEntry carry state across the round trip to
 * the geo activity. They are set before startActivityForResult and read in onActivityResult.
 */
class LaborCheckInExtraHoursFragment : KTBaseFragment() {

    /**
     * Stays null until getConfig gets a successful response with a body. A later failed request
     * keeps the previous value.
     */
    private var configuration: LaborCheckInConfigurationExtra? = null
    private var member: ClubMember? = null
    /**
     * Holds the member's current shift state. Its two icon flags decide which of the two cells is
     * drawn as active. Only getMemberCheckIn sets it.
     */
    private var memberChecking: LaborCheckInMemberExtraHour? = null

    // UI Reference
    private lateinit var mServiceProgressView: ProgressBar
    private lateinit var parentLayout: ViewGroup
    private lateinit var textIntro: TextView
    private lateinit var menuView: LinearLayout
    private lateinit var extraHoursBtn: Button
    /**
     * Request code that links checkGPSPosition to the branch in onActivityResult.
     */
    private val REQUEST_GPS_CHECK = 1
    /**
     * Both coordinates are reset to 0.0 on every geo result, so a cancelled location check sends
     * 0.0, 0.0.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var confirmMessage: String? = null
    private var labelObservations: String? = null
    /**
     * True for the entry cell and false for the exit cell. It is copied from the tapped cell so
     * that the value is still known when the geo result comes back.
     */
    private var bEntry = false
    private lateinit var checkInRepository: LaboralCheckInRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_club_check_labor, container, false)
        mServiceProgressView = view.findViewById(R.id.mServiceProgressView)
        parentLayout = view.findViewById(R.id.parentLayout)
        textIntro = view.findViewById(R.id.textIntro)
        menuView = view.findViewById(R.id.menuView)
        extraHoursBtn = view.findViewById(R.id.extraHoursBtn)

        // If the button is tapped before the configuration loads, the title extra is null.
        extraHoursBtn.setOnClickListener {
            val intent = Intent(context, ClubKTExtraHoursLaborActivity::class.java)
            intent.putExtra("PARAM_TITLE", configuration?.labelExtraHours)
            startActivity(intent)
        }

        // Runs after every findViewById above, because init uses parentLayout, menuView and the
        // progress view.
        init()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    // Init
    //------------------------------------------------------

    private fun init() {

        // Init view
        setParentViews(parentLayout)
        setParentClubLayout(parentLayout)
        setLoading(mServiceProgressView)

        setupClubInfo()


        // Init member info
        member = mContext?.getMemberInfo(null)

        // Must be built before getConfig runs. onResume also relies on it being set here, which
        // happens because onCreateView runs before onResume.
        checkInRepository = LaboralCheckInRepository(MiClubService.create(activity), ClubApplication.getAndContext())

        // Get labor config
        if (member != null && !TextUtils.isEmpty(member!!.idMember)) {
            getConfig {
                // A null configuration here means the request failed or returned no body. In that
                // case the whole menu is cleared.
                if (configuration == null) {
                    showDialogResponse(KTConst.ERROR_INTERNAL_MESSAGE)
                    menuView.removeAllViews()
                } else {
                    getMemberCheckIn()
                }
                setLoading(mServiceProgressView)
            }
        }
    }

    private fun getConfig(callBack: () -> Unit){
        // Returns without invoking callBack, so the caller's follow-up steps do not run when there
        // is no member.
        if (member == null) {
            return
        }

        showLoading(true)

        checkInRepository.getConfigurationExtraHours(object : ResultCallBack<KTServerResponse<LaborCheckInConfigurationExtra>> {
            override fun onResult(value: KTServerResponse<LaborCheckInConfigurationExtra>) {
                showLoading(false)
                // On failure the old configuration is kept. Callers that test for null therefore
                // only catch the case where nothing has ever loaded.
                if (value.success) {
                    value.response?.let {
                        configuration = it
                    }
                } else {
                    value.message?.let {
                        showDialogResponse(it)
                    }
                }

                // Runs on both success and failure, so each caller checks configuration itself.
                callBack()
            }
        })
    }

    private fun getMemberCheckIn() {

        showLoading(true)

        checkInRepository.getCheckInLaborUserExtra(object : ResultCallBack<KTServerResponse<LaborCheckInMemberExtraHour>> {
            override fun onResult(value: KTServerResponse<LaborCheckInMemberExtraHour>) {
                showLoading(false)
                if (value.success) {
                    // The menu is rebuilt only when a body arrives. A failure leaves the existing
                    // cells on screen.
                    value.response?.let {
                        memberChecking = it

                        // Set menus
                        setMenuItems()
                    }
                } else {
                    value.message?.let {
                        showDialogResponse(it)
                    }
                }
            }
        })
    }


    // Menu Labor
    //------------------------------------------------------
    private fun setMenuItems() {
        showLoading(false)

        // Returns before touching any view if the configuration has not loaded.
        configuration
            ?: return

        // Texto introducción
        textIntro.text = configuration?.introText
        // Falls back to an empty string so that the observations dialog gets a non-null label.
        labelObservations = if (configuration?.labelObservations != null) configuration!!.labelObservations else ""

        // menuView
        memberChecking
            ?: return

        // Cleared first so that repeated refreshes, from a check-in or from onResume, do not stack
        // duplicate cells.
        menuView.removeAllViews()

        // Agregar ítems menú

        // entrada extra horas
        var bActive = Utils.checkShowServiceField(memberChecking!!.extraShiftActiveIconEntry)
        var pathActive = configuration?.extraShiftEnterActiveIconUrl
        var pathDisabled = configuration?.extraShiftEnterInactiveIconUrl
        val confExtraHoursIn = configuration?.extraShiftConfirmationTextEnter

        var cellMenuView = createMenuItem(true, bActive, pathActive, pathDisabled, confExtraHoursIn, true)
        menuView.addView(cellMenuView)

        // salida extra horas
        bActive = Utils.checkShowServiceField(memberChecking!!.extraShiftActiveIconExit)
        pathActive = configuration?.extraShiftExitActiveIconUrl
        pathDisabled = configuration?.extraShiftExitInactiveIconUrl
        val confExtraHoursOut = configuration?.extraShiftConfirmationTextExit

        // Same steps as the entry cell, but with the exit flag, exit icons and exit text. Passing
        // false as bEntry marks a tap on this cell as an exit.
        cellMenuView = createMenuItem(false, bActive, pathActive, pathDisabled, confExtraHoursOut, true)
        menuView.addView(cellMenuView)


        // Button Extra Hours
        extraHoursBtn.visibility = if (Utils.checkShowServiceField(configuration?.allowShowExtraHours)) View.VISIBLE else View.GONE
        val txtExtraHoursBtn = getString(R.string.extra_hours)
        extraHoursBtn.text = Utils.getStringText(txtExtraHoursBtn, configuration?.labelExtraHours)
    }

    /**
     * The bEntry parameter shadows the field. The click listener captures this parameter and
     * copies it into the field only when the cell is tapped.
     */
    private fun createMenuItem(bEntry: Boolean, bActive: Boolean, pathActive: String?, pathDisabled: String?, confMsg: String?, isExtraShift: Boolean): LinearLayout {

        val vi: LayoutInflater =activity.layoutInflater
        val cellMenuView = vi.inflate(R.layout.item_check_labor_cell, null) as LinearLayout
        Utils.setColor(cellMenuView, colorClub)

        // UI
        val parentColor = cellMenuView.findViewById(R.id.parentColor) as LinearLayout
        val image = cellMenuView.findViewById(R.id.image) as ImageView
        val progress = cellMenuView.findViewById(R.id.progress) as ProgressBar

        // Color.parseColor throws on a malformed value, and the catch keeps the club color set
        // above. If a cell is active but activeColor is empty, the else branch paints it with
        // inactiveColor.
        try {
            if (bActive && !TextUtils.isEmpty(configuration?.activeColor)) {
                parentColor.setBackgroundColor(Color.parseColor(configuration?.activeColor))
            }
            else if (!TextUtils.isEmpty(configuration?.inactiveColor)) {
                parentColor.setBackgroundColor(Color.parseColor(configuration?.inactiveColor))
            }
        }
        catch (ex: Exception) {}


        // Image
        val urlImage = if (bActive) pathActive else pathDisabled
        if (!TextUtils.isEmpty(urlImage)) {
            ImageLoader.getInstance().displayImage(urlImage, image, options, ClubSimpleImageLoadingListener(progress))
        }
        else {
            image.setImageResource(R.drawable.thumbail_empty)
            progress.visibility = View.GONE
        }

        // When blocking is off, both cells respond to taps. When blocking is on, only the active
        // cell does, so an inactive cell has no listener.
        if (!Utils.checkShowServiceField(configuration?.allowBlockButtons) || bActive) {
            cellMenuView.setOnClickListener {
                confirmMessage = confMsg
                this.bEntry = bEntry
                checkGPSPosition()
            }
        }

        return cellMenuView
    }

    // Client Cass
    //------------------------------------------------------
    private fun setCheckingLabor(bEntry: Boolean, observations: String?, idWorkingPlace: String) {
        if (member == null) {
            return
        }

        showLoading(true)

        checkInRepository.setCheckingLaborExtra(latitude.toString(), longitude.toString(), bEntry, observations
            ?: "", idWorkingPlace, object : ResultCallBack<KTServerResponse<Any>> {
            override fun onResult(value: KTServerResponse<Any>) {
                showLoading(false)
                // The refresh runs on every success, with or without a message from the server.
                if (value.success) {
                    value.message?.let {
                        showDialogResponse(it)
                    }
                    // Refresh config
                    getConfig {
                        if (configuration == null) {
                            showDialogResponse(KTConst.ERROR_INTERNAL_MESSAGE)
                            menuView.removeAllViews()
                        } else {
                            getMemberCheckIn()
                        }

                        setLoading(mServiceProgressView)
                    }
                } else {
                    value.message?.let {
                        showDialogResponse(it)
                    }
                }
            }
        })
    }


    // check gps position
    //------------------------------------------------------
    private fun checkGPSPosition() {
        // The result returns to onActivityResult under REQUEST_GPS_CHECK.
        val geoActivity = Utils.getGeoCheckActivity(activity)
        startActivityForResult(geoActivity, REQUEST_GPS_CHECK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        mIsStateAlreadySaved = false

        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_GPS_CHECK) {

            latitude = 0.0
            longitude = 0.0

            // A cancelled result or missing data leaves both coordinates at 0.0, and the flow
            // still continues to the dialogs below.
            if (resultCode == Activity.RESULT_OK && data != null) {
                latitude = data.getDoubleExtra("PARAM_LATITUDE", 0.0)
                longitude = data.getDoubleExtra("PARAM_LONGITUDE", 0.0)
            }

            // When observations are allowed, the input dialog takes the place of the plain
            // confirmation. If observations are off and there is no confirmation text, nothing is
            // sent.
            if (Utils.checkShowServiceField(configuration?.allowObservations)) {

                showInputWorkingLabor()
            }
            else if (confirmMessage != null) {
                showMessageTwoButton(confirmMessage!!, R.string.dialog_ok, R.string.dialog_cancel, object : AlertMessageDialogFragmentListener{
                    override fun doButtonPositive() {
                        // Sends an empty workplace id because this path has no workplace
                        // selection.
                        setCheckingLabor(bEntry, null, "")
                    }

                    override fun doButtonNegative() {

                    }
                })
            }

        }
    }


    private fun showInputWorkingLabor() {
        val workingPlaces = configuration?.workingPlaces as ArrayList<LaborCheckInWorkingPlace?>
        val bAllowWorkingPlace = Utils.checkShowServiceField(configuration?.allowRegisterWorkPlace)
        val bMandatoryRegisterWorkPlace = Utils.checkShowServiceField(configuration?.mandatoryRegisterWorkPlace)
        // The dialog receives the confirmation text, the observation label, the list of workplaces
        // and the two workplace flags. Its positive button passes the typed text and the chosen
        // workplace id to setCheckingLabor.
        val fragment = InputCheckingLaborDialogFragment.newInstance(colorClub, confirmMessage, labelObservations, "", workingPlaces, bAllowWorkingPlace, bMandatoryRegisterWorkPlace, configuration?.labelRegisterWorkPlace, object: InputCheckingLaborDialogFragment.InputCheckingLaborFragmentListener {
            override fun doButtonPositive(text: String, idWorkingPlace: String) {
                setCheckingLabor(bEntry, text, idWorkingPlace)
            }

            override fun doButtonNegative() {

            }

            override fun showErrorSelectWorkingPlace() {
                // The message joins the must-select string with the configured workplace label.
                // For example, the label "Area" gives the must-select text followed by " Area".
                val strMessage = getString(R.string.must_select) + " " + configuration?.labelRegisterWorkPlace
                showDialogResponse(strMessage)
            }
        })


        // The dialog is shown only while this fragment has a fragment manager.
        if (fragmentManager != null && fragment != null) {
            fragment.show(activity.fragmentManager, "dialog_working")
        }

    }

    override fun onResume() {
        super.onResume()


        // Reset layout
        getConfig {
            if (memberChecking == null) {
                getMemberCheckIn()
            }
            setLoading(mServiceProgressView)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(notiInfo: HashMap<String, Any>): LaborCheckInExtraHoursFragment {

            // The bundle is left empty. The fragment reads its member from mContext in init, not
            // from its arguments.
            val fragment = LaborCheckInExtraHoursFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

}
