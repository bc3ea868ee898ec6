package unnamed;

/**
 * One round of a block cipher over its own state.
 */
interface BlockCipher {

    void applySboxRound(byte[] input, byte[] output);
}
