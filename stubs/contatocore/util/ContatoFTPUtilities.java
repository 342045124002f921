/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

import contatocore.exceptions.ContatoFTPException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Sends files to and fetches files from an FTP server, in passive binary mode.
 */
public class ContatoFTPUtilities {

    /**
     * Uploads the local file into the remote directory under the given name, creating the
     * directories that are missing.
     */
    public void useFTP(String host, String remoteDirectory, String localPath, String remoteName, String user, String password) throws ContatoFTPException {
        FTPClient client = connect(host, user, password);
        try (InputStream in = new FileInputStream(localPath)) {
            for (String segment : remoteDirectory.split("/")) {
                if (!segment.isEmpty() && !client.changeWorkingDirectory(segment)) {
                    client.makeDirectory(segment);
                    if (!client.changeWorkingDirectory(segment)) {
                        throw new ContatoFTPException("Não foi possível acessar o diretório " + remoteDirectory + ": " + client.getReplyString());
                    }
                }
            }
            if (!client.storeFile(remoteName, in)) {
                throw new ContatoFTPException("Não foi possível enviar o arquivo " + remoteName + ": " + client.getReplyString());
            }
        } catch (IOException ex) {
            throw new ContatoFTPException("Erro ao enviar o arquivo por FTP: " + ex.getMessage(), ex);
        } finally {
            disconnect(client);
        }
    }

    /**
     * Downloads the remote file into the local path.
     */
    public void downloadFileFTP(String host, String localPath, String remotePath, String user, String password) throws ContatoFTPException {
        FTPClient client = connect(host, user, password);
        try (OutputStream out = new FileOutputStream(localPath)) {
            if (!client.retrieveFile(remotePath, out)) {
                throw new ContatoFTPException("Não foi possível baixar o arquivo " + remotePath + ": " + client.getReplyString());
            }
        } catch (IOException ex) {
            throw new ContatoFTPException("Erro ao baixar o arquivo por FTP: " + ex.getMessage(), ex);
        } finally {
            disconnect(client);
        }
    }

    private FTPClient connect(String host, String user, String password) throws ContatoFTPException {
        FTPClient client = new FTPClient();
        try {
            // An address may name its port, as in localhost:2121.
            int porta = host.lastIndexOf(':');
            if (porta > 0) {
                client.connect(host.substring(0, porta), Integer.parseInt(host.substring(porta + 1)));
            } else {
                client.connect(host);
            }
            if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login(user, password)) {
                String reply = client.getReplyString();
                disconnect(client);
                throw new ContatoFTPException("O servidor FTP " + host + " recusou a conexão: " + reply);
            }
            client.enterLocalPassiveMode();
            client.setFileType(FTP.BINARY_FILE_TYPE);
            return client;
        } catch (IOException ex) {
            disconnect(client);
            throw new ContatoFTPException("Não foi possível conectar ao servidor FTP " + host + ": " + ex.getMessage(), ex);
        }
    }

    private void disconnect(FTPClient client) {
        if (client.isConnected()) {
            try {
                client.disconnect();
            } catch (IOException ex) {
                // the connection is already gone
            }
        }
    }
}
