package com.app.kidifun.model.error.youtube;

/**
 * Youtube Error (global)
 */
public class YoutubeError {
    /**
     * Wrapper around the body; error may be null when no body was set.
     */
    public YoutubeErrorBody error;
}
