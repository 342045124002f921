/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcCompNfse {

    protected TcNfse Nfse;
    protected TcCancelamentoNfse NfseCancelamento;

    public TcNfse getNfse() {
        return Nfse;
    }

    public void setNfse(TcNfse value) {
        this.Nfse = value;
    }

    public TcCancelamentoNfse getNfseCancelamento() {
        return NfseCancelamento;
    }

    public void setNfseCancelamento(TcCancelamentoNfse value) {
        this.NfseCancelamento = value;
    }
}
