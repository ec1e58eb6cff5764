package app.util;

import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Generates unique ids from the local network address, the current
 * system time and a small counter.
 */
public class IdFactory {

    private IdFactory() { }

    /*
     * this meant to be a "fast id": i.e. always generate an id based
     * on the network address plus the current system time and a small
     * counter.
     */
    public static synchronized String nextId() {
        String encoded = null;
        
        try {
            if (hostHex == null) {
                String add = InetAddress
                    .getLocalHost()
                    .getHostAddress();
                hostHex = new String();
                StringTokenizer st = new StringTokenizer(add, ".");
                df.applyPattern("00");
                while (st.hasMoreTokens()) {
                    String s =
                        Integer.toHexString((Integer.parseInt(st.nextToken()))).
                        toUpperCase();
                    while (s.length() < 2)
                        s = 0 + s;
                    if (hostHex == null)
                        hostHex = s;
                    else
                        hostHex += s;
                }
            }

            encoded = hostHex;
            // now add the system time (millis) to the string, padded to 11 hex digits.

            String timeString =
                Long.toHexString(System.currentTimeMillis()).
                toUpperCase();
            while ( timeString.length() < 11 ) {
                timeString = "0" + timeString;
            }
            encoded += timeString;
            
            if (counter >= 60000) {
                counter = 0;
            }
            counter++;
            String counterPath = Long.toHexString(counter).toUpperCase();
            while (counterPath.length() < 5)
                counterPath = "0" + counterPath;

            encoded += counterPath;

        } catch (Exception e) {
            e.printStackTrace();
            hostHex = "00000000";
            return nextId();
        }
        return "V" + encoded;
    }

    


    private static DecimalFormat df = new DecimalFormat();
    private static String hostHex  = null;
    private static int counter = 0;
    
    /** the local IP address as a string of binary digits */
    private static StringBuffer hostBits;
    
    public static synchronized String nextBinaryId() {
        /*
         * Builds a bit string from the time, the host address and the
         * counter, and packs it 6 bits per character using ALPHABET.
         */
        
        StringBuffer sb = new StringBuffer();
        
        try {
            
            // do epoch millis as a binary long
            StringBuffer timeSB = new StringBuffer();
            String nums = Long.toBinaryString(System.currentTimeMillis());
            // reverse the digits
            StringBuffer sbrev = new StringBuffer(nums.length());
            for (int i = nums.length()-1; i >= 0; i--)
                sbrev.append(nums.charAt(i));
            timeSB.append(sbrev.toString());
            int i = 44 - nums.length();
            while (i > 0) {
                timeSB.append("0");
                i--;
            }
            
            if (hostBits == null) {
                String host = InetAddress.getLocalHost().getHostAddress();
                hostBits = new StringBuffer();
                
                StringTokenizer st = new StringTokenizer(host, ".");
                while (st.hasMoreTokens()) {

                    int v = Integer.parseInt(st.nextToken());

                    String asBin = Integer.toBinaryString(v); // assumes 0-255
                    int pad = 8 - asBin.length();
                    while (pad >= 0) {
                        hostBits.append("0");
                        pad--;
                    }
                    hostBits.append(asBin);
                }
            }

            timeSB.append(hostBits);
            
            if (counter >= 60000) {
                counter = 0;
            }
            counter++;
            
            String cs = Integer.toBinaryString(counter);
            int pad = 16 - cs.length();
            while (pad > 0) {
                timeSB.append("0");
                pad--;
            }
            timeSB.append(cs);
            
            // pack 6 bits into every character
            int l = timeSB.length();
            int k = 0;
            while (k < l) {
                String group = timeSB.substring(k, k + 6);
                int val = Integer.parseInt(group, 2);
                sb.append((char)ALPHABET[val]); 

                k += 6;
            }
            
        } catch (Exception e) { e.printStackTrace(); }
    
        return sb.toString();
    }

    private static final int ALPHABET[] = {
        'A','B','C','D','E','F','G','H','I','J',
        'K','L','M','N','O','P','Q','R','S','T',
        'U','V','W','X','Y','Z',
        'a','b','c','d',
        'e','f','g','h','i','j','k','l','m','n',
        'o','p','q','r','s','t','u','v','w','x',
        'y','z',
        '0','1','2','3','4','5','6','7',
        '8','9',
        '.','_',
        
    };
    
    private static final int alphabetSize = ALPHABET.length;


    // for testing...
    public static void main(String args[]) {
        Vector v = new Vector(10000);
        for (int i = 0; i < 6852998; i++) {
            String id = IdFactory.nextId();
            if (v.contains(id))
                System.out.println("duplicate: " + id);
            v.add(id);
        }

    }
    
}
