package unnamed;

/**
 * A function of two arguments. As a matcher it takes the input and the index to search from and
 * returns the next match at or after it as (index, length), or null when there is none.
 */
public interface NextMatchFunction<A, B, R> {

    R invoke(A first, B second);
}
