/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcLoteRps {

    @XmlAttribute(name = "Id")
    protected String id;
    protected BigInteger NumeroLote;
    protected String Cnpj;
    protected String InscricaoMunicipal;
    protected int QuantidadeRps;
    protected ListaRps ListaRps;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public BigInteger getNumeroLote() {
        return NumeroLote;
    }

    public void setNumeroLote(BigInteger value) {
        this.NumeroLote = value;
    }

    public String getCnpj() {
        return Cnpj;
    }

    public void setCnpj(String value) {
        this.Cnpj = value;
    }

    public String getInscricaoMunicipal() {
        return InscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String value) {
        this.InscricaoMunicipal = value;
    }

    public int getQuantidadeRps() {
        return QuantidadeRps;
    }

    public void setQuantidadeRps(int value) {
        this.QuantidadeRps = value;
    }

    public ListaRps getListaRps() {
        return ListaRps;
    }

    public void setListaRps(ListaRps value) {
        this.ListaRps = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListaRps {

        protected List<TcRps> Rps;

        public List<TcRps> getRps() {
            if (Rps == null) {
                Rps = new ArrayList<>();
            }
            return Rps;
        }
    }
}
