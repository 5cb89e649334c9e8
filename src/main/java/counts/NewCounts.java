package counts;

/** The counts of new feed items that a feed page reports (kept as the page carries them). */
public class NewCounts {
}
