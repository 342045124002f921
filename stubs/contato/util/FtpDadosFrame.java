/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.util;

/**
 * Holds the FTP server, directory and login a file is sent with.
 */
public class FtpDadosFrame {

    public static class DadosFTP {

        private String ftp;
        private String caminho;
        private String usuario;
        private String senha;

        public String getFtp() {
            return ftp;
        }

        public void setFtp(String ftp) {
            this.ftp = ftp;
        }

        public String getCaminho() {
            return caminho;
        }

        public void setCaminho(String caminho) {
            this.caminho = caminho;
        }

        public String getUsuario() {
            return usuario;
        }

        public void setUsuario(String usuario) {
            this.usuario = usuario;
        }

        public String getSenha() {
            return senha;
        }

        public void setSenha(String senha) {
            this.senha = senha;
        }
    }
}
