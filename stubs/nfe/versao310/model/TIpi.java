/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.versao310.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TIpi {

    protected String clEnq;
    protected String CNPJProd;
    protected String cSelo;
    protected String qSelo;
    protected String cEnq;
    protected IPITrib IPITrib;
    protected IPINT IPINT;

    public String getClEnq() {
        return clEnq;
    }

    public void setClEnq(String value) {
        this.clEnq = value;
    }

    public String getCNPJProd() {
        return CNPJProd;
    }

    public void setCNPJProd(String value) {
        this.CNPJProd = value;
    }

    public String getCSelo() {
        return cSelo;
    }

    public void setCSelo(String value) {
        this.cSelo = value;
    }

    public String getQSelo() {
        return qSelo;
    }

    public void setQSelo(String value) {
        this.qSelo = value;
    }

    public String getCEnq() {
        return cEnq;
    }

    public void setCEnq(String value) {
        this.cEnq = value;
    }

    public IPITrib getIPITrib() {
        return IPITrib;
    }

    public void setIPITrib(IPITrib value) {
        this.IPITrib = value;
    }

    public IPINT getIPINT() {
        return IPINT;
    }

    public void setIPINT(IPINT value) {
        this.IPINT = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class IPITrib {

        protected String CST;
        protected String vBC;
        protected String pIPI;
        protected String qUnid;
        protected String vUnid;
        protected String vIPI;

        public String getCST() {
            return CST;
        }

        public void setCST(String value) {
            this.CST = value;
        }

        public String getVBC() {
            return vBC;
        }

        public void setVBC(String value) {
            this.vBC = value;
        }

        public String getPIPI() {
            return pIPI;
        }

        public void setPIPI(String value) {
            this.pIPI = value;
        }

        public String getQUnid() {
            return qUnid;
        }

        public void setQUnid(String value) {
            this.qUnid = value;
        }

        public String getVUnid() {
            return vUnid;
        }

        public void setVUnid(String value) {
            this.vUnid = value;
        }

        public String getVIPI() {
            return vIPI;
        }

        public void setVIPI(String value) {
            this.vIPI = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class IPINT {

        protected String CST;

        public String getCST() {
            return CST;
        }

        public void setCST(String value) {
            this.CST = value;
        }
    }
}
