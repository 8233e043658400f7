/*
 * Adapts the handler to the Invoker interface for incoming messages: the bean is cast once in the
 * constructor, and invoke passes its first argument on as the message.
 */
package org.kie.kogito.explainability.messaging;

import io.smallrye.reactive.messaging.Invoker;
import org.eclipse.microprofile.reactive.messaging.Message;

/** Calls handleMessage on the handler bean for the subscriber mediator. */
public class ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e implements Invoker {

    private final ExplainabilityMessagingHandler beanInstance;

    public ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e(Object beanInstance) {
        this.beanInstance = (ExplainabilityMessagingHandler) beanInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object... args) {
        // Only the Message type is checked here; a payload that is not a String fails inside
        // handleMessage, where the catch logs it.
        return beanInstance.handleMessage((Message<String>) args[0]);
    }
}
