// Stand-in for the maker's teamwork server program (not rebuilt here): the main class of its start.jar, a plain loopback server.
package teamwork;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import com.sun.net.httpserver.HttpServer;

/**
 * The teamwork server's {@code start.jar} as {@code StartServerMain} runs it in {@code <install>/jetty}
 * ({@code -Djetty.port}, {@code -DSTOP.PORT}, {@code -DSTOP.KEY}): it answers the connection check on
 * 127.0.0.1, writes {@code ../bin/.vpTeamworkServerInfo} and stops when {@code <key>\r\nstop\r\n} arrives
 * on the stop port; with {@code --stop} it sends that line.
 */
public class StartJar {

    public static void main(String[] args) throws IOException {
        int stopPort = Integer.parseInt(System.getProperty("STOP.PORT"));
        String key = System.getProperty("STOP.KEY");
        if (args.length > 0 && "--stop".equals(args[0])) {
            Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), stopPort);
            OutputStream out = socket.getOutputStream();
            out.write((key + "\r\nstop\r\n").getBytes("UTF-8"));
            out.flush();
            socket.close();
            return;
        }
        int port = Integer.parseInt(System.getProperty("jetty.port"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/vpteamwork/CheckTeamworkServerConnection", exchange -> {
            byte[] body = "OK".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        ServerSocket stopSocket = new ServerSocket(stopPort, 1, InetAddress.getByName("127.0.0.1"));
        server.start();
        File info = new File(new File("..", "bin"), ".vpTeamworkServerInfo");
        PrintWriter writer = new PrintWriter(new FileWriter(info));
        writer.println("TeamworkServer");
        writer.println(port);
        writer.close();
        System.out.println("Teamwork Server started on port " + port);
        while (true) {
            Socket socket = stopSocket.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            boolean stop = key.equals(in.readLine()) && "stop".equals(in.readLine());
            socket.close();
            if (stop) {
                break;
            }
        }
        stopSocket.close();
        server.stop(0);
        info.delete();
        System.out.println("Teamwork Server stopped");
    }
}
