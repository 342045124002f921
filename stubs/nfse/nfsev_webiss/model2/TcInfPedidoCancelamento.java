/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcInfPedidoCancelamento {

    @XmlAttribute(name = "Id")
    protected String id;
    protected TcIdentificacaoNfse IdentificacaoNfse;
    protected String CodigoCancelamento;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public TcIdentificacaoNfse getIdentificacaoNfse() {
        return IdentificacaoNfse;
    }

    public void setIdentificacaoNfse(TcIdentificacaoNfse value) {
        this.IdentificacaoNfse = value;
    }

    public String getCodigoCancelamento() {
        return CodigoCancelamento;
    }

    public void setCodigoCancelamento(String value) {
        this.CodigoCancelamento = value;
    }
}
