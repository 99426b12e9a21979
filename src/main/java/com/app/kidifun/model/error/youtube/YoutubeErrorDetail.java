/*
 * One entry of a YouTube error body's errors list, all plain strings.
 */
package com.app.kidifun.model.error.youtube;

/**
 * Youtube error detail
 */
public class YoutubeErrorDetail {
    public String domain;
    public String reason;
    public String message;
    public String locationType;
    public String location;
}
