/*
 * Exercises small library helpers on the plain JVM: a match sequence used to split strings, a
 * runnable that names its thread, a string comparator and a Conscrypt-based TLS platform. The
 * `split` helper turns each range the sequence yields into a substring, so its tests pin down
 * limit and empty-separator behaviour. The platform test first configures a Conscrypt socket. It
 * then takes Conscrypt off the front of the JVM provider list to get a JDK socket, and puts the
 * provider back in a finally block.
 */
package com.quameza.security.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import kotlin.Pair;
import kotlin.ranges.IntRange;
import kotlin.sequences.SequencesKt;
import okhttp3.Protocol;
import org.conscrypt.Conscrypt;
import org.junit.Test;
import unnamed.ConscryptPlatform;
import unnamed.MatchSequence;
import unnamed.NamedRunnable;
import unnamed.StringAscendingComparator;

/** The app's library pieces, no Android needed. */
public class LibraryPiecesTest {

    /**
     * The lambda finds the next separator at or after `from` and returns its index and length, or
     * null when none is left. MatchSequence is given the input, start 0 and the limit. Each
     * yielded IntRange is inclusive, hence the +1 in substring.
     */
    private static List<String> split(String input, int limit, String separator) {
        List<String> pieces = new ArrayList<>();
        for (IntRange range : SequencesKt.asIterable(new MatchSequence(input, 0, limit, (text, from) -> {
            // An empty separator matches at every position, with length 0.
            int index = separator.isEmpty() ? from : text.toString().indexOf(separator, from);
            return index < 0 ? null : new Pair<>(index, separator.length());
        }))) {
            pieces.add(input.substring(range.getStart(), range.getEndInclusive() + 1));
        }
        return pieces;
    }

    @Test
    public void splitRangesForSeparatorLimitAndEmptyMatches() {
        assertEquals(Arrays.asList("a", "b", "", "c"), split("a,b,,c", 0, ","));
        // With limit 2 only the first comma splits; the rest stays whole in the second piece.
        assertEquals(Arrays.asList("a", "b,,c"), split("a,b,,c", 2, ","));
        // Limit 1 yields the whole input as a single piece.
        assertEquals(Arrays.asList("a,b,,c"), split("a,b,,c", 1, ","));
        // An empty separator splits "ab" at positions 0, 1 and 2, which gives empty pieces at both
        // ends.
        assertEquals(Arrays.asList("", "a", "b", ""), split("ab", 0, ""));
        // A negative limit is expected to act like no limit: the single comma gives two empty
        // pieces.
        assertEquals(Arrays.asList("", ""), split(",", -1, ","));
    }

    @Test
    public void namedRunnableNamesTheThreadOnlyWhileItRuns() {
        // Under the German locale, "%,d" would give "1.234". The expected "1,234" shows that the
        // name is not formatted with the default locale.
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        String oldName = Thread.currentThread().getName();
        String[] seen = new String[1];
        // A known caller name lets the test check that run() restores it afterwards.
        Thread.currentThread().setName("caller");
        try {
            new NamedRunnable("worker %,d", 1234) {
                @Override
                public void execute() {
                    seen[0] = Thread.currentThread().getName();
                }
            }.run();
            assertEquals("worker 1,234", seen[0]);
            assertEquals("caller", Thread.currentThread().getName());
            new NamedRunnable("failing") {
                @Override
                public void execute() {
                    throw new IllegalStateException("boom");
                }
            }.run();
            // Reached only if run() swallowed the exception; the catch below checks that the name
            // was restored on failure too.
            fail("execute's exception must pass through");
        } catch (IllegalStateException expected) {
            assertEquals("caller", Thread.currentThread().getName());
        } finally {
            // Restores the name and locale so that later tests in the same JVM see the originals.
            Thread.currentThread().setName(oldName);
            Locale.setDefault(old);
        }
    }

    @Test
    public void comparatorSortsAscending() {
        List<String> names = new ArrayList<>(Arrays.asList("b", "ab", "B", "a", ""));
        names.sort(new StringAscendingComparator());
        // Order is by char code: the empty string first, uppercase "B" before lowercase letters,
        // and "a" before "ab" as its prefix.
        assertEquals(Arrays.asList("", "B", "a", "ab", "b"), names);
    }

    @Test
    public void platformNamesContextAndConscryptSockets() throws Exception {
        List<Protocol> protocols = Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_1_1, Protocol.HTTP_2);
        ConscryptPlatform platform = ConscryptPlatform.create();
        SSLContext context = platform.getSSLContext();
        assertEquals("TLSv1.3", context.getProtocol());
        assertTrue(Conscrypt.isConscrypt(context));
        // Null arguments make the context use the default key managers, trust managers and random
        // source.
        context.init(null, null, null);
        platform.configureSslSocketFactory(context.getSocketFactory());
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
        platform.configureTlsExtensions(socket, "example.org", protocols);
        assertEquals("example.org", Conscrypt.getHostname(socket));
        // HTTP/1.0 is dropped from the ALPN list, so only http/1.1 and h2 are offered.
        assertEquals(Arrays.asList("http/1.1", "h2"), Arrays.asList(Conscrypt.getApplicationProtocols(socket)));
        // No handshake has taken place, so no protocol has been negotiated yet.
        assertNull(platform.getSelectedProtocol(socket));
        socket.close();

        // Robolectric puts Conscrypt first among the JVM's providers; the JDK's TLS needs its own EC code
        Provider first = Security.getProviders()[0];
        // Records whether the provider was removed, so the finally block reinserts it only in that
        // case.
        boolean moved = "Conscrypt".equals(first.getName());
        if (moved) {
            Security.removeProvider(first.getName());
        }
        try {
            SSLContext jdk = SSLContext.getInstance("TLS", "SunJSSE");
            jdk.init(null, null, null);
            SSLSocket jdkSocket = (SSLSocket) jdk.getSocketFactory().createSocket();
            platform.configureTlsExtensions(jdkSocket, "example.org", protocols);
            // For a socket that is not Conscrypt's, the platform is expected to set no ALPN
            // protocols.
            assertEquals(0, jdkSocket.getSSLParameters().getApplicationProtocols().length);
            assertNull(platform.getSelectedProtocol(jdkSocket));
            jdkSocket.close();
        } finally {
            if (moved) {
                // Positions in insertProviderAt count from 1, so this puts Conscrypt back at the
                // front.
                Security.insertProviderAt(first, 1);
            }
        }
    }
}
