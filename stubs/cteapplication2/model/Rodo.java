/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "rodo")
public class Rodo {

    protected String RNTRC;
    protected String dPrev;
    protected String lota;
    protected String CIOT;
    protected List<Occ> occ;
    protected List<ValePed> valePed;
    protected List<Veic> veic;
    protected List<LacRodo> lacRodo;
    protected List<Moto> moto;

    public String getRNTRC() {
        return RNTRC;
    }

    public void setRNTRC(String value) {
        this.RNTRC = value;
    }

    public String getDPrev() {
        return dPrev;
    }

    public void setDPrev(String value) {
        this.dPrev = value;
    }

    public String getLota() {
        return lota;
    }

    public void setLota(String value) {
        this.lota = value;
    }

    public String getCIOT() {
        return CIOT;
    }

    public void setCIOT(String value) {
        this.CIOT = value;
    }

    public List<Occ> getOcc() {
        if (occ == null) {
            occ = new ArrayList<>();
        }
        return occ;
    }

    public List<ValePed> getValePed() {
        if (valePed == null) {
            valePed = new ArrayList<>();
        }
        return valePed;
    }

    public List<Veic> getVeic() {
        if (veic == null) {
            veic = new ArrayList<>();
        }
        return veic;
    }

    public List<LacRodo> getLacRodo() {
        if (lacRodo == null) {
            lacRodo = new ArrayList<>();
        }
        return lacRodo;
    }

    public List<Moto> getMoto() {
        if (moto == null) {
            moto = new ArrayList<>();
        }
        return moto;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Occ {

        protected String serie;
        protected String nOcc;
        protected String dEmi;
        protected EmiOcc emiOcc;

        public String getSerie() {
            return serie;
        }

        public void setSerie(String value) {
            this.serie = value;
        }

        public String getNOcc() {
            return nOcc;
        }

        public void setNOcc(String value) {
            this.nOcc = value;
        }

        public String getDEmi() {
            return dEmi;
        }

        public void setDEmi(String value) {
            this.dEmi = value;
        }

        public EmiOcc getEmiOcc() {
            return emiOcc;
        }

        public void setEmiOcc(EmiOcc value) {
            this.emiOcc = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class EmiOcc {

            protected String CNPJ;
            protected String cInt;
            protected String IE;
            protected TUf UF;
            protected String fone;

            public String getCNPJ() {
                return CNPJ;
            }

            public void setCNPJ(String value) {
                this.CNPJ = value;
            }

            public String getCInt() {
                return cInt;
            }

            public void setCInt(String value) {
                this.cInt = value;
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

            public String getFone() {
                return fone;
            }

            public void setFone(String value) {
                this.fone = value;
            }
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ValePed {

        protected String CNPJForn;
        protected String nCompra;
        protected String CNPJPg;

        public String getCNPJForn() {
            return CNPJForn;
        }

        public void setCNPJForn(String value) {
            this.CNPJForn = value;
        }

        public String getNCompra() {
            return nCompra;
        }

        public void setNCompra(String value) {
            this.nCompra = value;
        }

        public String getCNPJPg() {
            return CNPJPg;
        }

        public void setCNPJPg(String value) {
            this.CNPJPg = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Veic {

        protected String cInt;
        protected String RENAVAM;
        protected String placa;
        protected String tara;
        protected String capKG;
        protected String capM3;
        protected String tpProp;
        protected String tpVeic;
        protected String tpRod;
        protected String tpCar;
        protected Prop prop;
        protected TUf UF;

        public String getCInt() {
            return cInt;
        }

        public void setCInt(String value) {
            this.cInt = value;
        }

        public String getRENAVAM() {
            return RENAVAM;
        }

        public void setRENAVAM(String value) {
            this.RENAVAM = value;
        }

        public String getPlaca() {
            return placa;
        }

        public void setPlaca(String value) {
            this.placa = value;
        }

        public String getTara() {
            return tara;
        }

        public void setTara(String value) {
            this.tara = value;
        }

        public String getCapKG() {
            return capKG;
        }

        public void setCapKG(String value) {
            this.capKG = value;
        }

        public String getCapM3() {
            return capM3;
        }

        public void setCapM3(String value) {
            this.capM3 = value;
        }

        public String getTpProp() {
            return tpProp;
        }

        public void setTpProp(String value) {
            this.tpProp = value;
        }

        public String getTpVeic() {
            return tpVeic;
        }

        public void setTpVeic(String value) {
            this.tpVeic = value;
        }

        public String getTpRod() {
            return tpRod;
        }

        public void setTpRod(String value) {
            this.tpRod = value;
        }

        public String getTpCar() {
            return tpCar;
        }

        public void setTpCar(String value) {
            this.tpCar = value;
        }

        public Prop getProp() {
            return prop;
        }

        public void setProp(Prop value) {
            this.prop = value;
        }

        public TUf getUF() {
            return UF;
        }

        public void setUF(TUf value) {
            this.UF = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Prop {

            protected String CPF;
            protected String CNPJ;
            protected String RNTRC;
            protected String xNome;
            protected String IE;
            protected TUf UF;
            protected String tpProp;

            public String getCPF() {
                return CPF;
            }

            public void setCPF(String value) {
                this.CPF = value;
            }

            public String getCNPJ() {
                return CNPJ;
            }

            public void setCNPJ(String value) {
                this.CNPJ = value;
            }

            public String getRNTRC() {
                return RNTRC;
            }

            public void setRNTRC(String value) {
                this.RNTRC = value;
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

            public TUf getUF() {
                return UF;
            }

            public void setUF(TUf value) {
                this.UF = value;
            }

            public String getTpProp() {
                return tpProp;
            }

            public void setTpProp(String value) {
                this.tpProp = value;
            }
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LacRodo {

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
    public static class Moto {

        protected String xNome;
        protected String CPF;

        public String getXNome() {
            return xNome;
        }

        public void setXNome(String value) {
            this.xNome = value;
        }

        public String getCPF() {
            return CPF;
        }

        public void setCPF(String value) {
            this.CPF = value;
        }
    }
}
