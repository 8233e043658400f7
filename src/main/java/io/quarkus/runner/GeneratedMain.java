package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/** The service's entry point: Quarkus loads ApplicationImpl, starts it and stops it on SIGTERM or Ctrl-C. */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
