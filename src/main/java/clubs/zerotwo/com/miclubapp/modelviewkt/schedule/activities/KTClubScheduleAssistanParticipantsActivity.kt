/*
 * Shows one card per reservation named in the shared ScheduleModuleContext and lets the user
 * record who attended. init copies the context's sections, then getReservationsById sends one
 * repository request per section. Each response adds at most one reservation to mReservations and
 * then calls setInfoReservations, which rebuilds every card from that list. Each card's send
 * button passes that reservation, the member checkbox and the comment to setPresenceAction. Guest
 * attendance is stored by writing assistReservation on the guest objects themselves.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.schedule.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KtClubMyReservationServer
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.KTClubScheduleSection
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.ScheduleModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.repositories.ScheduleRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient
import clubs.zerotwo.com.miclubapp.utils.Utils

class KTClubScheduleAssistanParticipantsActivity: KTClubesActivity() {

    private lateinit var mServiceProgressView: ProgressBar
    private lateinit var parentLayout: RelativeLayout
    private lateinit var parentReservations: LinearLayout
    private lateinit var repository: ScheduleRepository

    private var scheduleContext: ScheduleModuleContext? = null
    /**
     * Sections copied from the shared context; each one triggers exactly one fetch in init.
     */
    private  val reservationsIdsHours:ArrayList<KTClubScheduleSection> = ArrayList<KTClubScheduleSection>()
    var service: ClubServiceClient? = null
    /**
     * Holds the first reservation from each successful response, in the order the callbacks run;
     * it is the only data the cards are drawn from.
     */
    private val mReservations:ArrayList<KtClubMyReservationServer> = arrayListOf()

    var serverKey:String = "YOUR_CLUB_SERVER_KEY"
    private val REQUEST_TYPES = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_register_presence_club_pqrs)
        super.onCreate(savedInstanceState)

        parentLayout = findViewById(R.id.parentLayout)
        mServiceProgressView = findViewById(clubs.zerotwo.com.lakehouse.R.id.mServiceProgressView)
        parentReservations = findViewById(R.id.parentReservations)

        init()
    }

    private fun init(){

       // Bind view to this activity
        // ----------------------------------------------------------

        setParentClubLayout(parentLayout)
        setParentViews(parentLayout)

        //Initizalized to utils
        setLoading(mServiceProgressView)

        setupClubInfo(addName = true,null)

        // Clearing first keeps sections from piling up if init runs again on the same instance.
        reservationsIdsHours.clear()


        //Bind repository
        repository = ScheduleRepository(
                api = MiClubService.create(this),
                context = ClubApplication.getAndContext()
        )

        //Bind scheduleContext
        scheduleContext = ScheduleModuleContext.getInstance()
        // When the context exists, its scheduleHoursList must be non-null, because !! throws
        // otherwise; a null context leaves the list empty.
        scheduleContext?.let {
             reservationsIdsHours.addAll(it.scheduleHoursList!!)
        }

        parentReservations.removeAllViews()

        // With no sections, no request is sent and the screen stays empty.
        if(reservationsIdsHours.isNotEmpty()){
            mReservations.clear()
            for (mReservation in reservationsIdsHours) {
                val idMember = mReservation.idMember
                val idReservation = mReservation.idReservation

                val goSetUp:() -> Unit = {
                    setInfoReservations()
                }

                // With three sections, three requests go out, and each response redraws all the
                // cards collected so far.
                getReservationsById(
                    idMember = idMember,
                    idReservation = idReservation,
                    goToSetUp = goSetUp)
            }

        }
    }

    /**
     * this function is used to get the content for each reservation
     */
    private fun getReservationsById(idMember:String?,idReservation:String?,goToSetUp:()-> Unit) {
        // Every request turns the loading indicator on, and every response turns it off.
        showLoading(true)
        repository.getReservationEmployeeById(
            idMember = idMember,
            idReservation =  idReservation,
            callback = object : ResultCallBack<KTServerResponse<List<KtClubMyReservationServer>>> {
                override fun onResult(value: KTServerResponse<List<KtClubMyReservationServer>>) {
                   showLoading(false)
                   // Only a successful, non-empty response adds a reservation, and only element 0
                   // of it. goToSetUp still runs after a failure, so the cards that have already
                   // arrived are drawn again.
                   if(value.success){
                       value.response?.let {
                           if(it.isNotEmpty()){
                               mReservations.add(it[0])
                           }
                       }
                   }
                    goToSetUp()
                }
            }
        )
    }
    /**
     * this function is used to set the content for each reservation
     * after getReservationsById
     */
    private fun setInfoReservations() {
        // Rebuilt after every response, so drop the views of the previous pass
        parentReservations.removeAllViews()
        if(mReservations.isNotEmpty()){
            // The index sets the card number shown in the header.
            mReservations.forEachIndexed{index:Int,mReservation:KtClubMyReservationServer ->
                setInfoReservation(mReservation = mReservation, position = index)
            }
        }
    }
    /**
     * this function is used to set the content of reservation
     */
    private fun setInfoReservation(mReservation: KtClubMyReservationServer, position: Int) {
        var item = layoutInflater.inflate(R.layout.item_res_presence_reservation, null) as RelativeLayout
        Utils.setColor(item, colorClub)

        val title3 = item.findViewById(R.id.title3) as TextView
        val checkUser = item.findViewById(R.id.checkUser) as CheckBox
        val setComment = item.findViewById(R.id.setComment) as EditViewSFUIDisplayThin
        val btnSend = item.findViewById(R.id.sendbutton) as Button
        val parentGuest = item.findViewById(R.id.parentGuest) as LinearLayout
        val reservationHeader = item.findViewById(R.id.reservationTextHeader) as TextView
        val title1 = item.findViewById(R.id.title1) as TextView

        //CELDA RESERVA
        if (!TextUtils.isEmpty(mReservation.idReservation)) {
            // The header joins the reservation string with position+1, so the card at index 0
            // shows 1.
            reservationHeader.text = "${getString(R.string.reservation)} ${position+1}"

        }
        if (!TextUtils.isEmpty(mReservation.nameMember)) {
            title3.text = mReservation.nameMember
        }
        // The checkbox state and comment are read when the button is tapped, not when the card is
        // built.
        btnSend.setOnClickListener {
            val comment = setComment.text.toString()
            setPresenceAction(mReservation, checkUser.isChecked, comment)
        }


        //CELDAS INVITADOS
        val guest = mReservation.guests
        if(guest != null && guest.isNotEmpty()){
            guest.forEach { mGuest ->
                var itemGuest = layoutInflater.inflate(R.layout.item_res_presence_cell, null) as RelativeLayout
                Utils.setColor(itemGuest, colorClub)
                val guestName = itemGuest.findViewById(R.id.title3) as TextViewSFUIDisplayThin
                val check = itemGuest.findViewById(R.id.checkbox) as CheckBox
                // Guests start out marked as attending, and the model flag is set to match. The
                // click listener keeps the flag in sync with the checkbox, so the flag travels
                // with the reservation sent by setPresenceAction.
                check.isChecked = true
                mGuest.assistReservation = true
                check.setOnClickListener{
                    mGuest.assistReservation = check.isChecked
                }


                if (!TextUtils.isEmpty(mGuest.nameMemberGuest)) {
                    guestName.text = mGuest.nameMemberGuest
                }
                // If a guest has both names, the extern name is checked second, so it replaces the
                // member name.
                if (!TextUtils.isEmpty(mGuest.nameExternGuest)) {
                    guestName.text = mGuest.nameExternGuest
                }
                parentGuest.addView(itemGuest)
            }
        }else{
            // Without guests, title1 is hidden and parentGuest gets no rows.
            title1.visibility = View.GONE
        }
        parentReservations.addView(item)
    }
    /**
     * this function is used to register the presence of an item
     * the user is present
     */
    private fun setPresenceAction(mKTReserva:KtClubMyReservationServer?, bCheckedUsuario:Boolean, sComment:String) {
        // A null reservation returns without a request and without touching the loading indicator.
        if(mKTReserva == null){return}
        showLoading(true)
        repository.setPresenceAction(
            mKTReserva = mKTReserva,
            bCheckedUsuario = bCheckedUsuario,
            sComment = sComment,
            callback = object : ResultCallBack<KTServerResponse<Any>> {
                override fun onResult(value: KTServerResponse<Any>) {
                    showLoading(false)
                    // Any message the server returns is shown in a dialog, whether or not the call
                    // succeeded; without a message, only the loading indicator changes.
                    value.message?.let {
                        showDialogResponse(it)
                    }
                }
            }
        )
    }

}
