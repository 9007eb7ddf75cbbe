/*
 * A Kotlin Sequence of IntRange matches over the input text, holding the text, a start index, a
 * limit and a function that finds the next match from a given index. Every iterator() call returns
 * a new MatchIterator, so each walk starts again from these stored fields, which the static
 * getters read.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

public final class MatchSequence
  implements Sequence<IntRange>
{
  public final Function2<CharSequence, Integer, Pair<Integer, Integer>> nextMatcher;
  public final int limit;
  public final CharSequence input;
  public final int startIndex;
  
  public MatchSequence(CharSequence input, int startIndex, int limit, Function2<? super CharSequence, ? super Integer, Pair<Integer, Integer>> nextMatch)
  {
    this.input = input;
    this.startIndex = startIndex;
    this.limit = limit;
    // The cast narrows the wildcard function type to the field's exact type and is unchecked.
    nextMatcher = ((Function2<CharSequence, Integer, Pair<Integer, Integer>>)nextMatch);
  }
  
  public static final Function2 getNextMatcher(MatchSequence sequence)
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
  public Iterator<IntRange> iterator()
  {
    return new MatchIterator(this);
  }
}
