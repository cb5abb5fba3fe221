package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText in the thin display face (the system's sans-serif-thin).
 */
public class EditViewSFUIDisplayThin extends EditText {

    public EditViewSFUIDisplayThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
    }
}
