package app.xml.format;

import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.spec.SecretKeySpec;

import app.codec.Base64Codec;
import app.util.HybridCipher;
import app.util.Log;
import app.xml.element.DocumentWrapper;

/** Encrypts the XML text of a document with a passphrase: AES with a key
 * taken from the SHA-256 digest of the passphrase, Base64 encoded. */
public class XmlTextCipher {
  /** Length in bytes of the AES key. */
  private static final int KEY_LENGTH = 16;

  public static String encrypt(DocumentWrapper doc, String passphrase) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes("UTF-8"));
      Key key = new SecretKeySpec(digest, 0, KEY_LENGTH, "AES");
      return Base64Codec.encodeToString(new HybridCipher().encryptAes(doc.toXmlString(), key));
    }
    catch (Exception e) {
      Log.error(e);
      return null;
    }
  }
}
