/*
 * Reads the JSON key "IDNotificacion" into notificationValue, which the getter returns unchanged;
 * other keys are ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.localnotifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubLocalNotification {
    @JsonProperty("IDNotificacion")
    public String notificationValue;

    /**
     * Returns null when the JSON carried no "IDNotificacion" key.
     */
    public String getNotificationValue() {
        return notificationValue;
    }
}
