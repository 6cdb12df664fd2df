package config;

/**
 * Stands for Firebase encoders' EncoderConfig, which configuration steps register encoders on
 * (type only).
 */
public class ConfigBuilder {
}
