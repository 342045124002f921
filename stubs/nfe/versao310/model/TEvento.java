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
@XmlRootElement(name = "evento")
public class TEvento {

    @XmlAttribute
    protected String versao;
    protected InfEvento infEvento;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public InfEvento getInfEvento() {
        return infEvento;
    }

    public void setInfEvento(InfEvento value) {
        this.infEvento = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfEvento {

        @XmlAttribute(name = "Id")
        protected String id;
        protected String cOrgao;
        protected String tpAmb;
        protected String CNPJ;
        protected String CPF;
        protected String chNFe;
        protected String dhEvento;
        protected String tpEvento;
        protected String nSeqEvento;
        protected String verEvento;
        protected DetEvento detEvento;

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }

        public String getCOrgao() {
            return cOrgao;
        }

        public void setCOrgao(String value) {
            this.cOrgao = value;
        }

        public String getTpAmb() {
            return tpAmb;
        }

        public void setTpAmb(String value) {
            this.tpAmb = value;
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

        public String getChNFe() {
            return chNFe;
        }

        public void setChNFe(String value) {
            this.chNFe = value;
        }

        public String getDhEvento() {
            return dhEvento;
        }

        public void setDhEvento(String value) {
            this.dhEvento = value;
        }

        public String getTpEvento() {
            return tpEvento;
        }

        public void setTpEvento(String value) {
            this.tpEvento = value;
        }

        public String getNSeqEvento() {
            return nSeqEvento;
        }

        public void setNSeqEvento(String value) {
            this.nSeqEvento = value;
        }

        public String getVerEvento() {
            return verEvento;
        }

        public void setVerEvento(String value) {
            this.verEvento = value;
        }

        public DetEvento getDetEvento() {
            return detEvento;
        }

        public void setDetEvento(DetEvento value) {
            this.detEvento = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DetEvento {

            @XmlAttribute
            protected String versao;
            protected String descEvento;
            protected String nProt;
            protected String xJust;
            protected String xCorrecao;
            protected String xCondUso;
            protected String cOrgaoAutor;
            protected String tpAutor;
            protected String verAplic;
            protected String dhEmi;
            protected String tpNF;
            protected String IE;
            protected Dest dest;

            public String getVersao() {
                return versao;
            }

            public void setVersao(String value) {
                this.versao = value;
            }

            public String getDescEvento() {
                return descEvento;
            }

            public void setDescEvento(String value) {
                this.descEvento = value;
            }

            public String getNProt() {
                return nProt;
            }

            public void setNProt(String value) {
                this.nProt = value;
            }

            public String getXJust() {
                return xJust;
            }

            public void setXJust(String value) {
                this.xJust = value;
            }

            public String getXCorrecao() {
                return xCorrecao;
            }

            public void setXCorrecao(String value) {
                this.xCorrecao = value;
            }

            public String getXCondUso() {
                return xCondUso;
            }

            public void setXCondUso(String value) {
                this.xCondUso = value;
            }

            public void setCOrgaoAutor(String value) {
                this.cOrgaoAutor = value;
            }

            public void setTpAutor(String value) {
                this.tpAutor = value;
            }

            public void setVerAplic(String value) {
                this.verAplic = value;
            }

            public void setDhEmi(String value) {
                this.dhEmi = value;
            }

            public void setTpNF(String value) {
                this.tpNF = value;
            }

            public void setIE(String value) {
                this.IE = value;
            }

            public void setDest(Dest value) {
                this.dest = value;
            }

            /**
             * The recipient and the totals of the note an EPEC registers.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Dest {

                protected String UF;
                protected String CNPJ;
                protected String CPF;
                protected String IE;
                protected String vNF;
                protected String vICMS;
                protected String vST;

                public void setUF(String value) {
                    this.UF = value;
                }

                public void setCNPJ(String value) {
                    this.CNPJ = value;
                }

                public void setCPF(String value) {
                    this.CPF = value;
                }

                public void setIE(String value) {
                    this.IE = value;
                }

                public void setVNF(String value) {
                    this.vNF = value;
                }

                public void setVICMS(String value) {
                    this.vICMS = value;
                }

                public void setVST(String value) {
                    this.vST = value;
                }
            }
        }
    }
}
