/*
 * Default server address, port and connected-user message code used by SocketClient.
 */
package mentor.socketcomunicator;

public class ConstantsSocket {

    public static final String DEFAULT_SERVER = "127.0.0.1";
    public static final int DEFAULT_PORT = 3055;
    public static final String COD_MSG_USER_CONNECTED = "001";

}
