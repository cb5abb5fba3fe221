/*
 * One entry of the "Parametros" list, holding the strings under JSON keys "key" and "value".
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayWompiExtraParams {
    @JsonProperty("key")
    public String key;
    @JsonProperty("value")
    public String value;
}
