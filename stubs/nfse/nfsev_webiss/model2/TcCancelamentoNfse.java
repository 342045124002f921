/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcCancelamentoNfse {

    protected TcConfirmacaoCancelamento Confirmacao;

    public TcConfirmacaoCancelamento getConfirmacao() {
        return Confirmacao;
    }

    public void setConfirmacao(TcConfirmacaoCancelamento value) {
        this.Confirmacao = value;
    }
}
