/*
 * Member record read by Jackson; its TokenSesion key has the same name as the header
 * SessionInterceptor sets on requests.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMember {
    @JsonProperty("IDClub")
    public String idClub;
    @JsonProperty("IDSocio")
    public String idMember;
    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("TokenSesion")
    public String sessionToken;
}
