package io.linereader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset LineReader accepts, under the name it reads. */
final class Encodings {
    static final Charset utf8 = StandardCharsets.UTF_8;
}
