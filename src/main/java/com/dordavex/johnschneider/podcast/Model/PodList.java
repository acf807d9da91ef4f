/*
 * Holds five strings, with duration and pubDate kept as text rather than numbers or dates. Nothing
 * in the class assigns them, so each stays null until it is set from outside.
 */
package com.dordavex.johnschneider.podcast.Model;

/**
 * One podcast episode of PodModel's list.
 */
public class PodList {
    private String title;

    private String duration;

    private String pubDate;

    private String image;

    private String mediaurl;

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getImage() {
        return image;
    }

    public String getMediaurl() {
        return mediaurl;
    }
}
