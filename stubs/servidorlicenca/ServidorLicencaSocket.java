/*
 * Stand-in for the socket side of the vendor's licence server, which this machine cannot reach:
 * the server that mentor.socketcomunicator.SocketClient tells of each user who logs in. It listens
 * on this machine, reads each message (one JSON object a line), keeps the users it was told of and
 * answers every message with a refusal: no licence is granted.
 * Run it with: java servidorlicenca.ServidorLicencaSocket [port]  (the port of the setting
 * porta.servidor.licencas, 3055 when none is set).
 */
package servidorlicenca;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class ServidorLicencaSocket extends Thread {

    public static final String COD_MSG_USER_CONNECTED = "001";
    private final ServerSocket server;
    private final List<Map> usuariosConectados = Collections.synchronizedList(new ArrayList<Map>());

    /**
     * Listens on the loopback address; port 0 takes a free port.
     */
    public ServidorLicencaSocket(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        setDaemon(true);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * The messages of users connected that the server was told of, as they came.
     */
    public List<Map> getUsuariosConectados() {
        return new ArrayList<Map>(usuariosConectados);
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        atender(s);
                    }
                }).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void atender(Socket s) {
        ObjectMapper mapper = new ObjectMapper();
        try (Socket socket = s;
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                Map resposta = new HashMap();
                try {
                    Map msg = mapper.readValue(line, HashMap.class);
                    resposta.put("codMsg", msg.get("codMsg"));
                    if (COD_MSG_USER_CONNECTED.equals(msg.get("codMsg"))) {
                        usuariosConectados.add(msg);
                    }
                    resposta.put("licencaValida", Boolean.FALSE);
                    resposta.put("mensagem", "Licença não validada pelo servidor de licenças.");
                } catch (IOException e) {
                    resposta.put("licencaValida", Boolean.FALSE);
                    resposta.put("mensagem", "Mensagem inválida: " + e.getMessage());
                }
                PrintWriter w = new PrintWriter(out);
                w.println(mapper.writeValueAsString(resposta));
                w.flush();
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    public void fechar() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3055;
        ServidorLicencaSocket s = new ServidorLicencaSocket(port);
        System.out.println("Servidor de licenças (stand-in) na porta " + s.getPort());
        s.run();
    }
}
