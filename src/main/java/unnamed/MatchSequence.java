package unnamed;

import java.util.Iterator;

import kotlin.Pair;

/**
 * Matches over input starting at startIndex. Every iterator() call creates a new MatchIterator
 * over this sequence.
 */
public final class MatchSequence
  implements IterableSequence<MatchRange>
{
  public final NextMatchFunction<CharSequence, Integer, Pair<Integer, Integer>> nextMatcher;
  public final int limit;
  public final CharSequence input;
  public final int startIndex;
  
  public MatchSequence(CharSequence input, int startIndex, int limit, NextMatchFunction<? super CharSequence, ? super Integer, Pair<Integer, Integer>> nextMatch)
  {
    this.input = input;
    this.startIndex = startIndex;
    this.limit = limit;
    // The unchecked cast narrows the wildcard types. A function that accepts supertypes still
    // accepts a CharSequence and an Integer.
    nextMatcher = ((NextMatchFunction<CharSequence, Integer, Pair<Integer, Integer>>)nextMatch);
  }
  
  public static final NextMatchFunction getNextMatcher(MatchSequence sequence)
  {
    return sequence.nextMatcher;
  }
  
  public static final CharSequence getInput(MatchSequence sequence)
  {
    return sequence.input;
  }
  
  public static final int getLimit(MatchSequence sequence)
  {
    return sequence.limit;
  }
  
  public static final int getStartIndex(MatchSequence sequence)
  {
    return sequence.startIndex;
  }
  
  @Override
  public Iterator<MatchRange> iterator()
  {
    MatchIterator localMatchIterator = new MatchIterator(this);
    return localMatchIterator;
  }
}
