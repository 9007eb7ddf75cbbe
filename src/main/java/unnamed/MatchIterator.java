package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.ranges.IntRange;

/**
 * Yields the ranges of a {@link MatchSequence}'s input between its matches (n matches, n + 1
 * ranges). With a limit n &gt; 0 the n-th range is the rest of the input. An empty match moves the
 * search on by one, so the input is cut before every char.
 */
public final class MatchIterator implements Iterator<IntRange> {

    private final MatchSequence sequence;
    /** -1: not computed yet, 0: done, 1: nextRange is ready. */
    private int nextState = -1;
    private int currentStart;
    /** Where the matcher searches next; -1 once the last range has been computed. */
    private int nextSearchIndex;
    private IntRange nextRange;
    private int counter;

    public MatchIterator(MatchSequence sequence) {
        this.sequence = sequence;
        int length = MatchSequence.getInput(sequence).length();
        currentStart = Math.min(Math.max(MatchSequence.getStartIndex(sequence), 0), length);
        nextSearchIndex = currentStart;
    }

    @SuppressWarnings("unchecked")
    private void calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextRange = null;
            return;
        }
        CharSequence input = MatchSequence.getInput(sequence);
        int limit = MatchSequence.getLimit(sequence);
        Pair<Integer, Integer> match = null;
        if (!(limit > 0 && ++counter >= limit) && nextSearchIndex <= input.length()) {
            match = (Pair<Integer, Integer>) MatchSequence.getNextMatcher(sequence).invoke(input, nextSearchIndex);
        }
        if (match == null) {
            nextRange = new IntRange(currentStart, input.length() - 1);
            nextSearchIndex = -1;
        } else {
            int index = match.getFirst();
            int length = match.getSecond();
            nextRange = new IntRange(currentStart, index - 1);
            currentStart = index + length;
            nextSearchIndex = currentStart + (length == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public IntRange next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        IntRange range = nextRange;
        nextRange = null;
        nextState = -1;
        return range;
    }
}
