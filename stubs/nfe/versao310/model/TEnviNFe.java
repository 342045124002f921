/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.versao310.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "enviNFe")
public class TEnviNFe {

    @XmlAttribute
    protected String versao;
    protected String idLote;
    protected String indSinc;
    protected List<TNFe> NFe;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public String getIdLote() {
        return idLote;
    }

    public void setIdLote(String value) {
        this.idLote = value;
    }

    public String getIndSinc() {
        return indSinc;
    }

    public void setIndSinc(String value) {
        this.indSinc = value;
    }

    public List<TNFe> getNFe() {
        if (NFe == null) {
            NFe = new ArrayList<>();
        }
        return NFe;
    }
}
