/*
 * Club profile bound by Jackson from server JSON. Spanish keys map onto English field names, and
 * any other keys are dropped.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubInformation {
    @JsonProperty("IDClub")
    public String idClub;
    @JsonProperty("NombreClub")
    public String name;
    /**
     * "#RRGGBB": every screen takes its colour from it.
     */
    @JsonProperty("ColorClub")
    public String colorClub;
    @JsonProperty("LabelUsuario")
    public String labelLogin;
    @JsonProperty("LabelHandicap")
    public String labelHandicap;
    @JsonProperty("Splash")
    public List<String> splashes;
    /**
     * Declared as Object, so Jackson fills it with plain maps, lists or scalars, whatever the JSON
     * holds.
     */
    @JsonProperty("Geo")
    public Object geoInfo;
    @JsonProperty("ModulosMenu")
    public List<Object> appDrawerModules;
    @JsonProperty("ModulosCentro")
    public List<Object> appCenterModules;
}
