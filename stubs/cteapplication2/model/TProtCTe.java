/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "protCTe")
public class TProtCTe {

    @XmlAttribute
    protected String versao;
    protected InfProt infProt;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public InfProt getInfProt() {
        return infProt;
    }

    public void setInfProt(InfProt value) {
        this.infProt = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfProt {

        @XmlAttribute(name = "Id")
        protected String id;
        protected String tpAmb;
        protected String verAplic;
        protected String chCTe;
        protected String dhRecbto;
        protected String nProt;
        protected String digVal;
        protected String cStat;
        protected String xMotivo;

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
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

        public String getChCTe() {
            return chCTe;
        }

        public void setChCTe(String value) {
            this.chCTe = value;
        }

        public String getDhRecbto() {
            return dhRecbto;
        }

        public void setDhRecbto(String value) {
            this.dhRecbto = value;
        }

        public String getNProt() {
            return nProt;
        }

        public void setNProt(String value) {
            this.nProt = value;
        }

        public String getDigVal() {
            return digVal;
        }

        public void setDigVal(String value) {
            this.digVal = value;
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
    }
}
