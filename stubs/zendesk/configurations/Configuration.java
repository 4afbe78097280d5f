/*
 * Stand-in for the Zendesk SDK's zendesk.configurations.Configuration (a screen configuration handed
 * to an SDK screen), which no registry here serves.
 */
package zendesk.configurations;

public interface Configuration {
}
