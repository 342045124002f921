/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CancelarNfseResposta")
public class CancelarNfseResposta {

    protected TcCancelamentoNfse Cancelamento;
    protected ListaMensagemRetorno ListaMensagemRetorno;

    public TcCancelamentoNfse getCancelamento() {
        return Cancelamento;
    }

    public void setCancelamento(TcCancelamentoNfse value) {
        this.Cancelamento = value;
    }

    public ListaMensagemRetorno getListaMensagemRetorno() {
        return ListaMensagemRetorno;
    }

    public void setListaMensagemRetorno(ListaMensagemRetorno value) {
        this.ListaMensagemRetorno = value;
    }
}
