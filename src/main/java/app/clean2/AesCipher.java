/*
 * Encrypts and decrypts strings with AES in CBC mode, exchanging ciphertext as Base64 text without
 * line breaks. Both directions build the key the same way, by hashing the password joined with
 * PreferenceStore2.getHttpoolooloo(), and both use the same constant IV. Text from encrypt is read
 * back by decrypt only while the password and that stored value stay unchanged.
 */
package app.clean2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
  public static final String encryptionMark = "ENCRYPTION";
  public static final String cipherTransformation = "AES/CBC/PKCS7Padding";
  public static final String charsetName = "UTF-8";
  public static final String digestAlgorithm = "SHA-256";
  /**
   * Sixteen bytes, the AES block size that IvParameterSpec needs in CBC mode; encrypt and decrypt
   * share it.
   */
  public static final byte[] iv = new byte[]{(byte) 0x42, (byte) 0x59, (byte) 0xaf, (byte) 0x51,
      (byte) 0xff, (byte) 0xb3, (byte) 0x02, (byte) 0x68, (byte) 0x62,
      (byte) 0xce, (byte) 0xda, (byte) 0x11, (byte) 0x00, (byte) 0xe9,
      (byte) 0x44, (byte) 0x01};

  public static SecretKeySpec deriveKey(String password)
      throws NoSuchAlgorithmException, UnsupportedEncodingException {
    final MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
    // The password and the stored value are concatenated before hashing, and SHA-256 yields 32
    // bytes, so the resulting key is AES-256.
    byte[] pwdBytes = (password + PreferenceStore2.getHttpoolooloo()).getBytes(charsetName);
    messageDigest.update(pwdBytes, 0, pwdBytes.length);
    byte[] keyBytes = messageDigest.digest();

    return new SecretKeySpec(keyBytes, "AES");
  }

  public static String decrypt(String password, String ciphertext)
      throws GeneralSecurityException {
    try {
      final SecretKeySpec key = deriveKey(password);

      byte[] data = Base64.decode(ciphertext, Base64.NO_WRAP);
      final Cipher cipher = Cipher.getInstance(cipherTransformation);
      cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
      // doFinal removes the padding; a wrong password or altered input can fail here with a
      // padding error, which is a GeneralSecurityException subtype.
      byte[] decryptedBytes = cipher.doFinal(data);

      return new String(decryptedBytes, charsetName);
    } catch (UnsupportedEncodingException e) {
      // Java always supports UTF-8, but the checked exception is wrapped so callers handle only
      // GeneralSecurityException.
      throw new GeneralSecurityException(e);
    }
  }

  public static String encrypt(String password, String plaintext)
      throws GeneralSecurityException {
    try {
      final SecretKeySpec key = deriveKey(password);

      final Cipher cipher = Cipher.getInstance(cipherTransformation);
      cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
      byte[] encryptedBytes = cipher.doFinal(plaintext.getBytes(charsetName));

      return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    } catch (UnsupportedEncodingException exception) {
      throw new GeneralSecurityException(exception);
    }
  }
}
