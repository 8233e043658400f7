/*
 * Runs end-to-end checks in a fixed order against one running instance: the HTTP health routes, a
 * CORS preflight, a round trip through the Kafka topics, and then shutdown. The order matters
 * because the start in @BeforeAll is shared by all four tests and the last test stops the service,
 * so any test placed after it would find nothing listening. HTTP calls go to localhost:8080 and
 * Kafka clients to localhost:9092.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import io.quarkus.arc.Arc;
import io.quarkus.runtime.Application;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.vertx.core.json.JsonObject;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Readiness;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Starts the service once, as Quarkus.run does, against the broker of stubs/kafka; the last test stops it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    private static final Application APPLICATION = new ApplicationImpl();
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    @BeforeAll
    static void start() {
        APPLICATION.start(new String[0]);
    }

    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static HttpResponse<String> get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://localhost:8080" + path)));
    }

    @Test
    @Order(1)
    void healthRoutesAnswerJson() throws Exception {
        HttpResponse<String> live = get("/health/live");
        assertEquals(200, live.statusCode());
        JsonObject body = new JsonObject(live.body());
        assertEquals("UP", body.getString("status"));
        // Liveness must be UP with the messaging liveness check listed first.
        assertEquals("SmallRye Reactive Messaging - liveness check", body.getJsonArray("checks").getJsonObject(0).getString("name"));
        // The other health routes only need a JSON content type and a status field, whatever its
        // value.
        for (String path : List.of("/health", "/health/ready", "/health/group")) {
            HttpResponse<String> response = get(path);
            assertTrue(response.headers().firstValue("content-type").orElse("").startsWith("application/json"), path);
            assertTrue(new JsonObject(response.body()).containsKey("status"), path);
        }
    }

    @Test
    @Order(2)
    void corsPreflightAllowsTheOrigin() throws Exception {
        // A preflight request carries Origin and Access-Control-Request-Method; the test passes
        // only if that same origin is echoed in access-control-allow-origin.
        HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create("http://localhost:8080/health"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://example.test")
                .header("Access-Control-Request-Method", "GET"));
        assertEquals("http://example.test", response.headers().firstValue("access-control-allow-origin").orElse(null));
    }

    @Test
    @Order(3)
    void eachValidRequestGetsOneResultThroughKafka() throws Exception {
        // A random run id keeps this run's execution ids and consumer group apart from results
        // that earlier runs left on the topics.
        String run = UUID.randomUUID().toString();
        Properties config = new Properties();
        config.put("bootstrap.servers", "localhost:9092");
        try (KafkaProducer<String, String> producer = new KafkaProducer<>(config, new StringSerializer(), new StringSerializer())) {
            // The middle payload is not JSON and must yield no result; placing it between two
            // valid ones checks that handling goes on after a bad message. get() waits for each
            // send to finish, which keeps the three in order.
            for (String payload : List.of("{\"executionId\":\"" + run + "-1\"}", "oops", "{\"executionId\":\"" + run + "-2\"}")) {
                producer.send(new ProducerRecord<>("trusty-explainability-request", payload)).get();
            }
        }
        // The same Properties serve the consumer; a new group with earliest reset reads the topic
        // from its start, so results written before the subscription are not missed.
        config.put("group.id", run);
        config.put("auto.offset.reset", "earliest");
        Map<String, String> results = new HashMap<>();
        int count = 0;
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(config, new StringDeserializer(), new StringDeserializer())) {
            consumer.subscribe(List.of("trusty-explainability-result"));
            // Polls until two results arrive or 60 seconds pass (60_000_000_000 ns is 60 s).
            for (long end = System.nanoTime() + 60_000_000_000L; count < 2 && System.nanoTime() < end;) {
                count += collect(consumer.poll(Duration.ofMillis(500)), run, results);
            }
            // Any extra result would come within these seconds.
            count += collect(consumer.poll(Duration.ofSeconds(3)), run, results);
        }
        // The map must hold exactly the two valid ids, both SUCCEEDED; the count check then
        // catches a duplicate result, which the map alone would hide by overwriting it.
        assertEquals(Map.of(run + "-1", "SUCCEEDED", run + "-2", "SUCCEEDED"), results);
        assertEquals(2, count);
        // Readiness must still be UP after the bad payload was handled.
        HttpResponse<String> ready = get("/health/ready");
        assertEquals(200, ready.statusCode(), ready.body());
        assertEquals("UP", new JsonObject(ready.body()).getString("status"));
    }

    /** Puts this run's results in results by execution id and returns how many there were. */
    private static int collect(Iterable<ConsumerRecord<String, String>> records, String run, Map<String, String> results) {
        int count = 0;
        for (ConsumerRecord<String, String> record : records) {
            JsonObject result = new JsonObject(record.value());
            // Results from other runs on the same topic are skipped by the id prefix; a record
            // without executionId would make this throw NullPointerException.
            if (result.getString("executionId").startsWith(run)) {
                count++;
                results.put(result.getString("executionId"), result.getString("status"));
            }
        }
        return count;
    }

    @Test
    @Order(4)
    void stopTurnsReadinessDownAndCompletes() {
        // The check is looked up through Arc while the container still runs, so the same instance
        // can be asked again after stop.
        ShutdownReadinessCheck check = Arc.container().instance(ShutdownReadinessCheck.class, Readiness.Literal.INSTANCE).get();
        assertEquals(HealthCheckResponse.State.UP, check.call().getState());
        // Stop must finish within 30 seconds, after which the check reports DOWN.
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> APPLICATION.stop());
        assertEquals(HealthCheckResponse.State.DOWN, check.call().getState());
    }
}
