/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.versao310.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "NFe")
public class TNFe {

    protected InfNFe infNFe;

    public InfNFe getInfNFe() {
        return infNFe;
    }

    public void setInfNFe(InfNFe value) {
        this.infNFe = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfNFe {

        @XmlAttribute
        protected String versao;
        @XmlAttribute(name = "Id")
        protected String id;
        protected Ide ide;
        protected Emit emit;
        protected Dest dest;
        protected TLocal retirada;
        protected TLocal entrega;
        protected List<AutXML> autXML;
        protected List<Det> det;
        protected Total total;
        protected Transp transp;
        protected Cobr cobr;
        protected List<Pag> pag;
        protected InfAdic infAdic;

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

        public Emit getEmit() {
            return emit;
        }

        public void setEmit(Emit value) {
            this.emit = value;
        }

        public Dest getDest() {
            return dest;
        }

        public void setDest(Dest value) {
            this.dest = value;
        }

        public TLocal getRetirada() {
            return retirada;
        }

        public void setRetirada(TLocal value) {
            this.retirada = value;
        }

        public TLocal getEntrega() {
            return entrega;
        }

        public void setEntrega(TLocal value) {
            this.entrega = value;
        }

        public List<AutXML> getAutXML() {
            if (autXML == null) {
                autXML = new ArrayList<>();
            }
            return autXML;
        }

        public List<Det> getDet() {
            if (det == null) {
                det = new ArrayList<>();
            }
            return det;
        }

        public Total getTotal() {
            return total;
        }

        public void setTotal(Total value) {
            this.total = value;
        }

        public Transp getTransp() {
            return transp;
        }

        public void setTransp(Transp value) {
            this.transp = value;
        }

        public Cobr getCobr() {
            return cobr;
        }

        public void setCobr(Cobr value) {
            this.cobr = value;
        }

        public List<Pag> getPag() {
            if (pag == null) {
                pag = new ArrayList<>();
            }
            return pag;
        }

        public InfAdic getInfAdic() {
            return infAdic;
        }

        public void setInfAdic(InfAdic value) {
            this.infAdic = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Ide {

            protected String cUF;
            protected String cNF;
            protected String natOp;
            protected String indPag;
            protected String mod;
            protected String serie;
            protected String nNF;
            protected String dhEmi;
            protected String dhSaiEnt;
            protected String tpNF;
            protected String idDest;
            protected String cMunFG;
            protected String tpImp;
            protected String tpEmis;
            protected String cDV;
            protected String tpAmb;
            protected String finNFe;
            protected String indFinal;
            protected String indPres;
            protected String procEmi;
            protected String verProc;
            protected String dhCont;
            protected String xJust;
            protected List<NFref> NFref;

            public String getCUF() {
                return cUF;
            }

            public void setCUF(String value) {
                this.cUF = value;
            }

            public String getCNF() {
                return cNF;
            }

            public void setCNF(String value) {
                this.cNF = value;
            }

            public String getNatOp() {
                return natOp;
            }

            public void setNatOp(String value) {
                this.natOp = value;
            }

            public String getIndPag() {
                return indPag;
            }

            public void setIndPag(String value) {
                this.indPag = value;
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

            public String getNNF() {
                return nNF;
            }

            public void setNNF(String value) {
                this.nNF = value;
            }

            public String getDhEmi() {
                return dhEmi;
            }

            public void setDhEmi(String value) {
                this.dhEmi = value;
            }

            public String getDhSaiEnt() {
                return dhSaiEnt;
            }

            public void setDhSaiEnt(String value) {
                this.dhSaiEnt = value;
            }

            public String getTpNF() {
                return tpNF;
            }

            public void setTpNF(String value) {
                this.tpNF = value;
            }

            public String getIdDest() {
                return idDest;
            }

            public void setIdDest(String value) {
                this.idDest = value;
            }

            public String getCMunFG() {
                return cMunFG;
            }

            public void setCMunFG(String value) {
                this.cMunFG = value;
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

            public String getFinNFe() {
                return finNFe;
            }

            public void setFinNFe(String value) {
                this.finNFe = value;
            }

            public String getIndFinal() {
                return indFinal;
            }

            public void setIndFinal(String value) {
                this.indFinal = value;
            }

            public String getIndPres() {
                return indPres;
            }

            public void setIndPres(String value) {
                this.indPres = value;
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

            public String getDhCont() {
                return dhCont;
            }

            public void setDhCont(String value) {
                this.dhCont = value;
            }

            public String getXJust() {
                return xJust;
            }

            public void setXJust(String value) {
                this.xJust = value;
            }

            public List<NFref> getNFref() {
                if (NFref == null) {
                    NFref = new ArrayList<>();
                }
                return NFref;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class NFref {

                protected String refNFe;

                public String getRefNFe() {
                    return refNFe;
                }

                public void setRefNFe(String value) {
                    this.refNFe = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Emit {

            protected String CNPJ;
            protected String CPF;
            protected String xNome;
            protected String xFant;
            protected TEnderEmi enderEmit;
            protected String IE;
            protected String IEST;
            protected String IM;
            protected String CNAE;
            protected String CRT;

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

            public TEnderEmi getEnderEmit() {
                return enderEmit;
            }

            public void setEnderEmit(TEnderEmi value) {
                this.enderEmit = value;
            }

            public String getIE() {
                return IE;
            }

            public void setIE(String value) {
                this.IE = value;
            }

            public String getIEST() {
                return IEST;
            }

            public void setIEST(String value) {
                this.IEST = value;
            }

            public String getIM() {
                return IM;
            }

            public void setIM(String value) {
                this.IM = value;
            }

            public String getCNAE() {
                return CNAE;
            }

            public void setCNAE(String value) {
                this.CNAE = value;
            }

            public String getCRT() {
                return CRT;
            }

            public void setCRT(String value) {
                this.CRT = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Dest {

            protected String CNPJ;
            protected String CPF;
            protected String idEstrangeiro;
            protected String xNome;
            protected TEndereco enderDest;
            protected String indIEDest;
            protected String IE;
            protected String ISUF;
            protected String IM;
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

            public String getIdEstrangeiro() {
                return idEstrangeiro;
            }

            public void setIdEstrangeiro(String value) {
                this.idEstrangeiro = value;
            }

            public String getXNome() {
                return xNome;
            }

            public void setXNome(String value) {
                this.xNome = value;
            }

            public TEndereco getEnderDest() {
                return enderDest;
            }

            public void setEnderDest(TEndereco value) {
                this.enderDest = value;
            }

            public String getIndIEDest() {
                return indIEDest;
            }

            public void setIndIEDest(String value) {
                this.indIEDest = value;
            }

            public String getIE() {
                return IE;
            }

            public void setIE(String value) {
                this.IE = value;
            }

            public String getISUF() {
                return ISUF;
            }

            public void setISUF(String value) {
                this.ISUF = value;
            }

            public String getIM() {
                return IM;
            }

            public void setIM(String value) {
                this.IM = value;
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

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Det {

            @XmlAttribute
            protected String nItem;
            protected Prod prod;
            protected Imposto imposto;
            protected String infAdProd;

            public String getNItem() {
                return nItem;
            }

            public void setNItem(String value) {
                this.nItem = value;
            }

            public Prod getProd() {
                return prod;
            }

            public void setProd(Prod value) {
                this.prod = value;
            }

            public Imposto getImposto() {
                return imposto;
            }

            public void setImposto(Imposto value) {
                this.imposto = value;
            }

            public String getInfAdProd() {
                return infAdProd;
            }

            public void setInfAdProd(String value) {
                this.infAdProd = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Prod {

                protected String cProd;
                protected String cEAN;
                protected String xProd;
                protected String NCM;
                protected String CEST;
                protected String EXTIPI;
                protected String CFOP;
                protected String uCom;
                protected String qCom;
                protected String vUnCom;
                protected String vProd;
                protected String cEANTrib;
                protected String uTrib;
                protected String qTrib;
                protected String vUnTrib;
                protected String vFrete;
                protected String vSeg;
                protected String vDesc;
                protected String vOutro;
                protected String indTot;
                protected String xPed;
                protected String nItemPed;

                public String getCProd() {
                    return cProd;
                }

                public void setCProd(String value) {
                    this.cProd = value;
                }

                public String getCEAN() {
                    return cEAN;
                }

                public void setCEAN(String value) {
                    this.cEAN = value;
                }

                public String getXProd() {
                    return xProd;
                }

                public void setXProd(String value) {
                    this.xProd = value;
                }

                public String getNCM() {
                    return NCM;
                }

                public void setNCM(String value) {
                    this.NCM = value;
                }

                public String getCEST() {
                    return CEST;
                }

                public void setCEST(String value) {
                    this.CEST = value;
                }

                public String getEXTIPI() {
                    return EXTIPI;
                }

                public void setEXTIPI(String value) {
                    this.EXTIPI = value;
                }

                public String getCFOP() {
                    return CFOP;
                }

                public void setCFOP(String value) {
                    this.CFOP = value;
                }

                public String getUCom() {
                    return uCom;
                }

                public void setUCom(String value) {
                    this.uCom = value;
                }

                public String getQCom() {
                    return qCom;
                }

                public void setQCom(String value) {
                    this.qCom = value;
                }

                public String getVUnCom() {
                    return vUnCom;
                }

                public void setVUnCom(String value) {
                    this.vUnCom = value;
                }

                public String getVProd() {
                    return vProd;
                }

                public void setVProd(String value) {
                    this.vProd = value;
                }

                public String getCEANTrib() {
                    return cEANTrib;
                }

                public void setCEANTrib(String value) {
                    this.cEANTrib = value;
                }

                public String getUTrib() {
                    return uTrib;
                }

                public void setUTrib(String value) {
                    this.uTrib = value;
                }

                public String getQTrib() {
                    return qTrib;
                }

                public void setQTrib(String value) {
                    this.qTrib = value;
                }

                public String getVUnTrib() {
                    return vUnTrib;
                }

                public void setVUnTrib(String value) {
                    this.vUnTrib = value;
                }

                public String getVFrete() {
                    return vFrete;
                }

                public void setVFrete(String value) {
                    this.vFrete = value;
                }

                public String getVSeg() {
                    return vSeg;
                }

                public void setVSeg(String value) {
                    this.vSeg = value;
                }

                public String getVDesc() {
                    return vDesc;
                }

                public void setVDesc(String value) {
                    this.vDesc = value;
                }

                public String getVOutro() {
                    return vOutro;
                }

                public void setVOutro(String value) {
                    this.vOutro = value;
                }

                public String getIndTot() {
                    return indTot;
                }

                public void setIndTot(String value) {
                    this.indTot = value;
                }

                public String getXPed() {
                    return xPed;
                }

                public void setXPed(String value) {
                    this.xPed = value;
                }

                public String getNItemPed() {
                    return nItemPed;
                }

                public void setNItemPed(String value) {
                    this.nItemPed = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Imposto {

                protected String vTotTrib;
                protected ICMS ICMS;
                protected TIpi IPI;
                protected PIS PIS;
                protected COFINS COFINS;
                protected ICMSUFDest ICMSUFDest;

                public String getVTotTrib() {
                    return vTotTrib;
                }

                public void setVTotTrib(String value) {
                    this.vTotTrib = value;
                }

                public ICMS getICMS() {
                    return ICMS;
                }

                public void setICMS(ICMS value) {
                    this.ICMS = value;
                }

                public TIpi getIPI() {
                    return IPI;
                }

                public void setIPI(TIpi value) {
                    this.IPI = value;
                }

                public PIS getPIS() {
                    return PIS;
                }

                public void setPIS(PIS value) {
                    this.PIS = value;
                }

                public COFINS getCOFINS() {
                    return COFINS;
                }

                public void setCOFINS(COFINS value) {
                    this.COFINS = value;
                }

                public ICMSUFDest getICMSUFDest() {
                    return ICMSUFDest;
                }

                public void setICMSUFDest(ICMSUFDest value) {
                    this.ICMSUFDest = value;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ICMS {

                    protected ICMS00 ICMS00;
                    protected ICMS10 ICMS10;
                    protected ICMS20 ICMS20;
                    protected ICMS30 ICMS30;
                    protected ICMS40 ICMS40;
                    protected ICMS51 ICMS51;
                    protected ICMS60 ICMS60;
                    protected ICMS70 ICMS70;
                    protected ICMS90 ICMS90;
                    protected ICMSSN101 ICMSSN101;
                    protected ICMSSN102 ICMSSN102;
                    protected ICMSSN201 ICMSSN201;
                    protected ICMSSN202 ICMSSN202;
                    protected ICMSSN500 ICMSSN500;
                    protected ICMSSN900 ICMSSN900;

                    public ICMS00 getICMS00() {
                        return ICMS00;
                    }

                    public void setICMS00(ICMS00 value) {
                        this.ICMS00 = value;
                    }

                    public ICMS10 getICMS10() {
                        return ICMS10;
                    }

                    public void setICMS10(ICMS10 value) {
                        this.ICMS10 = value;
                    }

                    public ICMS20 getICMS20() {
                        return ICMS20;
                    }

                    public void setICMS20(ICMS20 value) {
                        this.ICMS20 = value;
                    }

                    public ICMS30 getICMS30() {
                        return ICMS30;
                    }

                    public void setICMS30(ICMS30 value) {
                        this.ICMS30 = value;
                    }

                    public ICMS40 getICMS40() {
                        return ICMS40;
                    }

                    public void setICMS40(ICMS40 value) {
                        this.ICMS40 = value;
                    }

                    public ICMS51 getICMS51() {
                        return ICMS51;
                    }

                    public void setICMS51(ICMS51 value) {
                        this.ICMS51 = value;
                    }

                    public ICMS60 getICMS60() {
                        return ICMS60;
                    }

                    public void setICMS60(ICMS60 value) {
                        this.ICMS60 = value;
                    }

                    public ICMS70 getICMS70() {
                        return ICMS70;
                    }

                    public void setICMS70(ICMS70 value) {
                        this.ICMS70 = value;
                    }

                    public ICMS90 getICMS90() {
                        return ICMS90;
                    }

                    public void setICMS90(ICMS90 value) {
                        this.ICMS90 = value;
                    }

                    public ICMSSN101 getICMSSN101() {
                        return ICMSSN101;
                    }

                    public void setICMSSN101(ICMSSN101 value) {
                        this.ICMSSN101 = value;
                    }

                    public ICMSSN102 getICMSSN102() {
                        return ICMSSN102;
                    }

                    public void setICMSSN102(ICMSSN102 value) {
                        this.ICMSSN102 = value;
                    }

                    public ICMSSN201 getICMSSN201() {
                        return ICMSSN201;
                    }

                    public void setICMSSN201(ICMSSN201 value) {
                        this.ICMSSN201 = value;
                    }

                    public ICMSSN202 getICMSSN202() {
                        return ICMSSN202;
                    }

                    public void setICMSSN202(ICMSSN202 value) {
                        this.ICMSSN202 = value;
                    }

                    public ICMSSN500 getICMSSN500() {
                        return ICMSSN500;
                    }

                    public void setICMSSN500(ICMSSN500 value) {
                        this.ICMSSN500 = value;
                    }

                    public ICMSSN900 getICMSSN900() {
                        return ICMSSN900;
                    }

                    public void setICMSSN900(ICMSSN900 value) {
                        this.ICMSSN900 = value;
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMS00 {

                        protected String orig;
                        protected String CST;
                        protected String modBC;
                        protected String vBC;
                        protected String pICMS;
                        protected String vICMS;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getModBC() {
                            return modBC;
                        }

                        public void setModBC(String value) {
                            this.modBC = value;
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
                    public static class ICMS10 {

                        protected String orig;
                        protected String CST;
                        protected String modBC;
                        protected String vBC;
                        protected String pICMS;
                        protected String vICMS;
                        protected String modBCST;
                        protected String pMVAST;
                        protected String pRedBCST;
                        protected String vBCST;
                        protected String pICMSST;
                        protected String vICMSST;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getModBC() {
                            return modBC;
                        }

                        public void setModBC(String value) {
                            this.modBC = value;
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

                        public String getModBCST() {
                            return modBCST;
                        }

                        public void setModBCST(String value) {
                            this.modBCST = value;
                        }

                        public String getPMVAST() {
                            return pMVAST;
                        }

                        public void setPMVAST(String value) {
                            this.pMVAST = value;
                        }

                        public String getPRedBCST() {
                            return pRedBCST;
                        }

                        public void setPRedBCST(String value) {
                            this.pRedBCST = value;
                        }

                        public String getVBCST() {
                            return vBCST;
                        }

                        public void setVBCST(String value) {
                            this.vBCST = value;
                        }

                        public String getPICMSST() {
                            return pICMSST;
                        }

                        public void setPICMSST(String value) {
                            this.pICMSST = value;
                        }

                        public String getVICMSST() {
                            return vICMSST;
                        }

                        public void setVICMSST(String value) {
                            this.vICMSST = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMS20 {

                        protected String orig;
                        protected String CST;
                        protected String modBC;
                        protected String pRedBC;
                        protected String vBC;
                        protected String pICMS;
                        protected String vICMS;
                        protected String vICMSDeson;
                        protected String motDesICMS;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getModBC() {
                            return modBC;
                        }

                        public void setModBC(String value) {
                            this.modBC = value;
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

                        public String getVICMSDeson() {
                            return vICMSDeson;
                        }

                        public void setVICMSDeson(String value) {
                            this.vICMSDeson = value;
                        }

                        public String getMotDesICMS() {
                            return motDesICMS;
                        }

                        public void setMotDesICMS(String value) {
                            this.motDesICMS = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMS30 {

                        protected String orig;
                        protected String CST;
                        protected String modBCST;
                        protected String pMVAST;
                        protected String pRedBCST;
                        protected String vBCST;
                        protected String pICMSST;
                        protected String vICMSST;
                        protected String vICMSDeson;
                        protected String motDesICMS;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getModBCST() {
                            return modBCST;
                        }

                        public void setModBCST(String value) {
                            this.modBCST = value;
                        }

                        public String getPMVAST() {
                            return pMVAST;
                        }

                        public void setPMVAST(String value) {
                            this.pMVAST = value;
                        }

                        public String getPRedBCST() {
                            return pRedBCST;
                        }

                        public void setPRedBCST(String value) {
                            this.pRedBCST = value;
                        }

                        public String getVBCST() {
                            return vBCST;
                        }

                        public void setVBCST(String value) {
                            this.vBCST = value;
                        }

                        public String getPICMSST() {
                            return pICMSST;
                        }

                        public void setPICMSST(String value) {
                            this.pICMSST = value;
                        }

                        public String getVICMSST() {
                            return vICMSST;
                        }

                        public void setVICMSST(String value) {
                            this.vICMSST = value;
                        }

                        public String getVICMSDeson() {
                            return vICMSDeson;
                        }

                        public void setVICMSDeson(String value) {
                            this.vICMSDeson = value;
                        }

                        public String getMotDesICMS() {
                            return motDesICMS;
                        }

                        public void setMotDesICMS(String value) {
                            this.motDesICMS = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMS40 {

                        protected String orig;
                        protected String CST;
                        protected String vICMSDeson;
                        protected String motDesICMS;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getVICMSDeson() {
                            return vICMSDeson;
                        }

                        public void setVICMSDeson(String value) {
                            this.vICMSDeson = value;
                        }

                        public String getMotDesICMS() {
                            return motDesICMS;
                        }

                        public void setMotDesICMS(String value) {
                            this.motDesICMS = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMS51 {

                        protected String orig;
                        protected String CST;
                        protected String modBC;
                        protected String pRedBC;
                        protected String vBC;
                        protected String pICMS;
                        protected String vICMSOp;
                        protected String pDif;
                        protected String vICMSDif;
                        protected String vICMS;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getModBC() {
                            return modBC;
                        }

                        public void setModBC(String value) {
                            this.modBC = value;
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

                        public String getVICMSOp() {
                            return vICMSOp;
                        }

                        public void setVICMSOp(String value) {
                            this.vICMSOp = value;
                        }

                        public String getPDif() {
                            return pDif;
                        }

                        public void setPDif(String value) {
                            this.pDif = value;
                        }

                        public String getVICMSDif() {
                            return vICMSDif;
                        }

                        public void setVICMSDif(String value) {
                            this.vICMSDif = value;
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
                    public static class ICMS60 {

                        protected String orig;
                        protected String CST;
                        protected String vBCSTRet;
                        protected String vICMSSTRet;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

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
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMS70 {

                        protected String orig;
                        protected String CST;
                        protected String modBC;
                        protected String pRedBC;
                        protected String vBC;
                        protected String pICMS;
                        protected String vICMS;
                        protected String modBCST;
                        protected String pMVAST;
                        protected String pRedBCST;
                        protected String vBCST;
                        protected String pICMSST;
                        protected String vICMSST;
                        protected String vICMSDeson;
                        protected String motDesICMS;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getModBC() {
                            return modBC;
                        }

                        public void setModBC(String value) {
                            this.modBC = value;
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

                        public String getModBCST() {
                            return modBCST;
                        }

                        public void setModBCST(String value) {
                            this.modBCST = value;
                        }

                        public String getPMVAST() {
                            return pMVAST;
                        }

                        public void setPMVAST(String value) {
                            this.pMVAST = value;
                        }

                        public String getPRedBCST() {
                            return pRedBCST;
                        }

                        public void setPRedBCST(String value) {
                            this.pRedBCST = value;
                        }

                        public String getVBCST() {
                            return vBCST;
                        }

                        public void setVBCST(String value) {
                            this.vBCST = value;
                        }

                        public String getPICMSST() {
                            return pICMSST;
                        }

                        public void setPICMSST(String value) {
                            this.pICMSST = value;
                        }

                        public String getVICMSST() {
                            return vICMSST;
                        }

                        public void setVICMSST(String value) {
                            this.vICMSST = value;
                        }

                        public String getVICMSDeson() {
                            return vICMSDeson;
                        }

                        public void setVICMSDeson(String value) {
                            this.vICMSDeson = value;
                        }

                        public String getMotDesICMS() {
                            return motDesICMS;
                        }

                        public void setMotDesICMS(String value) {
                            this.motDesICMS = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMS90 {

                        protected String orig;
                        protected String CST;
                        protected String modBC;
                        protected String vBC;
                        protected String pRedBC;
                        protected String pICMS;
                        protected String vICMS;
                        protected String modBCST;
                        protected String pMVAST;
                        protected String pRedBCST;
                        protected String vBCST;
                        protected String pICMSST;
                        protected String vICMSST;
                        protected String vICMSDeson;
                        protected String motDesICMS;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getModBC() {
                            return modBC;
                        }

                        public void setModBC(String value) {
                            this.modBC = value;
                        }

                        public String getVBC() {
                            return vBC;
                        }

                        public void setVBC(String value) {
                            this.vBC = value;
                        }

                        public String getPRedBC() {
                            return pRedBC;
                        }

                        public void setPRedBC(String value) {
                            this.pRedBC = value;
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

                        public String getModBCST() {
                            return modBCST;
                        }

                        public void setModBCST(String value) {
                            this.modBCST = value;
                        }

                        public String getPMVAST() {
                            return pMVAST;
                        }

                        public void setPMVAST(String value) {
                            this.pMVAST = value;
                        }

                        public String getPRedBCST() {
                            return pRedBCST;
                        }

                        public void setPRedBCST(String value) {
                            this.pRedBCST = value;
                        }

                        public String getVBCST() {
                            return vBCST;
                        }

                        public void setVBCST(String value) {
                            this.vBCST = value;
                        }

                        public String getPICMSST() {
                            return pICMSST;
                        }

                        public void setPICMSST(String value) {
                            this.pICMSST = value;
                        }

                        public String getVICMSST() {
                            return vICMSST;
                        }

                        public void setVICMSST(String value) {
                            this.vICMSST = value;
                        }

                        public String getVICMSDeson() {
                            return vICMSDeson;
                        }

                        public void setVICMSDeson(String value) {
                            this.vICMSDeson = value;
                        }

                        public String getMotDesICMS() {
                            return motDesICMS;
                        }

                        public void setMotDesICMS(String value) {
                            this.motDesICMS = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMSSN101 {

                        protected String orig;
                        protected String CSOSN;
                        protected String pCredSN;
                        protected String vCredICMSSN;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCSOSN() {
                            return CSOSN;
                        }

                        public void setCSOSN(String value) {
                            this.CSOSN = value;
                        }

                        public String getPCredSN() {
                            return pCredSN;
                        }

                        public void setPCredSN(String value) {
                            this.pCredSN = value;
                        }

                        public String getVCredICMSSN() {
                            return vCredICMSSN;
                        }

                        public void setVCredICMSSN(String value) {
                            this.vCredICMSSN = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMSSN102 {

                        protected String orig;
                        protected String CSOSN;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCSOSN() {
                            return CSOSN;
                        }

                        public void setCSOSN(String value) {
                            this.CSOSN = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMSSN201 {

                        protected String orig;
                        protected String CSOSN;
                        protected String modBCST;
                        protected String pMVAST;
                        protected String pRedBCST;
                        protected String vBCST;
                        protected String pICMSST;
                        protected String vICMSST;
                        protected String pCredSN;
                        protected String vCredICMSSN;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCSOSN() {
                            return CSOSN;
                        }

                        public void setCSOSN(String value) {
                            this.CSOSN = value;
                        }

                        public String getModBCST() {
                            return modBCST;
                        }

                        public void setModBCST(String value) {
                            this.modBCST = value;
                        }

                        public String getPMVAST() {
                            return pMVAST;
                        }

                        public void setPMVAST(String value) {
                            this.pMVAST = value;
                        }

                        public String getPRedBCST() {
                            return pRedBCST;
                        }

                        public void setPRedBCST(String value) {
                            this.pRedBCST = value;
                        }

                        public String getVBCST() {
                            return vBCST;
                        }

                        public void setVBCST(String value) {
                            this.vBCST = value;
                        }

                        public String getPICMSST() {
                            return pICMSST;
                        }

                        public void setPICMSST(String value) {
                            this.pICMSST = value;
                        }

                        public String getVICMSST() {
                            return vICMSST;
                        }

                        public void setVICMSST(String value) {
                            this.vICMSST = value;
                        }

                        public String getPCredSN() {
                            return pCredSN;
                        }

                        public void setPCredSN(String value) {
                            this.pCredSN = value;
                        }

                        public String getVCredICMSSN() {
                            return vCredICMSSN;
                        }

                        public void setVCredICMSSN(String value) {
                            this.vCredICMSSN = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMSSN202 {

                        protected String orig;
                        protected String CSOSN;
                        protected String modBCST;
                        protected String pMVAST;
                        protected String pRedBCST;
                        protected String vBCST;
                        protected String pICMSST;
                        protected String vICMSST;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCSOSN() {
                            return CSOSN;
                        }

                        public void setCSOSN(String value) {
                            this.CSOSN = value;
                        }

                        public String getModBCST() {
                            return modBCST;
                        }

                        public void setModBCST(String value) {
                            this.modBCST = value;
                        }

                        public String getPMVAST() {
                            return pMVAST;
                        }

                        public void setPMVAST(String value) {
                            this.pMVAST = value;
                        }

                        public String getPRedBCST() {
                            return pRedBCST;
                        }

                        public void setPRedBCST(String value) {
                            this.pRedBCST = value;
                        }

                        public String getVBCST() {
                            return vBCST;
                        }

                        public void setVBCST(String value) {
                            this.vBCST = value;
                        }

                        public String getPICMSST() {
                            return pICMSST;
                        }

                        public void setPICMSST(String value) {
                            this.pICMSST = value;
                        }

                        public String getVICMSST() {
                            return vICMSST;
                        }

                        public void setVICMSST(String value) {
                            this.vICMSST = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMSSN500 {

                        protected String orig;
                        protected String CSOSN;
                        protected String vBCSTRet;
                        protected String vICMSSTRet;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCSOSN() {
                            return CSOSN;
                        }

                        public void setCSOSN(String value) {
                            this.CSOSN = value;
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
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ICMSSN900 {

                        protected String orig;
                        protected String CSOSN;
                        protected String modBC;
                        protected String vBC;
                        protected String pRedBC;
                        protected String pICMS;
                        protected String vICMS;
                        protected String modBCST;
                        protected String pMVAST;
                        protected String pRedBCST;
                        protected String vBCST;
                        protected String pICMSST;
                        protected String vICMSST;
                        protected String pCredSN;
                        protected String vCredICMSSN;

                        public String getOrig() {
                            return orig;
                        }

                        public void setOrig(String value) {
                            this.orig = value;
                        }

                        public String getCSOSN() {
                            return CSOSN;
                        }

                        public void setCSOSN(String value) {
                            this.CSOSN = value;
                        }

                        public String getModBC() {
                            return modBC;
                        }

                        public void setModBC(String value) {
                            this.modBC = value;
                        }

                        public String getVBC() {
                            return vBC;
                        }

                        public void setVBC(String value) {
                            this.vBC = value;
                        }

                        public String getPRedBC() {
                            return pRedBC;
                        }

                        public void setPRedBC(String value) {
                            this.pRedBC = value;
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

                        public String getModBCST() {
                            return modBCST;
                        }

                        public void setModBCST(String value) {
                            this.modBCST = value;
                        }

                        public String getPMVAST() {
                            return pMVAST;
                        }

                        public void setPMVAST(String value) {
                            this.pMVAST = value;
                        }

                        public String getPRedBCST() {
                            return pRedBCST;
                        }

                        public void setPRedBCST(String value) {
                            this.pRedBCST = value;
                        }

                        public String getVBCST() {
                            return vBCST;
                        }

                        public void setVBCST(String value) {
                            this.vBCST = value;
                        }

                        public String getPICMSST() {
                            return pICMSST;
                        }

                        public void setPICMSST(String value) {
                            this.pICMSST = value;
                        }

                        public String getVICMSST() {
                            return vICMSST;
                        }

                        public void setVICMSST(String value) {
                            this.vICMSST = value;
                        }

                        public String getPCredSN() {
                            return pCredSN;
                        }

                        public void setPCredSN(String value) {
                            this.pCredSN = value;
                        }

                        public String getVCredICMSSN() {
                            return vCredICMSSN;
                        }

                        public void setVCredICMSSN(String value) {
                            this.vCredICMSSN = value;
                        }
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class PIS {

                    protected PISAliq PISAliq;
                    protected PISQtde PISQtde;
                    protected PISNT PISNT;
                    protected PISOutr PISOutr;

                    public PISAliq getPISAliq() {
                        return PISAliq;
                    }

                    public void setPISAliq(PISAliq value) {
                        this.PISAliq = value;
                    }

                    public PISQtde getPISQtde() {
                        return PISQtde;
                    }

                    public void setPISQtde(PISQtde value) {
                        this.PISQtde = value;
                    }

                    public PISNT getPISNT() {
                        return PISNT;
                    }

                    public void setPISNT(PISNT value) {
                        this.PISNT = value;
                    }

                    public PISOutr getPISOutr() {
                        return PISOutr;
                    }

                    public void setPISOutr(PISOutr value) {
                        this.PISOutr = value;
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class PISAliq {

                        protected String CST;
                        protected String vBC;
                        protected String pPIS;
                        protected String vPIS;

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

                        public String getPPIS() {
                            return pPIS;
                        }

                        public void setPPIS(String value) {
                            this.pPIS = value;
                        }

                        public String getVPIS() {
                            return vPIS;
                        }

                        public void setVPIS(String value) {
                            this.vPIS = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class PISQtde {

                        protected String CST;
                        protected String qBCProd;
                        protected String vAliqProd;
                        protected String vPIS;

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getQBCProd() {
                            return qBCProd;
                        }

                        public void setQBCProd(String value) {
                            this.qBCProd = value;
                        }

                        public String getVAliqProd() {
                            return vAliqProd;
                        }

                        public void setVAliqProd(String value) {
                            this.vAliqProd = value;
                        }

                        public String getVPIS() {
                            return vPIS;
                        }

                        public void setVPIS(String value) {
                            this.vPIS = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class PISNT {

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
                    public static class PISOutr {

                        protected String CST;
                        protected String vBC;
                        protected String pPIS;
                        protected String qBCProd;
                        protected String vAliqProd;
                        protected String vPIS;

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

                        public String getPPIS() {
                            return pPIS;
                        }

                        public void setPPIS(String value) {
                            this.pPIS = value;
                        }

                        public String getQBCProd() {
                            return qBCProd;
                        }

                        public void setQBCProd(String value) {
                            this.qBCProd = value;
                        }

                        public String getVAliqProd() {
                            return vAliqProd;
                        }

                        public void setVAliqProd(String value) {
                            this.vAliqProd = value;
                        }

                        public String getVPIS() {
                            return vPIS;
                        }

                        public void setVPIS(String value) {
                            this.vPIS = value;
                        }
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class COFINS {

                    protected COFINSAliq COFINSAliq;
                    protected COFINSQtde COFINSQtde;
                    protected COFINSNT COFINSNT;
                    protected COFINSOutr COFINSOutr;

                    public COFINSAliq getCOFINSAliq() {
                        return COFINSAliq;
                    }

                    public void setCOFINSAliq(COFINSAliq value) {
                        this.COFINSAliq = value;
                    }

                    public COFINSQtde getCOFINSQtde() {
                        return COFINSQtde;
                    }

                    public void setCOFINSQtde(COFINSQtde value) {
                        this.COFINSQtde = value;
                    }

                    public COFINSNT getCOFINSNT() {
                        return COFINSNT;
                    }

                    public void setCOFINSNT(COFINSNT value) {
                        this.COFINSNT = value;
                    }

                    public COFINSOutr getCOFINSOutr() {
                        return COFINSOutr;
                    }

                    public void setCOFINSOutr(COFINSOutr value) {
                        this.COFINSOutr = value;
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class COFINSAliq {

                        protected String CST;
                        protected String vBC;
                        protected String pCOFINS;
                        protected String vCOFINS;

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

                        public String getPCOFINS() {
                            return pCOFINS;
                        }

                        public void setPCOFINS(String value) {
                            this.pCOFINS = value;
                        }

                        public String getVCOFINS() {
                            return vCOFINS;
                        }

                        public void setVCOFINS(String value) {
                            this.vCOFINS = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class COFINSQtde {

                        protected String CST;
                        protected String qBCProd;
                        protected String vAliqProd;
                        protected String vCOFINS;

                        public String getCST() {
                            return CST;
                        }

                        public void setCST(String value) {
                            this.CST = value;
                        }

                        public String getQBCProd() {
                            return qBCProd;
                        }

                        public void setQBCProd(String value) {
                            this.qBCProd = value;
                        }

                        public String getVAliqProd() {
                            return vAliqProd;
                        }

                        public void setVAliqProd(String value) {
                            this.vAliqProd = value;
                        }

                        public String getVCOFINS() {
                            return vCOFINS;
                        }

                        public void setVCOFINS(String value) {
                            this.vCOFINS = value;
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class COFINSNT {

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
                    public static class COFINSOutr {

                        protected String CST;
                        protected String vBC;
                        protected String pCOFINS;
                        protected String qBCProd;
                        protected String vAliqProd;
                        protected String vCOFINS;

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

                        public String getPCOFINS() {
                            return pCOFINS;
                        }

                        public void setPCOFINS(String value) {
                            this.pCOFINS = value;
                        }

                        public String getQBCProd() {
                            return qBCProd;
                        }

                        public void setQBCProd(String value) {
                            this.qBCProd = value;
                        }

                        public String getVAliqProd() {
                            return vAliqProd;
                        }

                        public void setVAliqProd(String value) {
                            this.vAliqProd = value;
                        }

                        public String getVCOFINS() {
                            return vCOFINS;
                        }

                        public void setVCOFINS(String value) {
                            this.vCOFINS = value;
                        }
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ICMSUFDest {

                    protected String vBCUFDest;
                    protected String pFCPUFDest;
                    protected String pICMSUFDest;
                    protected String pICMSInter;
                    protected String pICMSInterPart;
                    protected String vFCPUFDest;
                    protected String vICMSUFDest;
                    protected String vICMSUFRemet;

                    public String getVBCUFDest() {
                        return vBCUFDest;
                    }

                    public void setVBCUFDest(String value) {
                        this.vBCUFDest = value;
                    }

                    public String getPFCPUFDest() {
                        return pFCPUFDest;
                    }

                    public void setPFCPUFDest(String value) {
                        this.pFCPUFDest = value;
                    }

                    public String getPICMSUFDest() {
                        return pICMSUFDest;
                    }

                    public void setPICMSUFDest(String value) {
                        this.pICMSUFDest = value;
                    }

                    public String getPICMSInter() {
                        return pICMSInter;
                    }

                    public void setPICMSInter(String value) {
                        this.pICMSInter = value;
                    }

                    public String getPICMSInterPart() {
                        return pICMSInterPart;
                    }

                    public void setPICMSInterPart(String value) {
                        this.pICMSInterPart = value;
                    }

                    public String getVFCPUFDest() {
                        return vFCPUFDest;
                    }

                    public void setVFCPUFDest(String value) {
                        this.vFCPUFDest = value;
                    }

                    public String getVICMSUFDest() {
                        return vICMSUFDest;
                    }

                    public void setVICMSUFDest(String value) {
                        this.vICMSUFDest = value;
                    }

                    public String getVICMSUFRemet() {
                        return vICMSUFRemet;
                    }

                    public void setVICMSUFRemet(String value) {
                        this.vICMSUFRemet = value;
                    }
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Total {

            protected ICMSTot ICMSTot;

            public ICMSTot getICMSTot() {
                return ICMSTot;
            }

            public void setICMSTot(ICMSTot value) {
                this.ICMSTot = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ICMSTot {

                protected String vBC;
                protected String vICMS;
                protected String vICMSDeson;
                protected String vFCPUFDest;
                protected String vICMSUFDest;
                protected String vICMSUFRemet;
                protected String vBCST;
                protected String vST;
                protected String vProd;
                protected String vFrete;
                protected String vSeg;
                protected String vDesc;
                protected String vII;
                protected String vIPI;
                protected String vPIS;
                protected String vCOFINS;
                protected String vOutro;
                protected String vNF;
                protected String vTotTrib;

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

                public String getVICMSDeson() {
                    return vICMSDeson;
                }

                public void setVICMSDeson(String value) {
                    this.vICMSDeson = value;
                }

                public String getVFCPUFDest() {
                    return vFCPUFDest;
                }

                public void setVFCPUFDest(String value) {
                    this.vFCPUFDest = value;
                }

                public String getVICMSUFDest() {
                    return vICMSUFDest;
                }

                public void setVICMSUFDest(String value) {
                    this.vICMSUFDest = value;
                }

                public String getVICMSUFRemet() {
                    return vICMSUFRemet;
                }

                public void setVICMSUFRemet(String value) {
                    this.vICMSUFRemet = value;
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

                public String getVFrete() {
                    return vFrete;
                }

                public void setVFrete(String value) {
                    this.vFrete = value;
                }

                public String getVSeg() {
                    return vSeg;
                }

                public void setVSeg(String value) {
                    this.vSeg = value;
                }

                public String getVDesc() {
                    return vDesc;
                }

                public void setVDesc(String value) {
                    this.vDesc = value;
                }

                public String getVII() {
                    return vII;
                }

                public void setVII(String value) {
                    this.vII = value;
                }

                public String getVIPI() {
                    return vIPI;
                }

                public void setVIPI(String value) {
                    this.vIPI = value;
                }

                public String getVPIS() {
                    return vPIS;
                }

                public void setVPIS(String value) {
                    this.vPIS = value;
                }

                public String getVCOFINS() {
                    return vCOFINS;
                }

                public void setVCOFINS(String value) {
                    this.vCOFINS = value;
                }

                public String getVOutro() {
                    return vOutro;
                }

                public void setVOutro(String value) {
                    this.vOutro = value;
                }

                public String getVNF() {
                    return vNF;
                }

                public void setVNF(String value) {
                    this.vNF = value;
                }

                public String getVTotTrib() {
                    return vTotTrib;
                }

                public void setVTotTrib(String value) {
                    this.vTotTrib = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Transp {

            protected String modFrete;
            protected Transporta transporta;
            protected TVeiculo veicTransp;
            protected List<Vol> vol;

            public String getModFrete() {
                return modFrete;
            }

            public void setModFrete(String value) {
                this.modFrete = value;
            }

            public Transporta getTransporta() {
                return transporta;
            }

            public void setTransporta(Transporta value) {
                this.transporta = value;
            }

            public TVeiculo getVeicTransp() {
                return veicTransp;
            }

            public void setVeicTransp(TVeiculo value) {
                this.veicTransp = value;
            }

            public List<Vol> getVol() {
                if (vol == null) {
                    vol = new ArrayList<>();
                }
                return vol;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Transporta {

                protected String CNPJ;
                protected String CPF;
                protected String xNome;
                protected String IE;
                protected String xEnder;
                protected String xMun;
                protected TUf UF;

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

                public String getXNome() {
                    return xNome;
                }

                public void setXNome(String value) {
                    this.xNome = value;
                }

                public String getIE() {
                    return IE;
                }

                public void setIE(String value) {
                    this.IE = value;
                }

                public String getXEnder() {
                    return xEnder;
                }

                public void setXEnder(String value) {
                    this.xEnder = value;
                }

                public String getXMun() {
                    return xMun;
                }

                public void setXMun(String value) {
                    this.xMun = value;
                }

                public TUf getUF() {
                    return UF;
                }

                public void setUF(TUf value) {
                    this.UF = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Vol {

                protected String qVol;
                protected String esp;
                protected String marca;
                protected String nVol;
                protected String pesoL;
                protected String pesoB;

                public String getQVol() {
                    return qVol;
                }

                public void setQVol(String value) {
                    this.qVol = value;
                }

                public String getEsp() {
                    return esp;
                }

                public void setEsp(String value) {
                    this.esp = value;
                }

                public String getMarca() {
                    return marca;
                }

                public void setMarca(String value) {
                    this.marca = value;
                }

                public String getNVol() {
                    return nVol;
                }

                public void setNVol(String value) {
                    this.nVol = value;
                }

                public String getPesoL() {
                    return pesoL;
                }

                public void setPesoL(String value) {
                    this.pesoL = value;
                }

                public String getPesoB() {
                    return pesoB;
                }

                public void setPesoB(String value) {
                    this.pesoB = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Cobr {

            protected Fat fat;
            protected List<Dup> dup;

            public Fat getFat() {
                return fat;
            }

            public void setFat(Fat value) {
                this.fat = value;
            }

            public List<Dup> getDup() {
                if (dup == null) {
                    dup = new ArrayList<>();
                }
                return dup;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Fat {

                protected String nFat;
                protected String vOrig;
                protected String vDesc;
                protected String vLiq;

                public String getNFat() {
                    return nFat;
                }

                public void setNFat(String value) {
                    this.nFat = value;
                }

                public String getVOrig() {
                    return vOrig;
                }

                public void setVOrig(String value) {
                    this.vOrig = value;
                }

                public String getVDesc() {
                    return vDesc;
                }

                public void setVDesc(String value) {
                    this.vDesc = value;
                }

                public String getVLiq() {
                    return vLiq;
                }

                public void setVLiq(String value) {
                    this.vLiq = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Dup {

                protected String nDup;
                protected String dVenc;
                protected String vDup;

                public String getNDup() {
                    return nDup;
                }

                public void setNDup(String value) {
                    this.nDup = value;
                }

                public String getDVenc() {
                    return dVenc;
                }

                public void setDVenc(String value) {
                    this.dVenc = value;
                }

                public String getVDup() {
                    return vDup;
                }

                public void setVDup(String value) {
                    this.vDup = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Pag {

            protected String tPag;
            protected String vPag;

            public String getTPag() {
                return tPag;
            }

            public void setTPag(String value) {
                this.tPag = value;
            }

            public String getVPag() {
                return vPag;
            }

            public void setVPag(String value) {
                this.vPag = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfAdic {

            protected String infAdFisco;
            protected String infCpl;
            protected List<ObsCont> obsCont;

            public String getInfAdFisco() {
                return infAdFisco;
            }

            public void setInfAdFisco(String value) {
                this.infAdFisco = value;
            }

            public String getInfCpl() {
                return infCpl;
            }

            public void setInfCpl(String value) {
                this.infCpl = value;
            }

            public List<ObsCont> getObsCont() {
                if (obsCont == null) {
                    obsCont = new ArrayList<>();
                }
                return obsCont;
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
        }
    }
}
