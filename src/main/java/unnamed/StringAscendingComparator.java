/*
 * Orders strings by String.compareTo, comparing UTF-16 code units lexicographically.
 */
package unnamed;

import java.util.Comparator;

public class StringAscendingComparator
        implements Comparator<String>
{
  @Override
  public int compare(String o1, String o2)
  {
    return o1.compareTo(o2);
  }

}
