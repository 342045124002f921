/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves; written from its callers.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "evEncMDFe")
public class EvEncMDFe {

    protected String descEvento;
    protected String nProt;
    protected String dtEnc;
    protected String cUF;
    protected String cMun;

    public String getDescEvento() {
        return descEvento;
    }

    public void setDescEvento(String value) {
        this.descEvento = value;
    }

    public String getNProt() {
        return nProt;
    }

    public void setNProt(String value) {
        this.nProt = value;
    }

    public String getDtEnc() {
        return dtEnc;
    }

    public void setDtEnc(String value) {
        this.dtEnc = value;
    }

    public String getCUF() {
        return cUF;
    }

    public void setCUF(String value) {
        this.cUF = value;
    }

    public String getCMun() {
        return cMun;
    }

    public void setCMun(String value) {
        this.cMun = value;
    }
}
