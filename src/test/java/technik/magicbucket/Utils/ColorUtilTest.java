/*
 * Checks one string mixing a colour code, a hex colour and an invalid code, which stays unchanged.
 */
package technik.magicbucket.Utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorUtilTest {

    @Test
    void turnsColourCodesAndHexColoursIntoTheServersForm() {
        assertEquals("§aHi §x§F§F§0§0§8§0there &z", ColorUtil.hexColor("&aHi &#FF0080there &z"));
    }
}
