package clubs.zerotwo.com.miclubapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.HotelHousesWeekExtraServicesActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.HotelHousesRequestMenuActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.activities.LaborCheckInActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.activities.KTClubScheduleAssistanParticipantsActivity;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launcher: loads the club's parameters from the server (off the main thread), then leads to
 * each screen, one entry each.
 */
public class StartActivity extends Activity {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TextView title;
    private View progress;
    private LinearLayout screens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        title = findViewById(R.id.title);
        progress = findViewById(R.id.mServiceProgressView);
        screens = findViewById(R.id.screens);

        ClubApplication application = (ClubApplication) getApplication();
        executor.execute(() -> {
            ClubInformation information = null;
            try {
                information = application.getServiceClient().getSystemParameters(null);
            } catch (Exception e) {
                Log.d("StartActivity", e.toString());
            }
            ClubInformation loaded = information;
            runOnUiThread(() -> showClub(loaded));
        });
    }

    private void showClub(ClubInformation information) {
        progress.setVisibility(View.GONE);
        if (information == null) {
            title.setText(R.string.start_loading_error);
            return;
        }
        title.setText(information.name);
        title.setTextColor(Color.parseColor(information.colorClub));
        addScreen(R.string.start_schedule_presence, KTClubScheduleAssistanParticipantsActivity.class);
        addScreen(R.string.start_hotel_houses_request_menu, HotelHousesRequestMenuActivity.class);
        addScreen(R.string.start_hotel_houses_week_extra_services, HotelHousesWeekExtraServicesActivity.class);
        addScreen(R.string.labor_checkin_screen, LaborCheckInActivity.class);
    }

    private void addScreen(int label, Class<? extends Activity> screen) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        screens.addView(button);
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
