/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "cteProc")
public class CteProc {

    @XmlAttribute
    protected String versao;
    protected TCTe CTe;
    protected TProtCTe protCTe;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public TCTe getCTe() {
        return CTe;
    }

    public void setCTe(TCTe value) {
        this.CTe = value;
    }

    public TProtCTe getProtCTe() {
        return protCTe;
    }

    public void setProtCTe(TProtCTe value) {
        this.protCTe = value;
    }
}
