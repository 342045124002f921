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
@XmlRootElement(name = "retInutCTe")
public class TRetInutCTe {

    @XmlAttribute
    protected String versao;
    protected InfInut infInut;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public InfInut getInfInut() {
        return infInut;
    }

    public void setInfInut(InfInut value) {
        this.infInut = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfInut {

        @XmlAttribute(name = "Id")
        protected String id;
        protected String tpAmb;
        protected String verAplic;
        protected String cStat;
        protected String xMotivo;
        protected String cUF;
        protected String ano;
        protected String CNPJ;
        protected String mod;
        protected String serie;
        protected String nCTIni;
        protected String nCTFin;
        protected String dhRecbto;
        protected String nProt;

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

        public String getAno() {
            return ano;
        }

        public void setAno(String value) {
            this.ano = value;
        }

        public String getCNPJ() {
            return CNPJ;
        }

        public void setCNPJ(String value) {
            this.CNPJ = value;
        }

        public String getMod() {
            return mod;
        }

        public void setMod(String value) {
            this.mod = value;
        }

        public String getSerie() {
            return serie;
        }

        public void setSerie(String value) {
            this.serie = value;
        }

        public String getNCTIni() {
            return nCTIni;
        }

        public void setNCTIni(String value) {
            this.nCTIni = value;
        }

        public String getNCTFin() {
            return nCTFin;
        }

        public void setNCTFin(String value) {
            this.nCTFin = value;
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
    }
}
