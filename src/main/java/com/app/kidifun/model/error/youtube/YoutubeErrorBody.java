package com.app.kidifun.model.error.youtube;

import java.util.List;

/**
 * Youtube Error Body
 */
public class YoutubeErrorBody {
    // http error code
    public int code;
    // error message
    public String message;
    // error details
    public List<YoutubeErrorDetail> errors;
}
