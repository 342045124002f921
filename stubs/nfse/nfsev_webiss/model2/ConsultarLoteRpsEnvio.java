/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarLoteRpsEnvio")
public class ConsultarLoteRpsEnvio {

    protected TcIdentificacaoPrestador Prestador;
    protected String Protocolo;

    public TcIdentificacaoPrestador getPrestador() {
        return Prestador;
    }

    public void setPrestador(TcIdentificacaoPrestador value) {
        this.Prestador = value;
    }

    public String getProtocolo() {
        return Protocolo;
    }

    public void setProtocolo(String value) {
        this.Protocolo = value;
    }
}
