/*
 * Tests SboxCipher's round on CipherState through reflection. registers reads every declared field
 * as an int, and stateOf writes the values back into a fresh state, so the test can seed all 160
 * registers, run one round and compare snapshots. The test checks that the round changes the state
 * but not its arrays, then that each of the 32 bit positions works alone.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class SboxCipherTest {

    /**
     * Both helpers index this one array, so position i names the same register in every snapshot.
     */
    private static final Field[] REGISTERS = CipherState.class.getDeclaredFields();

    private static int[] registers(CipherState state) throws Exception {
        int[] values = new int[REGISTERS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = REGISTERS[i].getInt(state);
        }
        return values;
    }

    private static CipherState stateOf(int[] values) throws Exception {
        CipherState state = new CipherState();
        for (int i = 0; i < values.length; i++) {
            REGISTERS[i].setInt(state, values[i]);
        }
        return state;
    }

    @Test
    public void roundRewritesTheSharedStateBitByBitAndLeavesTheArrays() throws Exception {
        assertEquals(160, REGISTERS.length);
        // Seed 7 gives the same starting registers on every run, so a failure reproduces.
        int[] before = new Random(7).ints(REGISTERS.length).toArray();
        CipherState state = stateOf(before);
        byte[] input = {1, 2, 3};
        byte[] output = new byte[3];
        BlockCipher cipher = new SboxCipher(state, (byte) 0);
        cipher.applySboxRound(input, output);
        int[] after = registers(state);

        assertNotEquals(Arrays.toString(before), Arrays.toString(after));
        assertArrayEquals(new byte[]{1, 2, 3}, input);
        // The output array stays all zero, so the round writes only to the state.
        assertArrayEquals(new byte[3], output);

        // Each bit position runs the network on its own: the state holding only bit b of every
        // register ends with bit b of the full result.
        for (int bit = 0; bit < 32; bit++) {
            int mask = 1 << bit;
            int[] single = new int[before.length];
            for (int i = 0; i < single.length; i++) {
                single[i] = before[i] & mask;
            }
            CipherState one = stateOf(single);
            // Passing null for both arrays works only while the round never reads or writes them.
            new SboxCipher(one, (byte) 0).applySboxRound(null, null);
            int[] result = registers(one);
            for (int i = 0; i < result.length; i++) {
                // The message names the register and bit, so a failure points at the exact place
                // where bits mixed.
                assertEquals(REGISTERS[i].getName() + " bit " + bit, after[i] & mask, result[i] & mask);
            }
        }
    }
}
