// Stand-in for outside code (the maker's customer service server, not available here): a loopback server that refuses every activation code.
package customerservice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The customer service as the installer's activation-code check reaches it through the proxy its
 * configuration names: any address answers (the connection test), and {@code /activation.jsp}
 * refuses the code.
 * <p>
 * {@code java customerservice.CustomerService <port>}; the installer then needs
 * {@code -Dupdate.engineering=true} (plain http) and a proxy setting of {@code 127.0.0.1:<port>}.
 */
public class CustomerService {

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("Customer service stand-in at 127.0.0.1:" + args[0]);
        while (true) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                String request = in.readLine();
                for (String line = request; line != null && !line.isEmpty(); line = in.readLine()) {
                    // the request headers
                }
                String text = request != null && request.contains("/activation.jsp") ? "Activation code not accepted (stand-in)." : "OK";
                byte[] body = text.getBytes("UTF-8");
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                // the client hung up
            }
        }
    }
}
