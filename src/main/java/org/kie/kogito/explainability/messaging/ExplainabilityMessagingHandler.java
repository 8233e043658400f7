/*
 * Turns each request payload into one result pushed onto a single unicast processor. handleMessage
 * parses the JSON, checks the id and emits an encoded result, while getEventPublisher hands out
 * that same processor as the outgoing stream. A payload that fails to parse or lacks a non-blank
 * executionId is logged and dropped, but every message is acknowledged, so one bad request does
 * not stop the next.
 */
package org.kie.kogito.explainability.messaging;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;

import io.smallrye.mutiny.operators.multi.processors.UnicastProcessor;
import io.vertx.core.json.JsonObject;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.jboss.logging.Logger;
import org.reactivestreams.Publisher;

/**
 * Answers each explainability request, {"executionId": "..."}, with one result on the stream that
 * getEventPublisher returns. Both methods are registered as mediators by the messaging startup task.
 */
@ApplicationScoped
public class ExplainabilityMessagingHandler {

    private static final Logger LOGGER = Logger.getLogger(ExplainabilityMessagingHandler.class);

    /**
     * A unicast processor accepts one subscriber and buffers items until that subscriber arrives.
     */
    private final UnicastProcessor<String> eventSubject = UnicastProcessor.create();

    public Publisher<String> getEventPublisher() {
        return eventSubject;
    }

    public CompletionStage<Void> handleMessage(Message<String> message) {
        try {
            // A payload such as oops makes the JsonObject constructor throw a RuntimeException,
            // which the catch below logs.
            String executionId = new JsonObject(message.getPayload()).getString("executionId");
            if (executionId == null || executionId.isBlank()) {
                throw new IllegalArgumentException("no executionId");
            }
            eventSubject.onNext(new JsonObject().put("executionId", executionId).put("status", "SUCCEEDED").encode());
        } catch (RuntimeException e) {
            LOGGER.warnf("Skipped explainability request %s: %s", message.getPayload(), e.getMessage());
        }
        // Reached on both paths, so a dropped request is acknowledged just like a handled one.
        return message.ack();
    }
}
