/*
 * A Jackson shape holding only the JSON "ID" field as id; other properties are ignored.
 */
package clubs.zerotwo.com.miclubapp.employees.wrappers.access2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAccess2FilterType {
    @JsonProperty("ID")
    public String id;
}
