/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.versao300.model;

import java.util.ArrayList;
import java.util.List;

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
        protected Parte emit;
        protected Parte rem;
        protected Parte exped;
        protected Parte receb;
        protected Parte dest;
        protected VPrest vPrest;
        protected Imp imp;
        protected InfCTeNorm infCTeNorm;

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

        public Parte getEmit() {
            return emit;
        }

        public void setEmit(Parte value) {
            this.emit = value;
        }

        public VPrest getVPrest() {
            return vPrest;
        }

        public void setVPrest(VPrest value) {
            this.vPrest = value;
        }

        public Imp getImp() {
            return imp;
        }

        public void setImp(Imp value) {
            this.imp = value;
        }

        public InfCTeNorm getInfCTeNorm() {
            return infCTeNorm;
        }

        public void setInfCTeNorm(InfCTeNorm value) {
            this.infCTeNorm = value;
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
            protected String cMunEnv;
            protected String xMunEnv;
            protected String UFEnv;
            protected String modal;
            protected String tpServ;
            protected String cMunIni;
            protected String xMunIni;
            protected String UFIni;
            protected String cMunFim;
            protected String xMunFim;
            protected String UFFim;
            protected String retira;
            protected String indIEToma;
            protected Toma3 toma3;
            protected Toma4 toma4;

            public String getCMunEnv() {
                return cMunEnv;
            }

            public void setCMunEnv(String value) {
                this.cMunEnv = value;
            }

            public String getXMunEnv() {
                return xMunEnv;
            }

            public void setXMunEnv(String value) {
                this.xMunEnv = value;
            }

            public String getUFEnv() {
                return UFEnv;
            }

            public void setUFEnv(String value) {
                this.UFEnv = value;
            }

            public String getModal() {
                return modal;
            }

            public void setModal(String value) {
                this.modal = value;
            }

            public String getTpServ() {
                return tpServ;
            }

            public void setTpServ(String value) {
                this.tpServ = value;
            }

            public String getCMunIni() {
                return cMunIni;
            }

            public void setCMunIni(String value) {
                this.cMunIni = value;
            }

            public String getXMunIni() {
                return xMunIni;
            }

            public void setXMunIni(String value) {
                this.xMunIni = value;
            }

            public String getUFIni() {
                return UFIni;
            }

            public void setUFIni(String value) {
                this.UFIni = value;
            }

            public String getCMunFim() {
                return cMunFim;
            }

            public void setCMunFim(String value) {
                this.cMunFim = value;
            }

            public String getXMunFim() {
                return xMunFim;
            }

            public void setXMunFim(String value) {
                this.xMunFim = value;
            }

            public String getUFFim() {
                return UFFim;
            }

            public void setUFFim(String value) {
                this.UFFim = value;
            }

            public String getRetira() {
                return retira;
            }

            public void setRetira(String value) {
                this.retira = value;
            }

            public String getIndIEToma() {
                return indIEToma;
            }

            public void setIndIEToma(String value) {
                this.indIEToma = value;
            }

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

        /**
         * The values of the service: the total, the amount to receive and the freight components.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class VPrest {

            protected String vTPrest;
            protected String vRec;
            protected List<Comp> Comp;

            public String getVTPrest() {
                return vTPrest;
            }

            public void setVTPrest(String value) {
                this.vTPrest = value;
            }

            public String getVRec() {
                return vRec;
            }

            public void setVRec(String value) {
                this.vRec = value;
            }

            public List<Comp> getComp() {
                if (Comp == null) {
                    Comp = new ArrayList<>();
                }
                return Comp;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Comp {

                protected String xNome;
                protected String vComp;

                public String getXNome() {
                    return xNome;
                }

                public void setXNome(String value) {
                    this.xNome = value;
                }

                public String getVComp() {
                    return vComp;
                }

                public void setVComp(String value) {
                    this.vComp = value;
                }
            }
        }

        /**
         * The taxes: the ICMS in the one group of its situation (00, 20, 45, 60, 90, other state or
         * Simples Nacional), each read into the same fields.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Imp {

            protected ICMS ICMS;
            protected String vTotTrib;
            protected String infAdFisco;

            public ICMS getICMS() {
                return ICMS;
            }

            public void setICMS(ICMS value) {
                this.ICMS = value;
            }

            public String getVTotTrib() {
                return vTotTrib;
            }

            public String getInfAdFisco() {
                return infAdFisco;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ICMS {

                protected Grupo ICMS00;
                protected Grupo ICMS20;
                protected Grupo ICMS45;
                protected Grupo ICMS60;
                protected Grupo ICMS90;
                protected Grupo ICMSOutraUF;
                protected Grupo ICMSSN;

                /**
                 * The group filled in, whichever it is.
                 */
                public Grupo getGrupo() {
                    for (Grupo g : new Grupo[]{ICMS00, ICMS20, ICMS45, ICMS60, ICMS90, ICMSOutraUF, ICMSSN}) {
                        if (g != null) {
                            return g;
                        }
                    }
                    return null;
                }

                public boolean isOutraUF() {
                    return ICMSOutraUF != null;
                }

                public boolean isSimplesNacional() {
                    return ICMSSN != null;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Grupo {

                protected String CST;
                protected String pRedBC;
                protected String vBC;
                protected String pICMS;
                protected String vICMS;
                protected String vBCSTRet;
                protected String vICMSSTRet;
                protected String pICMSSTRet;
                protected String vCred;
                protected String pRedBCOutraUF;
                protected String vBCOutraUF;
                protected String pICMSOutraUF;
                protected String vICMSOutraUF;
                protected String indSN;

                public String getCST() {
                    return CST;
                }

                public String getPRedBC() {
                    return pRedBC != null ? pRedBC : pRedBCOutraUF;
                }

                public String getVBC() {
                    return vBC != null ? vBC : vBCOutraUF != null ? vBCOutraUF : vBCSTRet;
                }

                public String getPICMS() {
                    return pICMS != null ? pICMS : pICMSOutraUF != null ? pICMSOutraUF : pICMSSTRet;
                }

                public String getVICMS() {
                    return vICMS != null ? vICMS : vICMSOutraUF != null ? vICMSOutraUF : vICMSSTRet;
                }

                public String getVCred() {
                    return vCred;
                }

                public String getIndSN() {
                    return indSN;
                }
            }
        }

        /**
         * The group of a normal CT-e: its cargo and the documents it carries.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCTeNorm {

            protected InfCarga infCarga;
            protected InfDoc infDoc;

            public InfCarga getInfCarga() {
                return infCarga;
            }

            public void setInfCarga(InfCarga value) {
                this.infCarga = value;
            }

            public InfDoc getInfDoc() {
                return infDoc;
            }

            public void setInfDoc(InfDoc value) {
                this.infDoc = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfCarga {

                protected String vCarga;
                protected String proPred;
                protected String xOutCat;
                protected List<InfQ> infQ;

                public String getVCarga() {
                    return vCarga;
                }

                public String getProPred() {
                    return proPred;
                }

                public String getXOutCat() {
                    return xOutCat;
                }

                public List<InfQ> getInfQ() {
                    if (infQ == null) {
                        infQ = new ArrayList<>();
                    }
                    return infQ;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfQ {

                    protected String cUnid;
                    protected String tpMed;
                    protected String qCarga;

                    public String getCUnid() {
                        return cUnid;
                    }

                    public String getTpMed() {
                        return tpMed;
                    }

                    public String getQCarga() {
                        return qCarga;
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfDoc {

                protected List<InfNFe> infNFe;

                public List<InfNFe> getInfNFe() {
                    if (infNFe == null) {
                        infNFe = new ArrayList<>();
                    }
                    return infNFe;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfNFe {

                    protected String chave;
                    protected String PIN;
                    protected String dPrev;

                    public String getChave() {
                        return chave;
                    }

                    public void setChave(String value) {
                        this.chave = value;
                    }

                    public String getPIN() {
                        return PIN;
                    }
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
