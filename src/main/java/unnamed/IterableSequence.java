package unnamed;

/** A lazily computed sequence; each iterator() call walks it anew. */
public interface IterableSequence<T> extends Iterable<T> {
}
