/*
 * Exercises the handler without a container or broker. JUnit creates a new instance for each test,
 * so every test gets a new handler, result list and ack counter, and subscribes to the publisher
 * before sending anything. handle joins the returned stage, so results and acks are checked only
 * after each message has been processed. Acknowledgements are counted through the callback passed
 * to Message.of.
 */
package org.kie.kogito.explainability.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.smallrye.mutiny.Multi;
import io.vertx.core.json.JsonObject;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExplainabilityMessagingHandlerTest {

    private final ExplainabilityMessagingHandler handler = new ExplainabilityMessagingHandler();
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final AtomicInteger acks = new AtomicInteger();

    @BeforeEach
    void subscribe() {
        // Done once per test, since the unicast publisher accepts only one subscriber.
        Multi.createFrom().publisher(handler.getEventPublisher()).subscribe().with(results::add);
    }

    private void handle(String payload) {
        // The ack callback counts each call and completes at once.
        handler.handleMessage(Message.of(payload, () -> {
            acks.incrementAndGet();
            return CompletableFuture.completedFuture(null);
        })).toCompletableFuture().join();
    }

    @Test
    void validRequestGivesOneSucceededResultWithItsIdAndIsAcked() {
        handle("{\"executionId\":\"e-1\"}");

        assertEquals(1, results.size());
        JsonObject result = new JsonObject(results.get(0));
        assertEquals("e-1", result.getString("executionId"));
        assertEquals("SUCCEEDED", result.getString("status"));
        assertEquals(1, acks.get());
    }

    @Test
    void malformedRequestsAreAckedWithNoResultAndTheNextOneIsHandled() {
        // Three kinds of failure: not JSON, no executionId, and a blank one; each must still be
        // acked.
        List<String> malformed = List.of("oops", "{}", "{\"executionId\":\"  \"}");
        malformed.forEach(this::handle);
        assertTrue(results.isEmpty(), results::toString);
        assertEquals(malformed.size(), acks.get());

        handle("{\"executionId\":\"e-2\"}");
        // The valid request is the first and only result, showing that the failures left the
        // stream usable.
        assertEquals("e-2", new JsonObject(results.get(0)).getString("executionId"));
    }
}
