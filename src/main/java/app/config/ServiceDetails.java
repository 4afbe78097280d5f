/*
 * Immutable value of nine fields set from the constructor in declared order: seven strings, an
 * InstallationInfo in the image field, and an integer rank.
 */
package app.config;

import installation.InstallationInfo;

public final class ServiceDetails {
    public final String id;
    public final String name;
    public final String title;
    public final String description;
    public final InstallationInfo image;
    public final String url;
    public final String tag;
    public final String label;
    public final int rank;

    public ServiceDetails(String id, String name, String title, String description, InstallationInfo image, String url, String tag, String label, int rank) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.description = description;
        this.image = image;
        this.url = url;
        this.tag = tag;
        this.label = label;
        this.rank = rank;
    }
}
