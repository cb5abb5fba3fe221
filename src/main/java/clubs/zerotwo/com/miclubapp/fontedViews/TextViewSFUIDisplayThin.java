package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the thin display face (the system's sans-serif-thin).
 */
public class TextViewSFUIDisplayThin extends TextView {

    public TextViewSFUIDisplayThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
    }
}
