/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "retConsSitCTe")
public class TRetConsSitCTe {

    @XmlAttribute
    protected String versao;
    protected String tpAmb;
    protected String verAplic;
    protected String cStat;
    protected String xMotivo;
    protected String cUF;
    protected TProtCTe protCTe;
    protected List<TProcEvento> procEventoCTe;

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

    public String getVerAplic() {
        return verAplic;
    }

    public void setVerAplic(String value) {
        this.verAplic = value;
    }

    public String getCStat() {
        return cStat;
    }

    public void setCStat(String value) {
        this.cStat = value;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public void setXMotivo(String value) {
        this.xMotivo = value;
    }

    public String getCUF() {
        return cUF;
    }

    public void setCUF(String value) {
        this.cUF = value;
    }

    public TProtCTe getProtCTe() {
        return protCTe;
    }

    public void setProtCTe(TProtCTe value) {
        this.protCTe = value;
    }

    public List<TProcEvento> getProcEventoCTe() {
        if (procEventoCTe == null) {
            procEventoCTe = new ArrayList<>();
        }
        return procEventoCTe;
    }
}
