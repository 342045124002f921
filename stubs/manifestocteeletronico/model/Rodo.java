/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves; written from its callers.
 */
package manifestocteeletronico.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "rodo")
public class Rodo {

    protected InfANTT infANTT;
    protected VeicTracao veicTracao;
    protected List<VeicReboque> veicReboque;
    protected List<LacRodo> lacRodo;

    public InfANTT getInfANTT() {
        return infANTT;
    }

    public void setInfANTT(InfANTT value) {
        this.infANTT = value;
    }

    public VeicTracao getVeicTracao() {
        return veicTracao;
    }

    public void setVeicTracao(VeicTracao value) {
        this.veicTracao = value;
    }

    public List<VeicReboque> getVeicReboque() {
        if (veicReboque == null) {
            veicReboque = new ArrayList<>();
        }
        return veicReboque;
    }

    public List<LacRodo> getLacRodo() {
        if (lacRodo == null) {
            lacRodo = new ArrayList<>();
        }
        return lacRodo;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfANTT {

        protected String RNTRC;
        protected List<InfCIOT> infCIOT;
        protected ValePed valePed;
        protected List<InfContratante> infContratante;

        public String getRNTRC() {
            return RNTRC;
        }

        public void setRNTRC(String value) {
            this.RNTRC = value;
        }

        public List<InfCIOT> getInfCIOT() {
            if (infCIOT == null) {
                infCIOT = new ArrayList<>();
            }
            return infCIOT;
        }

        public ValePed getValePed() {
            return valePed;
        }

        public void setValePed(ValePed value) {
            this.valePed = value;
        }

        public List<InfContratante> getInfContratante() {
            if (infContratante == null) {
                infContratante = new ArrayList<>();
            }
            return infContratante;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCIOT {

            protected String CIOT;
            protected String CPF;
            protected String CNPJ;

            public String getCIOT() {
                return CIOT;
            }

            public void setCIOT(String value) {
                this.CIOT = value;
            }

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
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class ValePed {

            protected List<Disp> disp;

            public List<Disp> getDisp() {
                if (disp == null) {
                    disp = new ArrayList<>();
                }
                return disp;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Disp {

                protected String CNPJForn;
                protected String CNPJPg;
                protected String nCompra;

                public String getCNPJForn() {
                    return CNPJForn;
                }

                public void setCNPJForn(String value) {
                    this.CNPJForn = value;
                }

                public String getCNPJPg() {
                    return CNPJPg;
                }

                public void setCNPJPg(String value) {
                    this.CNPJPg = value;
                }

                public String getNCompra() {
                    return nCompra;
                }

                public void setNCompra(String value) {
                    this.nCompra = value;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfContratante {

            protected String CPF;
            protected String CNPJ;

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
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class VeicTracao {

        protected String cInt;
        protected String placa;
        protected String RENAVAM;
        protected String tara;
        protected String capKG;
        protected String capM3;
        protected Prop prop;
        protected List<Condutor> condutor;
        protected String tpRod;
        protected String tpCar;
        protected String UF;

        public String getCInt() {
            return cInt;
        }

        public void setCInt(String value) {
            this.cInt = value;
        }

        public String getPlaca() {
            return placa;
        }

        public void setPlaca(String value) {
            this.placa = value;
        }

        public String getRENAVAM() {
            return RENAVAM;
        }

        public void setRENAVAM(String value) {
            this.RENAVAM = value;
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

        public Prop getProp() {
            return prop;
        }

        public void setProp(Prop value) {
            this.prop = value;
        }

        public List<Condutor> getCondutor() {
            if (condutor == null) {
                condutor = new ArrayList<>();
            }
            return condutor;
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

        public String getUF() {
            return UF;
        }

        public void setUF(String value) {
            this.UF = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Condutor {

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

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Prop {

        protected String CPF;
        protected String CNPJ;
        protected String RNTRC;
        protected String xNome;
        protected String IE;
        protected String UF;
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

        public String getUF() {
            return UF;
        }

        public void setUF(String value) {
            this.UF = value;
        }

        public String getTpProp() {
            return tpProp;
        }

        public void setTpProp(String value) {
            this.tpProp = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class VeicReboque {

        protected String cInt;
        protected String placa;
        protected String RENAVAM;
        protected String tara;
        protected String capKG;
        protected String capM3;
        protected Prop prop;
        protected String tpCar;
        protected String UF;

        public String getCInt() {
            return cInt;
        }

        public void setCInt(String value) {
            this.cInt = value;
        }

        public String getPlaca() {
            return placa;
        }

        public void setPlaca(String value) {
            this.placa = value;
        }

        public String getRENAVAM() {
            return RENAVAM;
        }

        public void setRENAVAM(String value) {
            this.RENAVAM = value;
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

        public Prop getProp() {
            return prop;
        }

        public void setProp(Prop value) {
            this.prop = value;
        }

        public String getTpCar() {
            return tpCar;
        }

        public void setTpCar(String value) {
            this.tpCar = value;
        }

        public String getUF() {
            return UF;
        }

        public void setUF(String value) {
            this.UF = value;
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
}
