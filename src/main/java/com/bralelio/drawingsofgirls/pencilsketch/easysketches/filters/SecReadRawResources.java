/*
 * Loads a raw resource's whole text into one string, line by line, and leaves any IOException to
 * the caller.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads text resources from res/raw.
 */
public class SecReadRawResources {

    /**
     * @return the resource's text as UTF-8, each line ending in a newline
     */
    public static String readSecTextFileFromRawResource(Context context, int resourceId) throws IOException {
        StringBuilder sec_text = new StringBuilder();
        // try-with-resources closes the reader, and with it the raw stream, even when reading
        // throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(resourceId), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops each line's terminator, \n or \r\n, so one '\n' is added back; a
                // last line without a terminator gains one, and an empty resource gives "".
                sec_text.append(line).append('\n');
            }
        }
        return sec_text.toString();
    }
}
