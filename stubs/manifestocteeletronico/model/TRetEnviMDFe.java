/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves; written from its callers.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "retEnviMDFe")
public class TRetEnviMDFe {

    @XmlAttribute
    protected String versao;
    protected String tpAmb;
    protected String cUF;
    protected String verAplic;
    protected String cStat;
    protected String xMotivo;
    protected InfRec infRec;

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

    public InfRec getInfRec() {
        return infRec;
    }

    public void setInfRec(InfRec value) {
        this.infRec = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfRec {

        protected String nRec;
        protected String dhRecbto;
        protected String tMed;

        public String getNRec() {
            return nRec;
        }

        public void setNRec(String value) {
            this.nRec = value;
        }

        public String getDhRecbto() {
            return dhRecbto;
        }

        public void setDhRecbto(String value) {
            this.dhRecbto = value;
        }

        public String getTMed() {
            return tMed;
        }

        public void setTMed(String value) {
            this.tMed = value;
        }
    }
}
