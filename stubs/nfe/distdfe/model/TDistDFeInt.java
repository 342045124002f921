/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.distdfe.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A request to the national distribution of fiscal documents: by the interested party (CNPJ or
 * CPF), for one document by its access key (consChNFe) or for those after an NSU (distNSU).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"tpAmb", "cUFAutor", "cnpj", "cpf", "distNSU", "consChNFe"})
@XmlRootElement(name = "distDFeInt")
public class TDistDFeInt {

    @XmlAttribute
    protected String versao;
    protected String tpAmb;
    protected String cUFAutor;
    @XmlElement(name = "CNPJ")
    protected String cnpj;
    @XmlElement(name = "CPF")
    protected String cpf;
    protected DistNSU distNSU;
    protected ConsChNFe consChNFe;

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DistNSU {

        protected String ultNSU;

        public String getUltNSU() {
            return ultNSU;
        }

        public void setUltNSU(String value) {
            this.ultNSU = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ConsChNFe {

        protected String chNFe;

        public String getChNFe() {
            return chNFe;
        }

        public void setChNFe(String value) {
            this.chNFe = value;
        }
    }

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

    public String getCUFAutor() {
        return cUFAutor;
    }

    public void setCUFAutor(String value) {
        this.cUFAutor = value;
    }

    public String getCNPJ() {
        return cnpj;
    }

    public void setCNPJ(String value) {
        this.cnpj = value;
    }

    public String getCPF() {
        return cpf;
    }

    public void setCPF(String value) {
        this.cpf = value;
    }

    public DistNSU getDistNSU() {
        return distNSU;
    }

    public void setDistNSU(DistNSU value) {
        this.distNSU = value;
    }

    public ConsChNFe getConsChNFe() {
        return consChNFe;
    }

    public void setConsChNFe(ConsChNFe value) {
        this.consChNFe = value;
    }
}
