/*
 * Holds two strings read from JSON keys "ID" and "TipoBusqueda"; any other key in the object is
 * skipped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResFilterElementDate {
    @JsonProperty("ID")
    public String id;
    @JsonProperty("TipoBusqueda")
    public String typeSearch;
}
