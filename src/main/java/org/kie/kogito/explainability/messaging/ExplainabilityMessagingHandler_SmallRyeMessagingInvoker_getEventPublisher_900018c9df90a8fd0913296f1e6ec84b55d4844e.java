/*
 * Adapts the handler to the messaging Invoker interface: the constructor casts the bean once, and
 * invoke ignores its arguments and returns the handler's publisher.
 */
package org.kie.kogito.explainability.messaging;

import io.smallrye.reactive.messaging.Invoker;

/** Calls getEventPublisher on the handler bean for the publisher mediator. */
public class ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_getEventPublisher_900018c9df90a8fd0913296f1e6ec84b55d4844e implements Invoker {

    private final ExplainabilityMessagingHandler beanInstance;

    public ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_getEventPublisher_900018c9df90a8fd0913296f1e6ec84b55d4844e(Object beanInstance) {
        // A bean of another type fails here with ClassCastException, not later in invoke.
        this.beanInstance = (ExplainabilityMessagingHandler) beanInstance;
    }

    @Override
    public Object invoke(Object... args) {
        return beanInstance.getEventPublisher();
    }
}
