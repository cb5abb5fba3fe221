/*
 * Reads the "Elementos" array into ClubGolResHourTeeElement items, which hold no fields; null when
 * the key is absent.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.golf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResGolfElementResponse {
    @JsonProperty("Elementos")
    public List<ClubGolResHourTeeElement> response;
}
