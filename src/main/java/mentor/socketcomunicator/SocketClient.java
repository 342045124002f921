/*
 * Keeps one process-wide TCP connection to a server and sends it a JSON line when a user logs in.
 * getInstance creates the single instance on its first call, opens the socket in begin, and starts
 * the thread. The thread's run method reads incoming lines and then closes the socket. The server
 * address and port come from network properties, then from local properties or defaults, and a
 * chosen fallback is written back to network properties. sendInfoUserLoggedIn writes through the
 * same socket field.
 */
package mentor.socketcomunicator;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;

import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
import mentorcore.properties.NetworkProperties;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;

public class SocketClient extends Thread {

    private static Logger logger = Logger.getLogger(SocketClient.class);
    private static SocketClient instance;

    private Socket socket;

    private SocketClient() {
    }

    @Override
    public void run() {
        try {
            new PrintWriter(socket.getOutputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // readLine blocks until the first line arrives. The loop then reads on only while more
            // input is already buffered, and the socket is closed once nothing more is ready.
            do {
                br.readLine();
            } while (br.ready());

            if (!br.ready()) {
                socket.close();
            }

        } catch (Exception e) {
            logger.error(e.getClass(), e);
            try {
                socket.close();
            } catch (java.io.IOException ex) {
                logger.error(ex.getClass(), ex);
            }
        } finally {
            if (socket.isClosed()) {
            }
        }
    }

    /**
     * begin runs before start because run reads the socket field that begin assigns.
     */
    public static SocketClient getInstance() throws java.io.IOException {
        if (instance == null) {
            instance = new SocketClient();
            instance.begin();
            instance.start();
        }
        return instance;
    }

    private void begin() throws java.io.IOException {

        final String host = getServerIp();
        final int port = getServerPort();

        InetAddress address = InetAddress.getByName(host);
        socket = new Socket(address, port);

        //Socket Connected ( pronto para enviar mensagens ).
        socket.isConnected();

    }

    private String getServerIp() {
        String server = NetworkProperties.getInstance().getEnderecoServidorLicencas();
        if (server != null && server.trim().length() > 0) {
            return server;
        }

        server = LocalProperties.getInstance().getHost();
        if (server != null && server.trim().length() > 0) {
            NetworkProperties.getInstance().setEnderecoServidorLicencas(server);
            return server;
        }
        server = ConstantsSocket.DEFAULT_SERVER;
        NetworkProperties.getInstance().setEnderecoServidorLicencas(server);
        return server;
    }

    /**
     * A configured port string is parsed as an Integer, so a non-numeric value throws
     * NumberFormatException. Without one, 3055 is stored and used.
     */
    private Integer getServerPort() {
        String port = NetworkProperties.getInstance().getPortaServidorLicencas();
        if (port != null && port.trim().length() > 0) {
            return new Integer(port);
        }

        port = String.valueOf(ConstantsSocket.DEFAULT_PORT);
        NetworkProperties.getInstance().setPortaServidorLicencas(port);
        return new Integer(port);
    }

    /**
     * Nothing is sent when the user, its identifier, its person or the complement is missing. A
     * present complement with a blank CNPJ raises ExceptionService instead. The payload is codMsg
     * "001" plus idUser and idEmp set to the two identifiers, so emp must not be null.
     */
    public void sendInfoUserLoggedIn(Usuario user, Empresa emp) throws java.io.IOException, ExceptionService {
        if ((user != null && user.getIdentificador() != null)
                && (user.getPessoa() != null && (user.getPessoa().getComplemento() != null))) {

            if (user.getPessoa().getComplemento().getCnpj() != null && user.getPessoa().getComplemento().getCnpj().trim().length() != 0) {
                HashMap userData = new HashMap();

                userData.put("codMsg", ConstantsSocket.COD_MSG_USER_CONNECTED);
                userData.put("idUser", user.getIdentificador());
                userData.put("idEmp", emp.getIdentificador());

                ObjectMapper mapper = new ObjectMapper();
                sendMessage(mapper.writeValueAsString(userData));

            } else {
                throw new ExceptionService("Usuário conectado não possui CNPJ/CPF informado no seu cadastro. "
                        + "Informe o CNPJ/CPF para que o mesmo possa utilizar o Mentor.");
            }

        }

    }

    /**
     * The newline lets the receiver read each message as one line. getBytes uses the platform
     * default charset.
     */
    private void sendMessage(String msg) throws IOException {
        msg = msg + "\n";
        OutputStream os = socket.getOutputStream();
        os.write(msg.getBytes());
        os.flush();
    }

}
