/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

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
        protected Compl compl;
        protected Emit emit;
        protected Rem rem;
        protected Exped exped;
        protected Receb receb;
        protected Dest dest;
        protected VPrest vPrest;
        protected Imp imp;
        protected InfCTeNorm infCTeNorm;
        protected InfCteComp infCteComp;
        protected InfCteAnu infCteAnu;
        protected List<AutXML> autXML;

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

        public Compl getCompl() {
            return compl;
        }

        public void setCompl(Compl value) {
            this.compl = value;
        }

        public Emit getEmit() {
            return emit;
        }

        public void setEmit(Emit value) {
            this.emit = value;
        }

        public Rem getRem() {
            return rem;
        }

        public void setRem(Rem value) {
            this.rem = value;
        }

        public Exped getExped() {
            return exped;
        }

        public void setExped(Exped value) {
            this.exped = value;
        }

        public Receb getReceb() {
            return receb;
        }

        public void setReceb(Receb value) {
            this.receb = value;
        }

        public Dest getDest() {
            return dest;
        }

        public void setDest(Dest value) {
            this.dest = value;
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

        public InfCteComp getInfCteComp() {
            return infCteComp;
        }

        public void setInfCteComp(InfCteComp value) {
            this.infCteComp = value;
        }

        public InfCteAnu getInfCteAnu() {
            return infCteAnu;
        }

        public void setInfCteAnu(InfCteAnu value) {
            this.infCteAnu = value;
        }

        public List<AutXML> getAutXML() {
            if (autXML == null) {
                autXML = new ArrayList<>();
            }
            return autXML;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Ide {

            protected String cUF;
            protected String cCT;
            protected String CFOP;
            protected String natOp;
            protected String forPag;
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
            protected TUf UFEnv;
            protected String modal;
            protected String tpServ;
            protected String cMunIni;
            protected String xMunIni;
            protected TUf UFIni;
            protected String cMunFim;
            protected String xMunFim;
            protected TUf UFFim;
            protected String retira;
            protected Toma03 toma03;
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

            public String getForPag() {
                return forPag;
            }

            public void setForPag(String value) {
                this.forPag = value;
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

            public TUf getUFEnv() {
                return UFEnv;
            }

            public void setUFEnv(TUf value) {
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

            public TUf getUFIni() {
                return UFIni;
            }

            public void setUFIni(TUf value) {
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

            public TUf getUFFim() {
                return UFFim;
            }

            public void setUFFim(TUf value) {
                this.UFFim = value;
            }

            public String getRetira() {
                return retira;
            }

            public void setRetira(String value) {
                this.retira = value;
            }

            public Toma03 getToma03() {
                return toma03;
            }

            public void setToma03(Toma03 value) {
                this.toma03 = value;
            }

            public Toma4 getToma4() {
                return toma4;
            }

            public void setToma4(Toma4 value) {
                this.toma4 = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Toma03 {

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
                protected String xFant;
                protected String fone;
                protected TEndereco enderToma;
                protected String email;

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

                public String getXFant() {
                    return xFant;
                }

                public void setXFant(String value) {
                    this.xFant = value;
                }

                public String getFone() {
                    return fone;
                }

                public void setFone(String value) {
                    this.fone = value;
                }

                public TEndereco getEnderToma() {
                    return enderToma;
                }

                public void setEnderToma(TEndereco value) {
                    this.enderToma = value;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String value) {
                    this.email = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Compl {

            protected String xCaracAd;
            protected String xObs;
            protected List<ObsCont> ObsCont;
            protected List<ObsFisco> ObsFisco;

            public String getXCaracAd() {
                return xCaracAd;
            }

            public void setXCaracAd(String value) {
                this.xCaracAd = value;
            }

            public String getXObs() {
                return xObs;
            }

            public void setXObs(String value) {
                this.xObs = value;
            }

            public List<ObsCont> getObsCont() {
                if (ObsCont == null) {
                    ObsCont = new ArrayList<>();
                }
                return ObsCont;
            }

            public List<ObsFisco> getObsFisco() {
                if (ObsFisco == null) {
                    ObsFisco = new ArrayList<>();
                }
                return ObsFisco;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ObsCont {

                @XmlAttribute
                protected String xCampo;
                protected String xTexto;

                public String getXCampo() {
                    return xCampo;
                }

                public void setXCampo(String value) {
                    this.xCampo = value;
                }

                public String getXTexto() {
                    return xTexto;
                }

                public void setXTexto(String value) {
                    this.xTexto = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ObsFisco {

                @XmlAttribute
                protected String xCampo;
                protected String xTexto;

                public String getXCampo() {
                    return xCampo;
                }

                public void setXCampo(String value) {
                    this.xCampo = value;
                }

                public String getXTexto() {
                    return xTexto;
                }

                public void setXTexto(String value) {
                    this.xTexto = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Emit {

            protected String CNPJ;
            protected String IE;
            protected String xNome;
            protected String xFant;
            protected TEndeEmi enderEmit;

            public String getCNPJ() {
                return CNPJ;
            }

            public void setCNPJ(String value) {
                this.CNPJ = value;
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

            public String getXFant() {
                return xFant;
            }

            public void setXFant(String value) {
                this.xFant = value;
            }

            public TEndeEmi getEnderEmit() {
                return enderEmit;
            }

            public void setEnderEmit(TEndeEmi value) {
                this.enderEmit = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Rem {

            protected String CNPJ;
            protected String CPF;
            protected String IE;
            protected String xNome;
            protected String xFant;
            protected String fone;
            protected TEndereco enderReme;
            protected String email;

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

            public String getXFant() {
                return xFant;
            }

            public void setXFant(String value) {
                this.xFant = value;
            }

            public String getFone() {
                return fone;
            }

            public void setFone(String value) {
                this.fone = value;
            }

            public TEndereco getEnderReme() {
                return enderReme;
            }

            public void setEnderReme(TEndereco value) {
                this.enderReme = value;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String value) {
                this.email = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Exped {

            protected String CNPJ;
            protected String CPF;
            protected String IE;
            protected String xNome;
            protected String fone;
            protected TEndereco enderExped;
            protected String email;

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

            public String getFone() {
                return fone;
            }

            public void setFone(String value) {
                this.fone = value;
            }

            public TEndereco getEnderExped() {
                return enderExped;
            }

            public void setEnderExped(TEndereco value) {
                this.enderExped = value;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String value) {
                this.email = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Receb {

            protected String CNPJ;
            protected String CPF;
            protected String IE;
            protected String xNome;
            protected String fone;
            protected TEndereco enderReceb;
            protected String email;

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

            public String getFone() {
                return fone;
            }

            public void setFone(String value) {
                this.fone = value;
            }

            public TEndereco getEnderReceb() {
                return enderReceb;
            }

            public void setEnderReceb(TEndereco value) {
                this.enderReceb = value;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String value) {
                this.email = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Dest {

            protected String CNPJ;
            protected String CPF;
            protected String IE;
            protected String xNome;
            protected String fone;
            protected String ISUF;
            protected TEndereco enderDest;
            protected String email;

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

            public String getFone() {
                return fone;
            }

            public void setFone(String value) {
                this.fone = value;
            }

            public String getISUF() {
                return ISUF;
            }

            public void setISUF(String value) {
                this.ISUF = value;
            }

            public TEndereco getEnderDest() {
                return enderDest;
            }

            public void setEnderDest(TEndereco value) {
                this.enderDest = value;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String value) {
                this.email = value;
            }
        }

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

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Imp {

            protected TImp ICMS;

            public TImp getICMS() {
                return ICMS;
            }

            public void setICMS(TImp value) {
                this.ICMS = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCTeNorm {

            protected InfCarga infCarga;
            protected InfDoc infDoc;
            protected DocAnt docAnt;
            protected List<Seg> seg;
            protected InfModal infModal;
            protected List<Peri> peri;
            protected InfCteSub infCteSub;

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

            public DocAnt getDocAnt() {
                return docAnt;
            }

            public void setDocAnt(DocAnt value) {
                this.docAnt = value;
            }

            public List<Seg> getSeg() {
                if (seg == null) {
                    seg = new ArrayList<>();
                }
                return seg;
            }

            public InfModal getInfModal() {
                return infModal;
            }

            public void setInfModal(InfModal value) {
                this.infModal = value;
            }

            public List<Peri> getPeri() {
                if (peri == null) {
                    peri = new ArrayList<>();
                }
                return peri;
            }

            public InfCteSub getInfCteSub() {
                return infCteSub;
            }

            public void setInfCteSub(InfCteSub value) {
                this.infCteSub = value;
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

                public void setVCarga(String value) {
                    this.vCarga = value;
                }

                public String getProPred() {
                    return proPred;
                }

                public void setProPred(String value) {
                    this.proPred = value;
                }

                public String getXOutCat() {
                    return xOutCat;
                }

                public void setXOutCat(String value) {
                    this.xOutCat = value;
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

                    public void setCUnid(String value) {
                        this.cUnid = value;
                    }

                    public String getTpMed() {
                        return tpMed;
                    }

                    public void setTpMed(String value) {
                        this.tpMed = value;
                    }

                    public String getQCarga() {
                        return qCarga;
                    }

                    public void setQCarga(String value) {
                        this.qCarga = value;
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfDoc {

                protected List<InfNF> infNF;
                protected List<InfNFe> infNFe;
                protected List<InfOutros> infOutros;

                public List<InfNF> getInfNF() {
                    if (infNF == null) {
                        infNF = new ArrayList<>();
                    }
                    return infNF;
                }

                public List<InfNFe> getInfNFe() {
                    if (infNFe == null) {
                        infNFe = new ArrayList<>();
                    }
                    return infNFe;
                }

                public List<InfOutros> getInfOutros() {
                    if (infOutros == null) {
                        infOutros = new ArrayList<>();
                    }
                    return infOutros;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfNF {

                    protected String nRoma;
                    protected String nPed;
                    protected String mod;
                    protected String serie;
                    protected String nDoc;
                    protected String dEmi;
                    protected String vBC;
                    protected String vICMS;
                    protected String vBCST;
                    protected String vST;
                    protected String vProd;
                    protected String vNF;
                    protected String nCFOP;
                    protected String nPeso;
                    protected String PIN;

                    public String getNRoma() {
                        return nRoma;
                    }

                    public void setNRoma(String value) {
                        this.nRoma = value;
                    }

                    public String getNPed() {
                        return nPed;
                    }

                    public void setNPed(String value) {
                        this.nPed = value;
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

                    public String getNDoc() {
                        return nDoc;
                    }

                    public void setNDoc(String value) {
                        this.nDoc = value;
                    }

                    public String getDEmi() {
                        return dEmi;
                    }

                    public void setDEmi(String value) {
                        this.dEmi = value;
                    }

                    public String getVBC() {
                        return vBC;
                    }

                    public void setVBC(String value) {
                        this.vBC = value;
                    }

                    public String getVICMS() {
                        return vICMS;
                    }

                    public void setVICMS(String value) {
                        this.vICMS = value;
                    }

                    public String getVBCST() {
                        return vBCST;
                    }

                    public void setVBCST(String value) {
                        this.vBCST = value;
                    }

                    public String getVST() {
                        return vST;
                    }

                    public void setVST(String value) {
                        this.vST = value;
                    }

                    public String getVProd() {
                        return vProd;
                    }

                    public void setVProd(String value) {
                        this.vProd = value;
                    }

                    public String getVNF() {
                        return vNF;
                    }

                    public void setVNF(String value) {
                        this.vNF = value;
                    }

                    public String getNCFOP() {
                        return nCFOP;
                    }

                    public void setNCFOP(String value) {
                        this.nCFOP = value;
                    }

                    public String getNPeso() {
                        return nPeso;
                    }

                    public void setNPeso(String value) {
                        this.nPeso = value;
                    }

                    public String getPIN() {
                        return PIN;
                    }

                    public void setPIN(String value) {
                        this.PIN = value;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfNFe {

                    protected String chave;
                    protected String PIN;
                    protected List<TUnidadeTransp> infUnidTransp;

                    public String getChave() {
                        return chave;
                    }

                    public void setChave(String value) {
                        this.chave = value;
                    }

                    public String getPIN() {
                        return PIN;
                    }

                    public void setPIN(String value) {
                        this.PIN = value;
                    }

                    public List<TUnidadeTransp> getInfUnidTransp() {
                        if (infUnidTransp == null) {
                            infUnidTransp = new ArrayList<>();
                        }
                        return infUnidTransp;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfOutros {

                    protected String tpDoc;
                    protected String descOutros;
                    protected String nDoc;
                    protected String dEmi;
                    protected String vDocFisc;

                    public String getTpDoc() {
                        return tpDoc;
                    }

                    public void setTpDoc(String value) {
                        this.tpDoc = value;
                    }

                    public String getDescOutros() {
                        return descOutros;
                    }

                    public void setDescOutros(String value) {
                        this.descOutros = value;
                    }

                    public String getNDoc() {
                        return nDoc;
                    }

                    public void setNDoc(String value) {
                        this.nDoc = value;
                    }

                    public String getDEmi() {
                        return dEmi;
                    }

                    public void setDEmi(String value) {
                        this.dEmi = value;
                    }

                    public String getVDocFisc() {
                        return vDocFisc;
                    }

                    public void setVDocFisc(String value) {
                        this.vDocFisc = value;
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DocAnt {

                protected List<EmiDocAnt> emiDocAnt;

                public List<EmiDocAnt> getEmiDocAnt() {
                    if (emiDocAnt == null) {
                        emiDocAnt = new ArrayList<>();
                    }
                    return emiDocAnt;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class EmiDocAnt {

                    protected String CNPJ;
                    protected String CPF;
                    protected String IE;
                    protected TUf UF;
                    protected String xNome;
                    protected List<IdDocAnt> idDocAnt;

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

                    public TUf getUF() {
                        return UF;
                    }

                    public void setUF(TUf value) {
                        this.UF = value;
                    }

                    public String getXNome() {
                        return xNome;
                    }

                    public void setXNome(String value) {
                        this.xNome = value;
                    }

                    public List<IdDocAnt> getIdDocAnt() {
                        if (idDocAnt == null) {
                            idDocAnt = new ArrayList<>();
                        }
                        return idDocAnt;
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class IdDocAnt {

                        protected List<IdDocAntPap> idDocAntPap;
                        protected List<IdDocAntEle> idDocAntEle;

                        public List<IdDocAntPap> getIdDocAntPap() {
                            if (idDocAntPap == null) {
                                idDocAntPap = new ArrayList<>();
                            }
                            return idDocAntPap;
                        }

                        public List<IdDocAntEle> getIdDocAntEle() {
                            if (idDocAntEle == null) {
                                idDocAntEle = new ArrayList<>();
                            }
                            return idDocAntEle;
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class IdDocAntPap {

                            protected String tpDoc;
                            protected String serie;
                            protected String subser;
                            protected String nDoc;
                            protected String dEmi;

                            public String getTpDoc() {
                                return tpDoc;
                            }

                            public void setTpDoc(String value) {
                                this.tpDoc = value;
                            }

                            public String getSerie() {
                                return serie;
                            }

                            public void setSerie(String value) {
                                this.serie = value;
                            }

                            public String getSubser() {
                                return subser;
                            }

                            public void setSubser(String value) {
                                this.subser = value;
                            }

                            public String getNDoc() {
                                return nDoc;
                            }

                            public void setNDoc(String value) {
                                this.nDoc = value;
                            }

                            public String getDEmi() {
                                return dEmi;
                            }

                            public void setDEmi(String value) {
                                this.dEmi = value;
                            }
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class IdDocAntEle {

                            protected String chave;

                            public String getChave() {
                                return chave;
                            }

                            public void setChave(String value) {
                                this.chave = value;
                            }
                        }
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Seg {

                protected String respSeg;
                protected String xSeg;
                protected String nApol;
                protected String nAver;
                protected String vCarga;

                public String getRespSeg() {
                    return respSeg;
                }

                public void setRespSeg(String value) {
                    this.respSeg = value;
                }

                public String getXSeg() {
                    return xSeg;
                }

                public void setXSeg(String value) {
                    this.xSeg = value;
                }

                public String getNApol() {
                    return nApol;
                }

                public void setNApol(String value) {
                    this.nApol = value;
                }

                public String getNAver() {
                    return nAver;
                }

                public void setNAver(String value) {
                    this.nAver = value;
                }

                public String getVCarga() {
                    return vCarga;
                }

                public void setVCarga(String value) {
                    this.vCarga = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfModal {

                @XmlAttribute
                protected String versaoModal;
                protected Rodo rodo;

                public String getVersaoModal() {
                    return versaoModal;
                }

                public void setVersaoModal(String value) {
                    this.versaoModal = value;
                }

                public Rodo getRodo() {
                    return rodo;
                }

                public void setRodo(Rodo value) {
                    this.rodo = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Peri {

                protected String nONU;
                protected String xNomeAE;
                protected String xClaRisco;
                protected String grEmb;
                protected String qTotProd;
                protected String qVolTipo;
                protected String pontoFulgor;

                public String getNONU() {
                    return nONU;
                }

                public void setNONU(String value) {
                    this.nONU = value;
                }

                public String getXNomeAE() {
                    return xNomeAE;
                }

                public void setXNomeAE(String value) {
                    this.xNomeAE = value;
                }

                public String getXClaRisco() {
                    return xClaRisco;
                }

                public void setXClaRisco(String value) {
                    this.xClaRisco = value;
                }

                public String getGrEmb() {
                    return grEmb;
                }

                public void setGrEmb(String value) {
                    this.grEmb = value;
                }

                public String getQTotProd() {
                    return qTotProd;
                }

                public void setQTotProd(String value) {
                    this.qTotProd = value;
                }

                public String getQVolTipo() {
                    return qVolTipo;
                }

                public void setQVolTipo(String value) {
                    this.qVolTipo = value;
                }

                public String getPontoFulgor() {
                    return pontoFulgor;
                }

                public void setPontoFulgor(String value) {
                    this.pontoFulgor = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfCteSub {

                protected String chCte;
                protected TomaICMS tomaICMS;
                protected TomaNaoICMS tomaNaoICMS;

                public String getChCte() {
                    return chCte;
                }

                public void setChCte(String value) {
                    this.chCte = value;
                }

                public TomaICMS getTomaICMS() {
                    return tomaICMS;
                }

                public void setTomaICMS(TomaICMS value) {
                    this.tomaICMS = value;
                }

                public TomaNaoICMS getTomaNaoICMS() {
                    return tomaNaoICMS;
                }

                public void setTomaNaoICMS(TomaNaoICMS value) {
                    this.tomaNaoICMS = value;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class TomaICMS {

                    protected String refNFe;
                    protected String refCte;

                    public String getRefNFe() {
                        return refNFe;
                    }

                    public void setRefNFe(String value) {
                        this.refNFe = value;
                    }

                    public String getRefCte() {
                        return refCte;
                    }

                    public void setRefCte(String value) {
                        this.refCte = value;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class TomaNaoICMS {

                    protected String refCteAnu;

                    public String getRefCteAnu() {
                        return refCteAnu;
                    }

                    public void setRefCteAnu(String value) {
                        this.refCteAnu = value;
                    }
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCteComp {

            protected String chave;

            public String getChave() {
                return chave;
            }

            public void setChave(String value) {
                this.chave = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCteAnu {

            protected String chCte;
            protected String dEmi;

            public String getChCte() {
                return chCte;
            }

            public void setChCte(String value) {
                this.chCte = value;
            }

            public String getDEmi() {
                return dEmi;
            }

            public void setDEmi(String value) {
                this.dEmi = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class AutXML {

            protected String CNPJ;
            protected String CPF;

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
}
