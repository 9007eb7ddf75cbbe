package unnamed;

/** The index range start..endInclusive; it is empty when endInclusive &lt; start. */
public final class MatchRange {

    private final int start;
    private final int endInclusive;

    public MatchRange(int start, int endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public int getStart() {
        return start;
    }

    public int getEndInclusive() {
        return endInclusive;
    }
}
