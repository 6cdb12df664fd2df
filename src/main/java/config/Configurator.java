/*
 * Groups a nested one-method Step that applies settings to a builder.
 */
package config;

/**
 * Stands for Firebase encoders' Configurator: steps that configure a ConfigBuilder.
 */
public interface Configurator {
    interface Step {
        void configure(ConfigBuilder builder);
    }
}
