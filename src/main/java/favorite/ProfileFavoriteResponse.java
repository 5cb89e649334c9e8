package favorite;

/** The answer of a favourite or unfavourite request: "success" or "error". */
public class ProfileFavoriteResponse {
    public String status;
    public String message;
}
