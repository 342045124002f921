/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarNfseRpsResposta")
public class ConsultarNfseRpsResposta {

    protected TcCompNfse CompNfse;
    protected ListaMensagemRetorno ListaMensagemRetorno;

    public TcCompNfse getCompNfse() {
        return CompNfse;
    }

    public void setCompNfse(TcCompNfse value) {
        this.CompNfse = value;
    }

    public ListaMensagemRetorno getListaMensagemRetorno() {
        return ListaMensagemRetorno;
    }

    public void setListaMensagemRetorno(ListaMensagemRetorno value) {
        this.ListaMensagemRetorno = value;
    }
}
