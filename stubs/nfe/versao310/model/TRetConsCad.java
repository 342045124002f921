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
@XmlRootElement(name = "retConsCad")
public class TRetConsCad {

    @XmlAttribute
    protected String versao;
    protected InfCons infCons;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public InfCons getInfCons() {
        return infCons;
    }

    public void setInfCons(InfCons value) {
        this.infCons = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfCons {

        protected String verAplic;
        protected String cStat;
        protected String xMotivo;
        protected String UF;
        protected String IE;
        protected String CNPJ;
        protected String CPF;
        protected String dhCons;
        protected String cUF;
        protected List<InfCad> infCad;

        public String getVerAplic() {
            return verAplic;
        }

        public void setVerAplic(String value) {
            this.verAplic = value;
        }

        public String getCStat() {
            return cStat;
        }

        public void setCStat(String value) {
            this.cStat = value;
        }

        public String getXMotivo() {
            return xMotivo;
        }

        public void setXMotivo(String value) {
            this.xMotivo = value;
        }

        public String getUF() {
            return UF;
        }

        public void setUF(String value) {
            this.UF = value;
        }

        public String getIE() {
            return IE;
        }

        public void setIE(String value) {
            this.IE = value;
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

        public String getDhCons() {
            return dhCons;
        }

        public void setDhCons(String value) {
            this.dhCons = value;
        }

        public String getCUF() {
            return cUF;
        }

        public void setCUF(String value) {
            this.cUF = value;
        }

        public List<InfCad> getInfCad() {
            if (infCad == null) {
                infCad = new ArrayList<>();
            }
            return infCad;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCad {

            protected String IE;
            protected String CNPJ;
            protected String CPF;
            protected String UF;
            protected String cSit;
            protected String xNome;
            protected String xFant;
            protected String IEAtual;
            protected Ender ender;

            public String getIE() {
                return IE;
            }

            public void setIE(String value) {
                this.IE = value;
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

            public String getUF() {
                return UF;
            }

            public void setUF(String value) {
                this.UF = value;
            }

            public String getCSit() {
                return cSit;
            }

            public void setCSit(String value) {
                this.cSit = value;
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

            public String getIEAtual() {
                return IEAtual;
            }

            public void setIEAtual(String value) {
                this.IEAtual = value;
            }

            public Ender getEnder() {
                return ender;
            }

            public void setEnder(Ender value) {
                this.ender = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Ender {

                protected String xLgr;
                protected String nro;
                protected String xCpl;
                protected String xBairro;
                protected String cMun;
                protected String xMun;
                protected String CEP;

                public String getXLgr() {
                    return xLgr;
                }

                public void setXLgr(String value) {
                    this.xLgr = value;
                }

                public String getNro() {
                    return nro;
                }

                public void setNro(String value) {
                    this.nro = value;
                }

                public String getXCpl() {
                    return xCpl;
                }

                public void setXCpl(String value) {
                    this.xCpl = value;
                }

                public String getXBairro() {
                    return xBairro;
                }

                public void setXBairro(String value) {
                    this.xBairro = value;
                }

                public String getCMun() {
                    return cMun;
                }

                public void setCMun(String value) {
                    this.cMun = value;
                }

                public String getXMun() {
                    return xMun;
                }

                public void setXMun(String value) {
                    this.xMun = value;
                }

                public String getCEP() {
                    return CEP;
                }

                public void setCEP(String value) {
                    this.CEP = value;
                }
            }
        }
    }
}
