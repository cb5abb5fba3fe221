/*
 * Reads the "Auxiliares" array into ClubReservationAssistant items, which hold no fields; the list
 * stays null when the key is absent.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservationAssistantResponse {
    @JsonProperty("Auxiliares")
    public List<ClubReservationAssistant> response;
}
