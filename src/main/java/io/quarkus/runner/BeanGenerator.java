/*
 * Builds a Jandex index from whole jars and single class files, then hands it to the ArC
 * BeanProcessor with two types excluded and four synthetic beans added. The processor writes
 * service-provider files under META-INF/services and every other resource under the output
 * directory. Each jar is located through the code source of a class it holds, so every class named
 * in JARS and CLASSES must be visible to the context class loader. The synthetic beans obtain
 * their instances at run time from ArcRecorder.supplierMap, so each key here must match a key
 * filled at startup.
 */
package io.quarkus.runner;

import io.quarkus.arc.processor.BeanArchives;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.gizmo.ResultHandle;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.netty.channel.EventLoopGroup;
import io.vertx.core.Vertx;

import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.inject.Singleton;

import org.jboss.jandex.Indexer;

/**
 * Runs at build time (process-classes): generates the ArC beans of the service and their
 * ComponentsProvider service file into the directory given as the first argument.
 */
public class BeanGenerator {

    /** Jars indexed whole, each named by one of its classes. */
    private static final String[] JARS = {
        "io.smallrye.reactive.messaging.extension.MediatorManager",
        "io.smallrye.reactive.messaging.kafka.KafkaConnector",
        "io.smallrye.reactive.messaging.Invoker",
        "io.smallrye.reactive.messaging.health.HealthChecks",
        "io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingLifecycle",
        "io.smallrye.health.SmallRyeHealthReporter",
        "io.smallrye.health.api.HealthGroup",
        "org.eclipse.microprofile.health.HealthCheck",
        "io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck",
    };

    /** Single classes indexed. */
    private static final String[] CLASSES = {
        "io.quarkus.arc.runtime.LifecycleEventRunner",
        "io.smallrye.config.inject.ConfigProducer",
        "org.eclipse.microprofile.config.inject.ConfigProperty",
        "io.quarkus.vertx.runtime.VertxProducer",
        "io.quarkus.netty.BossEventLoopGroup",
        "io.quarkus.netty.MainEventLoopGroup",
        "org.kie.kogito.explainability.messaging.ExplainabilityMessagingHandler",
    };

    public static void main(String[] args) throws Exception {
        // args[0] is required; with no arguments this throws ArrayIndexOutOfBoundsException.
        File output = new File(args[0]);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Indexer indexer = new Indexer();
        for (String name : JARS) {
            // initialize false loads the class without running its static initializers; its code
            // source location must be a jar file for JarFile to open it.
            File jar = new File(Class.forName(name, false, loader).getProtectionDomain().getCodeSource().getLocation().toURI());
            try (JarFile file = new JarFile(jar)) {
                for (JarEntry entry : Collections.list(file.entries())) {
                    // Only .class entries are indexed; manifests and other resources in the jar
                    // are skipped.
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = file.getInputStream(entry)) {
                            indexer.index(in);
                        }
                    }
                }
            }
        }
        for (String name : CLASSES) {
            // Turns a class name into a resource path, e.g. io.quarkus.netty.BossEventLoopGroup
            // becomes io/quarkus/netty/BossEventLoopGroup.class.
            try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
                indexer.index(in);
            }
        }
        // The two excluded types are matched by exact class name and never become beans;
        // registerSyntheticBeans adds the beans that have no class of their own in the index; each
        // output resource goes to META-INF/services when it is a SERVICE_PROVIDER and to the
        // output root otherwise.
        BeanProcessor.builder()
                .setBeanArchiveIndex(BeanArchives.buildBeanArchiveIndex(loader, new ConcurrentHashMap<>(), indexer.complete()))
                .addExcludeType(c -> c.name().toString().equals("io.smallrye.reactive.messaging.metrics.MetricDecorator")
                        || c.name().toString().equals("io.smallrye.reactive.messaging.connectors.WorkerPoolRegistry"))
                .addBeanRegistrar(BeanGenerator::registerSyntheticBeans)
                .setOutput(resource -> resource.writeTo(resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER
                        ? new File(output, "META-INF/services") : output))
                .build()
                .process();
    }

    /** The beans whose values SyntheticBeansProcessor puts in ArcRecorder.supplierMap, under the same keys. */
    private static void registerSyntheticBeans(BeanRegistrar.RegistrationContext context) {
        // The two EventLoopGroup beans share a type and differ only in their qualifier, so an
        // injection point must name one of them to pick between them; the Vertx and
        // BasicAuthenticationMechanism beans get no qualifier here.
        synthetic(context, Vertx.class, null, "io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c");
        synthetic(context, EventLoopGroup.class, BossEventLoopGroup.class,
                "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d");
        synthetic(context, EventLoopGroup.class, MainEventLoopGroup.class,
                "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0");
        synthetic(context, BasicAuthenticationMechanism.class, null,
                "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c");
    }

    private static void synthetic(BeanRegistrar.RegistrationContext context, Class<?> type,
            Class<? extends Annotation> qualifier, String key) {
        // Each bean is a singleton exposing only the given type. Its creator reads the static
        // supplierMap, looks up the key and returns the supplier's get result; if the map lacks
        // the key, the supplier is null and creating the bean throws NullPointerException.
        var bean = context.configure(type).types(type).scope(Singleton.class).creator(method -> {
            ResultHandle map = method.readStaticField(FieldDescriptor.of(ArcRecorder.class, "supplierMap", Map.class));
            ResultHandle supplier = method.invokeInterfaceMethod(
                    MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class), map, method.load(key));
            method.returnValue(method.invokeInterfaceMethod(
                    MethodDescriptor.ofMethod(Supplier.class, "get", Object.class), supplier));
        });
        // A null qualifier adds none.
        if (qualifier != null) {
            bean.addQualifier(qualifier);
        }
        // done() completes the registration of the configured bean.
        bean.done();
    }
}
