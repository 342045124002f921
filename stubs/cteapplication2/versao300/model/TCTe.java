/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CTe")
public class TCTe {

    protected InfCte infCte;

    public InfCte getInfCte() {
        return infCte;
    }

    public void setInfCte(InfCte value) {
        this.infCte = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfCte {

        @XmlAttribute
        protected String versao;
        @XmlAttribute(name = "Id")
        protected String id;
        protected Ide ide;
        protected Parte rem;
        protected Parte exped;
        protected Parte receb;
        protected Parte dest;

        public String getVersao() {
            return versao;
        }

        public void setVersao(String value) {
            this.versao = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }

        public Ide getIde() {
            return ide;
        }

        public void setIde(Ide value) {
            this.ide = value;
        }

        public Parte getRem() {
            return rem;
        }

        public void setRem(Parte value) {
            this.rem = value;
        }

        public Parte getExped() {
            return exped;
        }

        public void setExped(Parte value) {
            this.exped = value;
        }

        public Parte getReceb() {
            return receb;
        }

        public void setReceb(Parte value) {
            this.receb = value;
        }

        public Parte getDest() {
            return dest;
        }

        public void setDest(Parte value) {
            this.dest = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Ide {

            protected String cUF;
            protected String cCT;
            protected String CFOP;
            protected String natOp;
            protected String mod;
            protected String serie;
            protected String nCT;
            protected String dhEmi;
            protected String tpImp;
            protected String tpEmis;
            protected String cDV;
            protected String tpAmb;
            protected String tpCTe;
            protected String procEmi;
            protected String verProc;
            protected Toma3 toma3;
            protected Toma4 toma4;

            public String getCUF() {
                return cUF;
            }

            public void setCUF(String value) {
                this.cUF = value;
            }

            public String getCCT() {
                return cCT;
            }

            public void setCCT(String value) {
                this.cCT = value;
            }

            public String getCFOP() {
                return CFOP;
            }

            public void setCFOP(String value) {
                this.CFOP = value;
            }

            public String getNatOp() {
                return natOp;
            }

            public void setNatOp(String value) {
                this.natOp = value;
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

            public String getNCT() {
                return nCT;
            }

            public void setNCT(String value) {
                this.nCT = value;
            }

            public String getDhEmi() {
                return dhEmi;
            }

            public void setDhEmi(String value) {
                this.dhEmi = value;
            }

            public String getTpImp() {
                return tpImp;
            }

            public void setTpImp(String value) {
                this.tpImp = value;
            }

            public String getTpEmis() {
                return tpEmis;
            }

            public void setTpEmis(String value) {
                this.tpEmis = value;
            }

            public String getCDV() {
                return cDV;
            }

            public void setCDV(String value) {
                this.cDV = value;
            }

            public String getTpAmb() {
                return tpAmb;
            }

            public void setTpAmb(String value) {
                this.tpAmb = value;
            }

            public String getTpCTe() {
                return tpCTe;
            }

            public void setTpCTe(String value) {
                this.tpCTe = value;
            }

            public String getProcEmi() {
                return procEmi;
            }

            public void setProcEmi(String value) {
                this.procEmi = value;
            }

            public String getVerProc() {
                return verProc;
            }

            public void setVerProc(String value) {
                this.verProc = value;
            }

            public Toma3 getToma3() {
                return toma3;
            }

            public void setToma3(Toma3 value) {
                this.toma3 = value;
            }

            public Toma4 getToma4() {
                return toma4;
            }

            public void setToma4(Toma4 value) {
                this.toma4 = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Toma3 {

                protected String toma;

                public String getToma() {
                    return toma;
                }

                public void setToma(String value) {
                    this.toma = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Toma4 {

                protected String toma;
                protected String CNPJ;
                protected String CPF;
                protected String IE;
                protected String xNome;

                public String getToma() {
                    return toma;
                }

                public void setToma(String value) {
                    this.toma = value;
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

                public String getIE() {
                    return IE;
                }

                public void setIE(String value) {
                    this.IE = value;
                }

                public String getXNome() {
                    return xNome;
                }

                public void setXNome(String value) {
                    this.xNome = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Parte {

            protected String CNPJ;
            protected String CPF;
            protected String IE;
            protected String xNome;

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

            public String getIE() {
                return IE;
            }

            public void setIE(String value) {
                this.IE = value;
            }

            public String getXNome() {
                return xNome;
            }

            public void setXNome(String value) {
                this.xNome = value;
            }
        }
    }
}
