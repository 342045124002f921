/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcInfNfse {

    @XmlAttribute(name = "Id")
    protected String id;
    protected BigInteger Numero;
    protected String CodigoVerificacao;
    protected XMLGregorianCalendar DataEmissao;
    protected TcIdentificacaoRps IdentificacaoRps;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public BigInteger getNumero() {
        return Numero;
    }

    public void setNumero(BigInteger value) {
        this.Numero = value;
    }

    public String getCodigoVerificacao() {
        return CodigoVerificacao;
    }

    public void setCodigoVerificacao(String value) {
        this.CodigoVerificacao = value;
    }

    public XMLGregorianCalendar getDataEmissao() {
        return DataEmissao;
    }

    public void setDataEmissao(XMLGregorianCalendar value) {
        this.DataEmissao = value;
    }

    public TcIdentificacaoRps getIdentificacaoRps() {
        return IdentificacaoRps;
    }

    public void setIdentificacaoRps(TcIdentificacaoRps value) {
        this.IdentificacaoRps = value;
    }
}
