/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves; written from its callers.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "enviMDFe")
public class TEnviMDFe {

    @XmlAttribute
    protected String versao;
    protected String idLote;
    protected TMDFe MDFe;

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

    public TMDFe getMDFe() {
        return MDFe;
    }

    public void setMDFe(TMDFe value) {
        this.MDFe = value;
    }
}
