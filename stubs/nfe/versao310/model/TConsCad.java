/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.versao310.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsCad")
public class TConsCad {

    @XmlAttribute
    protected String versao;
    protected InfCons infCons;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public InfCons getInfCons() {
        return infCons;
    }

    public void setInfCons(InfCons value) {
        this.infCons = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfCons {

        protected String xServ;
        protected String UF;
        protected String IE;
        protected String CNPJ;
        protected String CPF;

        public String getXServ() {
            return xServ;
        }

        public void setXServ(String value) {
            this.xServ = value;
        }

        public String getUF() {
            return UF;
        }

        public void setUF(String value) {
            this.UF = value;
        }

        public String getIE() {
            return IE;
        }

        public void setIE(String value) {
            this.IE = value;
        }

        public String getCNPJ() {
            return CNPJ;
        }

        public void setCNPJ(String value) {
            this.CNPJ = value;
        }

        public String getCPF() {
            return CPF;
        }

        public void setCPF(String value) {
            this.CPF = value;
        }
    }
}
