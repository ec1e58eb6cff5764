/*
 * Encrypts text with a hybrid scheme: a fresh 128-bit AES key encrypts the message, an RSA key
 * encrypts that AES key, and both results are packed into one byte envelope, optionally carried as
 * Base64 text. Decryption runs the same path backwards: Base64 decode, unpack, RSA-decrypt the AES
 * key, then AES-decrypt the message as UTF-8. Keys travel as strings made of a three-letter type
 * prefix followed by Base64 of the key encoding. The hybrid entry points log checked failures and
 * return null rather than throwing.
 */
package app.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HybridCipher {

    /**
     * The prefix follows the key interface, and getEncoded gives X.509 form for public keys,
     * PKCS#8 for private keys and raw bytes for secret keys. A key of none of the three types gets
     * no prefix.
     */
    public static String encodeKey(Key key) {
        String prefix = "";

        if (key instanceof PublicKey) {
            prefix = "PUB";
        } else if (key instanceof PrivateKey) {
            prefix = "PRI";
        } else if (key instanceof SecretKey) {
            prefix = "SEC";
        }

        return prefix + app.codec.Base64Codec.encodeToString(key.getEncoded());
    }

    public static Key decodeKey(String encoded) {
        // The prefix alone takes three characters, so a string of length 3 or less carries no key
        // bytes and yields null.
        if (encoded == null || encoded.length() <= 3) {
            return null;
        }

        try {
            String prefix = encoded.substring(0, 3);
            byte[] keyBytes = app.codec.Base64Codec.decode(encoded.substring(3));

            // Public and private keys are rebuilt as RSA from their X.509 and PKCS#8 bytes. Secret
            // key bytes are wrapped as AES as they are.
            if ("PUB".equals(prefix)) { // public key
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
                return KeyFactory.getInstance("RSA").generatePublic(keySpec);
            } else if ("PRI".equals(prefix)) { // private key
                PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
                return KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            } else if ("SEC".equals(prefix)) { // secret key
                return new SecretKeySpec(keyBytes, "AES");
            } else {
                return null;
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.log(e);
        } catch (InvalidKeySpecException e) {
            Logger.log(e);
        }

        // This is reached only when the key factory throws. The failure is logged and null
        // returned, as for an unknown prefix.
        return null;
    }

    //generate an AES key
    private Key generateAesKey() {
        KeyGenerator keygen;
        Key key = null;
        try {
            keygen = KeyGenerator.getInstance("AES");
            // 128 bits gives a 16-byte key. If AES is unavailable, the failure is logged and null
            // returned.
            keygen.init(128);
            key = keygen.generateKey();
        } catch (NoSuchAlgorithmException e) {
            Logger.log(e);
        }
        return key;
    }

    //pack hybrid encryption envelope: key length, encrypted key, encrypted message
    private byte[] packEnvelope(byte[] encapsulatedKey, byte[] encapsulatedMessage) throws IOException {
        ByteArrayOutputStream arrout = new ByteArrayOutputStream();
        DataOutputStream dataout = new DataOutputStream(arrout);
        // Layout: a 4-byte big-endian length, the wrapped key, then the message ciphertext, which
        // has no length of its own because it runs to the end. For a 256-byte wrapped key the
        // envelope starts with bytes 00 00 01 00.
        dataout.writeInt(encapsulatedKey.length);
        dataout.write(encapsulatedKey);
        dataout.write(encapsulatedMessage);

        dataout.close();

        return arrout.toByteArray();
    }

    //unpack hybrid encryption envelope
    private byte[][] unpackEnvelope(byte[] envelope) throws IOException {
        ByteArrayInputStream arrin = new ByteArrayInputStream(envelope);
        DataInputStream datain = new DataInputStream(arrin);
        byte[] encapsulatedKey = new byte[datain.readInt()];
        datain.readFully(encapsulatedKey);
        // On a ByteArrayInputStream, available() is the count of unread bytes, so the message
        // takes everything after the key. A stored length beyond the data makes readFully throw
        // EOFException.
        byte[] encapsulatedMessage = new byte[datain.available()];
        datain.readFully(encapsulatedMessage);

        return new byte[][]{encapsulatedKey, encapsulatedMessage};
    }

    //encrypt by AES
    public byte[] encryptAes(String data, Key aesKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return doCipher(data.getBytes("UTF-8"), aesKey, "AES", Cipher.ENCRYPT_MODE);
    }

    //decrypt AES
    public String decryptAesToString(byte[] data, Key aesKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        byte[] result = doCipher(data, aesKey, "AES", Cipher.DECRYPT_MODE);
        if (result != null) {
            return new String(result, "UTF-8");
        } else {
            return null;
        }
    }

    //Use the RSA method to encrypt
    private byte[] encryptRsa(byte[] data, Key rsaKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        return doCipher(data, rsaKey, "RSA", Cipher.ENCRYPT_MODE);
    }

    //decrypt by RSA
    private byte[] decryptRsa(byte[] data, Key rsaKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        return doCipher(data, rsaKey, "RSA", Cipher.DECRYPT_MODE);
    }

    //encryption, decryption
    private byte[] doCipher(byte[] data, Key key, String algorithm, int opmode) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // A new Cipher is built per call from the bare algorithm name, so the provider's default
        // mode and padding apply. doFinal processes the whole input in one step.
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(opmode, key);
        return cipher.doFinal(data);
    }

    //Encrypt the envelope using AES combined with RSA
    public byte[] encryptHybrid(String data, Key publicKey) {
        Key aesKey;
        byte[] encapsulatedKey = null;
        byte[] encapsulatedMessage;
        try {
            // A new AES key is made on every call, so two envelopes of the same text differ. Only
            // the key's 16 encoded bytes go through RSA, while the message itself, of any length,
            // goes through AES.
            aesKey = generateAesKey();
            encapsulatedMessage = encryptAes(data, aesKey);
            encapsulatedKey = encryptRsa(aesKey.getEncoded(), publicKey);
            return packEnvelope(encapsulatedKey, encapsulatedMessage);
        } catch (InvalidKeyException e) {
            Logger.log(e);
        } catch (NoSuchAlgorithmException e) {
            Logger.log(e);
        } catch (NoSuchPaddingException e) {
            Logger.log(e);
        } catch (IllegalBlockSizeException e) {
            Logger.log(e);
        } catch (BadPaddingException e) {
            Logger.log(e);
        } catch (UnsupportedEncodingException e) {
            Logger.log(e);
        } catch (IOException e) {
            Logger.log(e);
        }
        // Every listed checked exception ends here after logging, so null means encryption failed.
        return null;
    }

    //Encrypt the envelope using AES combined with RSA
    public String encryptHybridEncoded(String data, Key publicKey) {
        byte[] encryptData = encryptHybrid(data, publicKey);
        if (encryptData != null) {
            // Base64 turns the binary envelope into text for files or streams. A failed encryption
            // passes through as null.
            return app.codec.Base64Codec.encodeToString(encryptData);
        } else {
            return null;
        }
    }

    public String decryptStream(InputStream is, Key privateKey) {
        return decryptReader(new BufferedReader(new InputStreamReader(is)), privateKey);
    }

    public String decryptReader(BufferedReader br, Key privateKey) {
        StringBuffer sb = new StringBuffer();
        String line;

        try {
            // Lines are joined with no separator, so Base64 text wrapped over several lines
            // decodes as one string.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            Logger.log(e);
            return null;
        }

        return decryptHybridEncoded(sb.toString(), privateKey);
    }

    public String decryptHybridEncoded(String data, Key privateKey) {
        // If the decoder returns null, decryptHybrid returns null straight away.
        return decryptHybrid(app.codec.Base64Codec.decode(data), privateKey);
    }

    //Decrypt the envelope and get the data
    public String decryptHybrid(byte[] data, Key privateKey) {
        if (data == null) {
            return null;
        }

        try {
            // The steps mirror encryptHybrid in reverse: unpack, RSA-decrypt the AES key bytes
            // with the other key of the pair, then AES-decrypt and read the result as UTF-8.
            byte[][] arrs = unpackEnvelope(data);
            byte[] encapsulatedKey = arrs[0];
            byte[] encapsulatedMessage = arrs[1];
            Key aesKey = new SecretKeySpec(decryptRsa(encapsulatedKey, privateKey), "AES");
            if (aesKey == null) {
                return null;
            } else {
                return decryptAesToString(encapsulatedMessage, aesKey);
            }
        } catch (InvalidKeyException e) {
            Logger.log(e);
        } catch (NoSuchAlgorithmException e) {
            Logger.log(e);
        } catch (NoSuchPaddingException e) {
            Logger.log(e);
        } catch (IllegalBlockSizeException e) {
            Logger.log(e);
        } catch (BadPaddingException e) {
            Logger.log(e);
        } catch (UnsupportedEncodingException e) {
            Logger.log(e);
        } catch (IOException e) {
            Logger.log(e);
        }
        // This is reached after any logged checked failure, including a truncated envelope, which
        // raises EOFException during unpacking.
        return null;
    }

    public static void selfTest(String args[]) throws IOException, NoSuchAlgorithmException {
        // Logging is switched on so that failures inside the hybrid methods are recorded during
        // the test.
        Logger.setEnabled(true);
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        KeyPair kp = kpg.generateKeyPair();

        String publicKeyStr = encodeKey(kp.getPublic());
        // Both keys are printed in the form of Java field declarations.
        System.out.println("private String PUBLIC_KEY = \"" + publicKeyStr + "\";");

        String privateKeyStr = encodeKey(kp.getPrivate());
        System.out.println("\nprivate String PRIVATE_KEY = \"" + privateKeyStr + "\";\n\n");

        Random random = new Random();
        System.out.println("Generating radom string");
        String message = "Example Modeler is the best.";
        // The message is the fixed 28-character text plus 102,400 random characters with codes 0
        // to 254, about 100 KB in all. The non-ASCII characters exercise the UTF-8 encoding.
        for (int i = 0; i < 100 * 1024; i++) {
            message += (char) random.nextInt(255);
        }
        System.out.println("Finish generate string");

        Key publicKey = decodeKey(publicKeyStr);
        Key privateKey = decodeKey(privateKeyStr);

        System.out.println("*** Public => Private");
        // The second call swaps the two keys, so each key of the pair serves once for encryption
        // and once for decryption.
        runRoundTrip(message, publicKey, privateKey);

        System.out.println("*** Private => Public");
        runRoundTrip(message, privateKey, publicKey);

    }

    private static void runRoundTrip(String message, Key decryptionKey, Key encryptionKey) throws IOException, FileNotFoundException, UnsupportedEncodingException {
        String encoded;
        HybridCipher cipher = new HybridCipher();

        // Sizes print in whole kilobytes by integer division, so 102,428 characters show as 100.
        System.out.print("Org (KB): " + message.length() / 1024);

        // Encrypt with the encryption key
        encoded = cipher.encryptHybridEncoded(message, encryptionKey);
        System.out.print(", Encypted: " + encoded.length() / 1024);

        //Use File to transfer
        File f = File.createTempFile("test", "encyption");

        // The Base64 text goes through a temporary file and is read back line by line, then
        // rejoined without separators before decryption.
        FileOutputStream fos = new FileOutputStream(f);
        fos.write(encoded.getBytes("UTF-8"));
        fos.close();

        String content = "";
        BufferedReader reader = new BufferedReader(new FileReader(f));

        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            content += line;
        }
        reader.close();
        // The temporary file is removed when the JVM exits, not at this point.
        f.deleteOnExit();
        // Decrypt with the decryption key
        encoded = cipher.decryptHybridEncoded(content, decryptionKey);

        System.out.print(", Decypted: " + encoded.length() / 1024);
        // If the decrypted text matches the original, OK is printed; otherwise the warning says
        // not to use the generated keys.
        System.out.println("\n" + (message.equals(encoded) ? "OK" : "*** Failed, Don't use the key ***"));
    }
}
