package app.renlera.config;

import javax.inject.Inject;

/**
 * Empty injectable type; the injected constructor lets Dagger build it without a module binding.
 */
public final class DefaultConfig {
    @Inject
    public DefaultConfig() {
    }

    /**
     * Drops HTML tags from a text received from the service.
     */
    public String sanitizeText(String text) {
        return text.replaceAll("<[^>]*>", "");
    }
}
