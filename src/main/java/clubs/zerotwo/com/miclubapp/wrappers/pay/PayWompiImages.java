/*
 * Holds four strings read from keys pse, creditCard, bancolombia and nequi; PayWompiConfig creates
 * one by default, so absent keys leave these fields null.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayWompiImages {
    @JsonProperty("pse")
    public String pse;
    @JsonProperty("creditCard")
    public String creditCard;
    @JsonProperty("bancolombia")
    public String bancolombia;
    @JsonProperty("nequi")
    public String nequi;
}
