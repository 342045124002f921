/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves; written from its callers.
 */
package manifestocteeletronico.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "MDFe")
public class TMDFe {

    protected InfMDFe infMDFe;

    public InfMDFe getInfMDFe() {
        return infMDFe;
    }

    public void setInfMDFe(InfMDFe value) {
        this.infMDFe = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfMDFe {

        @XmlAttribute
        protected String versao;
        @XmlAttribute(name = "Id")
        protected String id;
        protected Ide ide;
        protected Emit emit;
        protected InfModal infModal;
        protected InfDoc infDoc;
        protected List<Seg> seg;
        protected Tot tot;
        protected List<Lacres> lacres;
        protected List<AutXML> autXML;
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

        public InfModal getInfModal() {
            return infModal;
        }

        public void setInfModal(InfModal value) {
            this.infModal = value;
        }

        public InfDoc getInfDoc() {
            return infDoc;
        }

        public void setInfDoc(InfDoc value) {
            this.infDoc = value;
        }

        public List<Seg> getSeg() {
            if (seg == null) {
                seg = new ArrayList<>();
            }
            return seg;
        }

        public Tot getTot() {
            return tot;
        }

        public void setTot(Tot value) {
            this.tot = value;
        }

        public List<Lacres> getLacres() {
            if (lacres == null) {
                lacres = new ArrayList<>();
            }
            return lacres;
        }

        public List<AutXML> getAutXML() {
            if (autXML == null) {
                autXML = new ArrayList<>();
            }
            return autXML;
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
            protected String tpAmb;
            protected String tpEmit;
            protected String tpTransp;
            protected String mod;
            protected String serie;
            protected String nMDF;
            protected String cMDF;
            protected String cDV;
            protected String modal;
            protected String dhEmi;
            protected String tpEmis;
            protected String procEmi;
            protected String verProc;
            protected String UFIni;
            protected String UFFim;
            protected List<InfMunCarrega> infMunCarrega;
            protected List<InfPercurso> infPercurso;
            protected String dhIniViagem;

            public String getCUF() {
                return cUF;
            }

            public void setCUF(String value) {
                this.cUF = value;
            }

            public String getTpAmb() {
                return tpAmb;
            }

            public void setTpAmb(String value) {
                this.tpAmb = value;
            }

            public String getTpEmit() {
                return tpEmit;
            }

            public void setTpEmit(String value) {
                this.tpEmit = value;
            }

            public String getTpTransp() {
                return tpTransp;
            }

            public void setTpTransp(String value) {
                this.tpTransp = value;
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

            public String getNMDF() {
                return nMDF;
            }

            public void setNMDF(String value) {
                this.nMDF = value;
            }

            public String getCMDF() {
                return cMDF;
            }

            public void setCMDF(String value) {
                this.cMDF = value;
            }

            public String getCDV() {
                return cDV;
            }

            public void setCDV(String value) {
                this.cDV = value;
            }

            public String getModal() {
                return modal;
            }

            public void setModal(String value) {
                this.modal = value;
            }

            public String getDhEmi() {
                return dhEmi;
            }

            public void setDhEmi(String value) {
                this.dhEmi = value;
            }

            public String getTpEmis() {
                return tpEmis;
            }

            public void setTpEmis(String value) {
                this.tpEmis = value;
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

            public String getUFIni() {
                return UFIni;
            }

            public void setUFIni(String value) {
                this.UFIni = value;
            }

            public String getUFFim() {
                return UFFim;
            }

            public void setUFFim(String value) {
                this.UFFim = value;
            }

            public List<InfMunCarrega> getInfMunCarrega() {
                if (infMunCarrega == null) {
                    infMunCarrega = new ArrayList<>();
                }
                return infMunCarrega;
            }

            public List<InfPercurso> getInfPercurso() {
                if (infPercurso == null) {
                    infPercurso = new ArrayList<>();
                }
                return infPercurso;
            }

            public String getDhIniViagem() {
                return dhIniViagem;
            }

            public void setDhIniViagem(String value) {
                this.dhIniViagem = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfMunCarrega {

                protected String cMunCarrega;
                protected String xMunCarrega;

                public String getCMunCarrega() {
                    return cMunCarrega;
                }

                public void setCMunCarrega(String value) {
                    this.cMunCarrega = value;
                }

                public String getXMunCarrega() {
                    return xMunCarrega;
                }

                public void setXMunCarrega(String value) {
                    this.xMunCarrega = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfPercurso {

                protected String UFPer;

                public String getUFPer() {
                    return UFPer;
                }

                public void setUFPer(String value) {
                    this.UFPer = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Emit {

            protected String CNPJ;
            protected String CPF;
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

            public TEndeEmi getEnderEmit() {
                return enderEmit;
            }

            public void setEnderEmit(TEndeEmi value) {
                this.enderEmit = value;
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
        public static class InfDoc {

            protected List<InfMunDescarga> infMunDescarga;

            public List<InfMunDescarga> getInfMunDescarga() {
                if (infMunDescarga == null) {
                    infMunDescarga = new ArrayList<>();
                }
                return infMunDescarga;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfMunDescarga {

                protected String cMunDescarga;
                protected String xMunDescarga;
                protected List<InfCTe> infCTe;
                protected List<InfNFe> infNFe;

                public String getCMunDescarga() {
                    return cMunDescarga;
                }

                public void setCMunDescarga(String value) {
                    this.cMunDescarga = value;
                }

                public String getXMunDescarga() {
                    return xMunDescarga;
                }

                public void setXMunDescarga(String value) {
                    this.xMunDescarga = value;
                }

                public List<InfCTe> getInfCTe() {
                    if (infCTe == null) {
                        infCTe = new ArrayList<>();
                    }
                    return infCTe;
                }

                public List<InfNFe> getInfNFe() {
                    if (infNFe == null) {
                        infNFe = new ArrayList<>();
                    }
                    return infNFe;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfCTe {

                    protected String chCTe;

                    public String getChCTe() {
                        return chCTe;
                    }

                    public void setChCTe(String value) {
                        this.chCTe = value;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfNFe {

                    protected String chNFe;

                    public String getChNFe() {
                        return chNFe;
                    }

                    public void setChNFe(String value) {
                        this.chNFe = value;
                    }
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Seg {

            protected InfResp infResp;
            protected InfSeg infSeg;
            protected String nApol;
            protected List<String> nAver;

            public InfResp getInfResp() {
                return infResp;
            }

            public void setInfResp(InfResp value) {
                this.infResp = value;
            }

            public InfSeg getInfSeg() {
                return infSeg;
            }

            public void setInfSeg(InfSeg value) {
                this.infSeg = value;
            }

            public String getNApol() {
                return nApol;
            }

            public void setNApol(String value) {
                this.nApol = value;
            }

            public List<String> getNAver() {
                if (nAver == null) {
                    nAver = new ArrayList<>();
                }
                return nAver;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfResp {

                protected String respSeg;
                protected String CNPJ;
                protected String CPF;

                public String getRespSeg() {
                    return respSeg;
                }

                public void setRespSeg(String value) {
                    this.respSeg = value;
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

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfSeg {

                protected String xSeg;
                protected String CNPJ;

                public String getXSeg() {
                    return xSeg;
                }

                public void setXSeg(String value) {
                    this.xSeg = value;
                }

                public String getCNPJ() {
                    return CNPJ;
                }

                public void setCNPJ(String value) {
                    this.CNPJ = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Tot {

            protected String qCTe;
            protected String qNFe;
            protected String vCarga;
            protected String cUnid;
            protected String qCarga;

            public String getQCTe() {
                return qCTe;
            }

            public void setQCTe(String value) {
                this.qCTe = value;
            }

            public String getQNFe() {
                return qNFe;
            }

            public void setQNFe(String value) {
                this.qNFe = value;
            }

            public String getVCarga() {
                return vCarga;
            }

            public void setVCarga(String value) {
                this.vCarga = value;
            }

            public String getCUnid() {
                return cUnid;
            }

            public void setCUnid(String value) {
                this.cUnid = value;
            }

            public String getQCarga() {
                return qCarga;
            }

            public void setQCarga(String value) {
                this.qCarga = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Lacres {

            protected String nLacre;

            public String getNLacre() {
                return nLacre;
            }

            public void setNLacre(String value) {
                this.nLacre = value;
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
        public static class InfAdic {

            protected String infAdFisco;
            protected String infCpl;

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
        }
    }
}
