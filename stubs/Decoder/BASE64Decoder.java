package Decoder;

import java.io.IOException;
import java.util.Base64;

/**
 * Stand-in for the base64 decoder library, which no registry here serves: hands on to
 * java.util.Base64 (line breaks and spaces in the text are left out).
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
