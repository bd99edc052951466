/*
 * Encrypts and decrypts item byte arrays, with an integer selecting the cipher type.
 */
package cb;

public interface PayloadCipher {
    byte[] encrypt(byte[] data, int cypherType);

    byte[] decrypt(byte[] data, int cypherType);

}
