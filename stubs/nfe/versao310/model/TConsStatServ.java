/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.versao310.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "consStatServ")
public class TConsStatServ {

    @XmlAttribute
    protected String versao;
    protected String tpAmb;
    protected String cUF;
    protected String xServ;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public String getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(String value) {
        this.tpAmb = value;
    }

    public String getCUF() {
        return cUF;
    }

    public void setCUF(String value) {
        this.cUF = value;
    }

    public String getXServ() {
        return xServ;
    }

    public void setXServ(String value) {
        this.xServ = value;
    }
}
