/*
 * Shows a confirmation dialog for a labour check-in and reports the outcome to a listener.
 * newInstance stores every input straight in fields, and onCreateDialog builds the view from them,
 * adding one radio button per non-null working place when places are allowed. onStart then takes
 * over the OK button so it can validate the choice before closing. Each press of a button reaches
 * the listener as one of doButtonPositive, doButtonNegative or showErrorSelectWorkingPlace.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi.LaborCheckInWorkingPlace
import clubs.zerotwo.com.miclubapp.utils.Utils

/**
 * The check-in confirmation with an observations field and, when allowed, the working places to
 * choose from. OK with a mandatory place unchosen reports showErrorSelectWorkingPlace and keeps
 * the dialog open; otherwise it reports the text and the chosen place's id ("" when none).
 */
class InputCheckingLaborDialogFragment : DialogFragment() {

    /**
     * Implemented by the screen that opens the dialog; every call goes through the listener field
     * set by newInstance.
     */
    interface InputCheckingLaborFragmentListener {
        /**
         * text is the observations as typed, possibly empty; idWorkingPlace is the checked place's
         * tag, or "" when places are off or none is chosen.
         */
        fun doButtonPositive(text: String, idWorkingPlace: String)
        fun doButtonNegative()
        /**
         * Called instead of doButtonPositive when a place is mandatory and none with an id is
         * checked; the dialog stays open so the user can pick one.
         */
        fun showErrorSelectWorkingPlace()
    }

    /**
     * Filled only by newInstance before the dialog is shown; onCreateDialog and the OK handler in
     * onStart read them.
     */
    private var colorClub: String? = null
    private var message: String? = null
    private var labelObservations: String? = null
    private var text: String? = null
    /**
     * Only non-null entries become buttons; the default empty list gives a group with no options.
     */
    private var workingPlaces: List<LaborCheckInWorkingPlace?> = emptyList()
    /**
     * When false the place label and group are hidden, and mandatoryWorkingPlace has no effect.
     */
    private var allowWorkingPlace = false
    private var mandatoryWorkingPlace = false
    private var labelWorkingPlace: String? = null
    private var listener: InputCheckingLaborFragmentListener? = null

    /**
     * Assigned in onCreateDialog and read by the OK handler set in onStart, which runs after it.
     */
    private lateinit var editObservations: EditText
    private lateinit var workingPlacesGroup: RadioGroup

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the AlertDialog hosts it through setView.
        val view = activity.layoutInflater.inflate(R.layout.dialog_input_checking_labor, null)
        Utils.setColor(view, colorClub)
        view.findViewById<TextView>(R.id.textMessage).text = message
        view.findViewById<TextView>(R.id.labelObservations).text = labelObservations
        editObservations = view.findViewById(R.id.editObservations)
        // Prefills the field so an earlier note can be edited; a null text leaves it empty.
        editObservations.setText(text)

        val labelPlace = view.findViewById<TextView>(R.id.labelWorkingPlace)
        workingPlacesGroup = view.findViewById(R.id.workingPlacesGroup)
        if (allowWorkingPlace) {
            labelPlace.text = labelWorkingPlace
            // Null entries are skipped; a place whose id is null still gets a button but counts as
            // no choice on OK.
            workingPlaces.filterNotNull().forEach { place ->
                workingPlacesGroup.addView(RadioButton(activity).apply {
                    // A fresh id per button lets the RadioGroup keep them mutually exclusive and
                    // report which one is checked.
                    id = View.generateViewId()
                    text = place.name
                    // The id rides on the tag so the OK handler can read it back from the checked
                    // button.
                    tag = place.idWorkingPlace
                })
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden section takes no space.
            labelPlace.visibility = View.GONE
            workingPlacesGroup.visibility = View.GONE
        }

        // Cancel reports doButtonNegative and then closes through the dialog's default handling;
        // OK gets no listener here because onStart installs its own.
        return AlertDialog.Builder(activity)
            .setView(view)
            .setPositiveButton(R.string.dialog_ok, null)
            .setNegativeButton(R.string.dialog_cancel) { _, _ -> listener?.doButtonNegative() }
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Set here, once the dialog is shown, so that a refused OK leaves the dialog open.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // View.NO_ID when nothing is checked.
            val checked = workingPlacesGroup.checkedRadioButtonId
            // Example: places allowed and a button with tag "12" checked gives "12"; nothing
            // checked, places off, or a null tag gives "".
            val idWorkingPlace = if (allowWorkingPlace && checked != View.NO_ID) {
                workingPlacesGroup.findViewById<RadioButton>(checked).tag as? String ?: ""
            } else ""
            // The mandatory flag only counts while places are shown.
            if (allowWorkingPlace && mandatoryWorkingPlace && idWorkingPlace.isEmpty()) {
                listener?.showErrorSelectWorkingPlace()
            } else {
                dismiss()
                // The text is read at the moment of the click, so it includes every edit made
                // since the field was prefilled.
                listener?.doButtonPositive(editObservations.text.toString(), idWorkingPlace)
            }
        }
    }

    companion object {
        /**
         * Lets Java callers write InputCheckingLaborDialogFragment.newInstance(...) without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance(colorClub: String?, message: String?, labelObservations: String?, text: String?,
                        workingPlaces: ArrayList<LaborCheckInWorkingPlace?>, allowWorkingPlace: Boolean,
                        mandatoryWorkingPlace: Boolean, labelWorkingPlace: String?,
                        listener: InputCheckingLaborFragmentListener): InputCheckingLaborDialogFragment {
            // Inputs go straight into fields rather than into an arguments Bundle, and the
            // listener is held directly.
            val fragment = InputCheckingLaborDialogFragment()
            fragment.colorClub = colorClub
            fragment.message = message
            fragment.labelObservations = labelObservations
            fragment.text = text
            // The caller's list is stored as given; only its non-null entries become buttons
            // later.
            fragment.workingPlaces = workingPlaces
            fragment.allowWorkingPlace = allowWorkingPlace
            fragment.mandatoryWorkingPlace = mandatoryWorkingPlace
            fragment.labelWorkingPlace = labelWorkingPlace
            fragment.listener = listener
            return fragment
        }
    }
}
