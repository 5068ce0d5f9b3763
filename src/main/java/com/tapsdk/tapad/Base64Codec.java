/*
 * Converts between bytes and text written in a 64-character alphabet, six bits per character, with
 * no padding characters. The constructor builds the alphabet and a reverse map from character to
 * index, and both encode and decode depend on them. A shared instance lives in Holder and is
 * created the first time that class is used.
 */
package com.tapsdk.tapad;

import java.util.HashMap;

public final class Base64Codec {
    public char[] alphabet;
    public HashMap<Character, Integer> indexByChar;

    public static final class Holder {
        public static final Base64Codec INSTANCE = new Base64Codec();
    }

    public final void initAlphabet() {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+-".toCharArray();
        this.alphabet = chars;
        this.indexByChar = new HashMap<>();
        int i = 0;
        while (true) {
            char[] alphabet = this.alphabet;
            if (i >= alphabet.length) {
                break;
            }
            this.indexByChar.put(Character.valueOf(alphabet[i]), Integer.valueOf(i));
            i++;
        }
        // Repeated characters would collapse in the map and leave fewer than 64 keys, so this
        // check rejects an alphabet with duplicates.
        if (this.indexByChar.size() != 64) {
            throw new InvalidCharsetException("The charset must contain 64 unique characters.");
        }
    }

    public final byte[] decode(String str) {
        // Each character carries six bits, so n characters give floor(6n/8) bytes and leftover
        // bits are dropped: 4 characters give 3 bytes, and 3 characters give 2.
        int length = (int) Math.floor((str.length() * 6.0d) / 8.0d);
        byte[] bytes = new byte[length];
        int shift = 2;
        int charIndex = 0;
        for (int i = 0; i < length; i++) {
            // A character outside the alphabet has no entry, so get returns null and unboxing it
            // throws NullPointerException.
            bytes[i] = (byte) (this.indexByChar.get(Character.valueOf(str.charAt(charIndex))).intValue() << shift);
            int nextIndex = charIndex + 1;
            byte low = (byte) (this.indexByChar.get(Character.valueOf(str.charAt(nextIndex))).intValue() >> (6 - shift));
            bytes[i] = (byte) (low | bytes[i]);
            shift = (shift + 2) % 8;
            // Shift runs 2, 4, 6: byte 0 is c0<<2|c1>>4, byte 1 is c1<<4|c2>>2 and byte 2 is
            // c2<<6|c3. The extra step then skips c3, so the next group starts at c4.
            if (shift == 0) {
                shift += 2;
                charIndex = nextIndex;
            }
            charIndex++;
        }
        return bytes;
    }

    public final String encode(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int shift = 2;
        byte carry = 0;
        for (int i = 0; i < data.length; i++) {
            int value = data[i];
            byte out;
            if (shift == 2) {
                out = (byte) ((value >> 2) & 63);
                carry = (byte) ((value << 4) & 63);
                value = out;
            } else if (shift == 4) {
                out = (byte) (carry | (byte) ((value >> 4) & 15));
                carry = (byte) ((value << 2) & 63);
                value = out;
            } else if (shift != 6) {
                if (shift == 0) {
                    value = carry;
                    carry = 0;
                }
            } else {
                out = (byte) (carry | (byte) ((value >> 6) & 3));
                carry = (byte) (value & 63);
                value = out;
            }
            shift += 2;
            shift %= 8;
            // after the third byte of a group, step back once so the leftover bits are written
            if (shift == 0) {
                i--;
            }
            sb.append(this.alphabet[value]);
        }
        char[] alphabet = this.alphabet;
        if (carry != 0) {
            sb.append(alphabet[carry]);
        } else if (sb.length() < ((int) Math.ceil((data.length * 8.0d) / 6.0d))) {
            sb.append(alphabet[0]);
        }
        return sb.toString();
    }

    public Base64Codec() {
        initAlphabet();
    }
}
