package counts;

/** The counts of all feed items that a feed page reports (kept as the page carries them). */
public class TotalCounts {
}
