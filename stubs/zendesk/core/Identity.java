/*
 * Stand-in for the Zendesk Support SDK (zendesk.core, com.zendesk:support), which no registry
 * here serves. An Identity is who the support requests are sent as.
 */
package zendesk.core;

public interface Identity {
}
