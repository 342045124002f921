/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.distdfe.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The answer of the national distribution: its status and, when documents were found (138), the
 * documents, each gzipped and in Base64 (docZip) with its NSU and the schema of its content
 * (procNFe_v4.00.xsd for the whole note, resNFe_v1.01.xsd for its summary).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"tpAmb", "verAplic", "cStat", "xMotivo", "dhResp", "ultNSU", "maxNSU", "loteDistDFeInt"})
@XmlRootElement(name = "retDistDFeInt")
public class TRetDistDFeInt {

    @XmlAttribute
    protected String versao;
    protected String tpAmb;
    protected String verAplic;
    protected String cStat;
    protected String xMotivo;
    protected String dhResp;
    protected String ultNSU;
    protected String maxNSU;
    protected LoteDistDFeInt loteDistDFeInt;

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class LoteDistDFeInt {

        protected List<DocZip> docZip;

        public List<DocZip> getDocZip() {
            if (docZip == null) {
                docZip = new ArrayList<>();
            }
            return docZip;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DocZip {

        @XmlValue
        protected byte[] value;
        @XmlAttribute(name = "NSU")
        protected String nsu;
        @XmlAttribute
        protected String schema;

        public byte[] getValue() {
            return value;
        }

        public void setValue(byte[] value) {
            this.value = value;
        }

        public String getNSU() {
            return nsu;
        }

        public void setNSU(String value) {
            this.nsu = value;
        }

        public String getSchema() {
            return schema;
        }

        public void setSchema(String value) {
            this.schema = value;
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

    public String getVerAplic() {
        return verAplic;
    }

    public String getCStat() {
        return cStat;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public String getDhResp() {
        return dhResp;
    }

    public String getUltNSU() {
        return ultNSU;
    }

    public String getMaxNSU() {
        return maxNSU;
    }

    public LoteDistDFeInt getLoteDistDFeInt() {
        return loteDistDFeInt;
    }
}
