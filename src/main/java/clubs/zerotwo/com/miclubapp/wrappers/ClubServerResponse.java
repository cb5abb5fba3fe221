package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's envelope: {"status": bool, "message": string, "data": ...}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubServerResponse<T> {
    public boolean status;
    public String message;
    public T data;
}
