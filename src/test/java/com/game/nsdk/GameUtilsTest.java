/*
 * Checks that GameUtils.split keeps every empty piece and that MD5 returns fixed digests for fixed
 * inputs.
 */
package com.game.nsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.game.nsdk.utils.GameUtils;

import org.junit.Test;

/** GameUtils' plain-Java rules: no Android needed. */
public class GameUtilsTest {

    @Test
    public void splitKeepsEmptyPiecesAtTheEndsAndBetweenSeparators() {
        assertEquals(asList("gem_1", "gem_2"), GameUtils.split("gem_1,gem_2", ","));
        assertEquals(asList("", "a"), GameUtils.split(",a", ","));
        // String.split drops trailing empty pieces, so "a,".split(",") gives ["a"]; here every
        // piece is kept, one more than the number of separators.
        assertEquals(asList("a", ""), GameUtils.split("a,", ","));
        assertEquals(asList("a", "", "b"), GameUtils.split("a,,b", ","));
        assertEquals(asList("", "", "a"), GameUtils.split(",,a", ","));
        assertEquals(asList("a"), GameUtils.split("a", ","));
    }

    @Test
    public void md5IsTheLowerCaseHexDigest() throws Exception {
        // The expected digests are fixed values, so any change in encoding or hex formatting
        // breaks them.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", GameUtils.MD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", GameUtils.MD5("abc"));
        assertEquals("9e107d9d372bb6826bd81d3542a419d6", GameUtils.MD5("The quick brown fox jumps over the lazy dog"));
        // a character outside Latin-1 is hashed as its one encoded byte, and does not throw
        assertEquals(GameUtils.MD5("pass?word"), GameUtils.MD5("pass\uD83D\uDE00word"));
    }
}
