/*
 * Access token read by Jackson from server JSON; an absent Expira key leaves expiresIn at zero.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubToken {
    @JsonProperty("TokenID")
    public String token;
    /**
     * Seconds the token stays valid.
     */
    @JsonProperty("Expira")
    public long expiresIn;
}
