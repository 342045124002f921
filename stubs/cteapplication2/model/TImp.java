/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TImp {

    protected ICMS00 ICMS00;
    protected ICMS20 ICMS20;
    protected ICMS45 ICMS45;
    protected ICMS60 ICMS60;
    protected ICMS90 ICMS90;
    protected ICMSOutraUF ICMSOutraUF;
    protected ICMSSN ICMSSN;

    public ICMS00 getICMS00() {
        return ICMS00;
    }

    public void setICMS00(ICMS00 value) {
        this.ICMS00 = value;
    }

    public ICMS20 getICMS20() {
        return ICMS20;
    }

    public void setICMS20(ICMS20 value) {
        this.ICMS20 = value;
    }

    public ICMS45 getICMS45() {
        return ICMS45;
    }

    public void setICMS45(ICMS45 value) {
        this.ICMS45 = value;
    }

    public ICMS60 getICMS60() {
        return ICMS60;
    }

    public void setICMS60(ICMS60 value) {
        this.ICMS60 = value;
    }

    public ICMS90 getICMS90() {
        return ICMS90;
    }

    public void setICMS90(ICMS90 value) {
        this.ICMS90 = value;
    }

    public ICMSOutraUF getICMSOutraUF() {
        return ICMSOutraUF;
    }

    public void setICMSOutraUF(ICMSOutraUF value) {
        this.ICMSOutraUF = value;
    }

    public ICMSSN getICMSSN() {
        return ICMSSN;
    }

    public void setICMSSN(ICMSSN value) {
        this.ICMSSN = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ICMS00 {

        protected String CST;
        protected String vBC;
        protected String pICMS;
        protected String vICMS;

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

        public String getPICMS() {
            return pICMS;
        }

        public void setPICMS(String value) {
            this.pICMS = value;
        }

        public String getVICMS() {
            return vICMS;
        }

        public void setVICMS(String value) {
            this.vICMS = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ICMS20 {

        protected String CST;
        protected String pRedBC;
        protected String vBC;
        protected String pICMS;
        protected String vICMS;

        public String getCST() {
            return CST;
        }

        public void setCST(String value) {
            this.CST = value;
        }

        public String getPRedBC() {
            return pRedBC;
        }

        public void setPRedBC(String value) {
            this.pRedBC = value;
        }

        public String getVBC() {
            return vBC;
        }

        public void setVBC(String value) {
            this.vBC = value;
        }

        public String getPICMS() {
            return pICMS;
        }

        public void setPICMS(String value) {
            this.pICMS = value;
        }

        public String getVICMS() {
            return vICMS;
        }

        public void setVICMS(String value) {
            this.vICMS = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ICMS45 {

        protected String CST;

        public String getCST() {
            return CST;
        }

        public void setCST(String value) {
            this.CST = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ICMS60 {

        protected String CST;
        protected String vBCSTRet;
        protected String vICMSSTRet;
        protected String pICMSSTRet;

        public String getCST() {
            return CST;
        }

        public void setCST(String value) {
            this.CST = value;
        }

        public String getVBCSTRet() {
            return vBCSTRet;
        }

        public void setVBCSTRet(String value) {
            this.vBCSTRet = value;
        }

        public String getVICMSSTRet() {
            return vICMSSTRet;
        }

        public void setVICMSSTRet(String value) {
            this.vICMSSTRet = value;
        }

        public String getPICMSSTRet() {
            return pICMSSTRet;
        }

        public void setPICMSSTRet(String value) {
            this.pICMSSTRet = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ICMS90 {

        protected String CST;
        protected String pRedBC;
        protected String vBC;
        protected String pICMS;
        protected String vICMS;

        public String getCST() {
            return CST;
        }

        public void setCST(String value) {
            this.CST = value;
        }

        public String getPRedBC() {
            return pRedBC;
        }

        public void setPRedBC(String value) {
            this.pRedBC = value;
        }

        public String getVBC() {
            return vBC;
        }

        public void setVBC(String value) {
            this.vBC = value;
        }

        public String getPICMS() {
            return pICMS;
        }

        public void setPICMS(String value) {
            this.pICMS = value;
        }

        public String getVICMS() {
            return vICMS;
        }

        public void setVICMS(String value) {
            this.vICMS = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ICMSOutraUF {

        protected String CST;
        protected String pRedBCOutraUF;
        protected String vBCOutraUF;
        protected String pICMSOutraUF;
        protected String vICMSOutraUF;

        public String getCST() {
            return CST;
        }

        public void setCST(String value) {
            this.CST = value;
        }

        public String getPRedBCOutraUF() {
            return pRedBCOutraUF;
        }

        public void setPRedBCOutraUF(String value) {
            this.pRedBCOutraUF = value;
        }

        public String getVBCOutraUF() {
            return vBCOutraUF;
        }

        public void setVBCOutraUF(String value) {
            this.vBCOutraUF = value;
        }

        public String getPICMSOutraUF() {
            return pICMSOutraUF;
        }

        public void setPICMSOutraUF(String value) {
            this.pICMSOutraUF = value;
        }

        public String getVICMSOutraUF() {
            return vICMSOutraUF;
        }

        public void setVICMSOutraUF(String value) {
            this.vICMSOutraUF = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ICMSSN {

        protected String indSN;

        public String getIndSN() {
            return indSN;
        }

        public void setIndSN(String value) {
            this.indSN = value;
        }
    }
}
