package clubs.zerotwo.com.miclubapp.homedbManager;

import android.util.Log;

/**
 * Told when the club's modules have been written to ClubContext.
 */
public class ModulesWriteDBManager {

    private static final ModulesWriteDBManager instance = new ModulesWriteDBManager();

    public static ModulesWriteDBManager getInstance() {
        return instance;
    }

    public void notifyWriteDB() {
        Log.d("ModulesWriteDBManager", "modules written");
    }
}
