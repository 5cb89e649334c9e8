package feedback;

/** The answer to a feedback submission: status is "success" when it was taken. */
public class FeedbackResponse {
    public String status;
}
