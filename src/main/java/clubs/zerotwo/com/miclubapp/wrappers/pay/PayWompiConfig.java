/*
 * Collects the payment settings read from one JSON object, mapping the listed keys onto public
 * fields, with a nested key/value list and two nested string groups for images and texts.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayWompiConfig {
    @JsonProperty("mode")
    public String mode;
    @JsonProperty("merchantPublicKey")
    public String merchantPublicKey;
    /**
     * Read as a whole int, so an absent key leaves 0; a total of 1500.00 arrives as 150000.
     */
    @JsonProperty("totalInCents")
    public int totalInCents;
    @JsonProperty("currency")
    public String currency;
    @JsonProperty("reference")
    public String reference;
    @JsonProperty("NumCuotasMaximo")
    public int duesMax;
    @JsonProperty("payment_description")
    public String description;
    /**
     * These three start non-null, so an absent key leaves an empty list or empty nested objects
     * instead of null.
     */
    @JsonProperty("Parametros")
    public List<PayWompiExtraParams> extraParams = new ArrayList<>();
    @JsonProperty("Imagenes")
    public PayWompiImages images = new PayWompiImages();
    @JsonProperty("Textos")
    public PayWompiText labels = new PayWompiText();
}
