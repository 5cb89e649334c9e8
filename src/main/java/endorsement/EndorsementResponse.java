package endorsement;

import java.util.List;

import expertise.Endorsement;

/** A person's endorsed expertise as the type-2 back end returns it. */
public class EndorsementResponse {
    private String status;
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<Endorsement> listOfItems;

        public List<Endorsement> getListOfItems() {
            return listOfItems;
        }
    }
}
