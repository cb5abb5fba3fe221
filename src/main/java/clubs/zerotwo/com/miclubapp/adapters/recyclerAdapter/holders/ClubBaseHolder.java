/*
 * A RecyclerView holder that only hands its item view to the base class.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ClubBaseHolder extends RecyclerView.ViewHolder {

    public ClubBaseHolder(View itemView) {
        super(itemView);
    }
}
