/*
 * Runs the first screen. On create it shows the stored member's name, then asks the server for the
 * club's parameters on a background thread and hands the result to showClub on the main thread.
 * showClub titles and colours the screen and adds one button per destination. Login uses the same
 * background thread and also reports back through runOnUiThread. Because that executor has one
 * thread, the parameter load and each login run one after another in the order they were queued;
 * the executor is shut down with the activity.
 */
package clubs.zerotwo.com.miclubapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivityKt;
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.HotelHousesWeekExtraServicesActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.HotelHousesRequestMenuActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext;
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection;
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.activities.LaborCheckInActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService;
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.activities.KTClubScheduleAssistanParticipantsActivity;
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.KTClubScheduleSection;
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.ScheduleHourServer;
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.ScheduleModuleContext;
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.repositories.ScheduleRepository;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launcher: loads the club's parameters from the server (off the main thread), logs the member
 * in, and leads to each screen, one entry each, setting up what the screen reads.
 */
public class StartActivity extends Activity {

    /**
     * One worker thread, so background tasks never overlap and run in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TextView title;
    private View progress;
    private LinearLayout screens;
    private EditText user;
    private TextView member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        title = findViewById(R.id.title);
        progress = findViewById(R.id.mServiceProgressView);
        screens = findViewById(R.id.screens);
        user = findViewById(R.id.loginUser);
        member = findViewById(R.id.member);

        ClubApplication application = (ClubApplication) getApplication();
        // A member saved by an earlier login is named before any new login.
        ClubMember logged = application.getContext().getMemberInfo(null);
        if (logged != null) {
            member.setText(logged.name);
        }
        findViewById(R.id.loginButton).setOnClickListener(v -> login(application.getServiceClient()));
        executor.execute(() -> {
            ClubInformation information = null;
            try {
                // Any exception leaves information null, which showClub turns into the error
                // title.
                information = application.getServiceClient().getSystemParameters(null);
            } catch (Exception e) {
                Log.d("StartActivity", e.toString());
            }
            // An effectively final copy, since the lambda passed to runOnUiThread cannot capture
            // the reassigned information.
            ClubInformation loaded = information;
            runOnUiThread(() -> showClub(loaded));
        });
    }

    private void showClub(ClubInformation information) {
        // The progress view hides on both outcomes; with no information, no screen buttons are
        // added.
        progress.setVisibility(View.GONE);
        if (information == null) {
            title.setText(R.string.start_loading_error);
            return;
        }
        title.setText(information.name);
        // colorClub must be text that Color.parseColor accepts, such as "#RRGGBB"; other text
        // makes it throw.
        title.setTextColor(Color.parseColor(information.colorClub));
        user.setHint(information.labelLogin);
        // Buttons are added only after the parameters have loaded, so no screen can be opened
        // before the club is known.
        addScreen(R.string.start_schedule_presence, v -> openSchedule());
        addScreen(R.string.start_hotel_houses_request_menu, v -> open(HotelHousesRequestMenuActivity.class));
        addScreen(R.string.start_hotel_houses_week_extra_services, v -> openWeekExtraServices());
        addScreen(R.string.labor_checkin_screen, v -> open(LaborCheckInActivity.class));
    }

    /**
     * Each button is created in code with a string-resource label and appended to the screens
     * layout.
     */
    private void addScreen(int label, View.OnClickListener entry) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(entry);
        screens.addView(button);
    }

    private void open(Class<? extends Activity> screen) {
        startActivity(new Intent(this, screen));
    }

    /**
     * Logs in with the user and password (off the main thread); login keeps the member in
     * ClubContext. Shows the member's name, the server's refusal or the loading error.
     */
    private void login(ClubServiceClient client) {
        // The credentials are sent as the JSON object {"Usuario": ..., "Clave": ...}, then encoded
        // by SCManager before login.
        String data = new ObjectMapper().createObjectNode()
                .put("Usuario", user.getText().toString())
                .put("Clave", ((EditText) findViewById(R.id.loginPassword)).getText().toString())
                .toString();
        executor.execute(() -> {
            String shown;
            try {
                // A null member counts as a failure; a ServerDataException carries the server's
                // own message, which is shown as it is.
                ClubMember logged = client.login(SCManager.getInstance().encode(data), null);
                shown = logged != null ? logged.name : getString(R.string.start_loading_error);
            } catch (ClubServiceClient.ServerDataException e) {
                shown = e.getMessage();
            } catch (Exception e) {
                Log.d("StartActivity", e.toString());
                shown = getString(R.string.start_loading_error);
            }
            // Copied for the same reason as loaded above: the lambda needs an effectively final
            // value.
            String text = shown;
            runOnUiThread(() -> member.setText(text));
        });
    }

    /**
     * Loads today's agenda into ScheduleModuleContext, then opens the presence screen; a failed
     * answer shows its message and opens nothing.
     */
    private void openSchedule() {
        // Today's date in the device's time zone, with a fixed US locale so the digits in the
        // pattern yyyy-MM-dd stay ASCII.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        new ScheduleRepository(MiClubService.Companion.create(this), this).getSchedule(today, value -> {
            // A failure without a message returns silently and opens nothing.
            if (!value.getSuccess()) {
                if (value.getMessage() != null) {
                    KTClubesActivityKt.showClubMessage(this, value.getMessage(), R.string.dialog_ok, null, null);
                }
                return;
            }
            List<KTClubScheduleSection> sections = new ArrayList<>();
            // A null response still opens the screen, with an empty list of sections.
            if (value.getResponse() != null) {
                for (ScheduleHourServer hour : value.getResponse()) {
                    sections.add(hour.convertToSectionable());
                }
            }
            // Set before the screen starts, so it finds the sections there.
            ScheduleModuleContext.Companion.getInstance().setScheduleHoursList(sections);
            open(KTClubScheduleAssistanParticipantsActivity.class);
        });
    }

    /**
     * The extra services screen writes its choices to the module context's week: one is put there
     * when none is, so Continue has a week to fill.
     */
    private void openWeekExtraServices() {
        HotelHousesModuleContext week = HotelHousesModuleContext.Companion.getInstance();
        // An existing week is kept, so choices already in it stay.
        if (week.getSelectedWeek() == null) {
            week.setSelectedWeek(new HotelHousesWeekSection());
        }
        open(HotelHousesWeekExtraServicesActivity.class);
    }

    @Override
    protected void onDestroy() {
        // shutdown accepts no new tasks; a load or login already queued still runs to its end.
        executor.shutdown();
        super.onDestroy();
    }
}
