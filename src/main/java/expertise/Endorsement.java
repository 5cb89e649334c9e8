package expertise;

/** An expertise of a person with the number of people who endorsed it. */
public class Endorsement {
    public Integer count;
    public Expertise expertise;
    public Boolean isEndorsed;

    public static class Expertise {
        public String id;
        public String name;
    }
}
