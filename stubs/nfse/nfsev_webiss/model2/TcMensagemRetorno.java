/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcMensagemRetorno {

    protected String Codigo;
    protected String Mensagem;
    protected String Correcao;

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String value) {
        this.Codigo = value;
    }

    public String getMensagem() {
        return Mensagem;
    }

    public void setMensagem(String value) {
        this.Mensagem = value;
    }

    public String getCorrecao() {
        return Correcao;
    }

    public void setCorrecao(String value) {
        this.Correcao = value;
    }
}
