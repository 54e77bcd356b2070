/*
 * Single-method contract for resolving a URL to another string, possibly through network I/O, as
 * M3uParser does.
 */
package com.calteto.metropolis.util;

import java.io.IOException;

public interface UrlParser {

    public String parse(String url) throws IOException;

}
