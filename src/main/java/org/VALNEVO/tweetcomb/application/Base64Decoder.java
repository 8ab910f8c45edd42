/*
 * Decodes Base64 text with Android's default flags and reads the bytes as UTF-8, returning an
 * empty string only if UTF-8 is unsupported.
 */
package org.VALNEVO.tweetcomb.application;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Decoder {
    public static String decodeBase64(String token){
        String result = "";

        try {
            result = new String(Base64.decode(token.getBytes(), Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        return result;
    }
}
