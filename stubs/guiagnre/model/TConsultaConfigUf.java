/*
 * Stand-in for the maker's GNRE library (guiagnre.*), which no registry serves; written from its callers.
 */
package guiagnre.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TConsultaConfigUf")
public class TConsultaConfigUf {

    protected String ambiente;
    protected TUf uf;
    protected Receita receita;

    public String getAmbiente() {
        return ambiente;
    }

    public void setAmbiente(String value) {
        this.ambiente = value;
    }

    public TUf getUf() {
        return uf;
    }

    public void setUf(TUf value) {
        this.uf = value;
    }

    public Receita getReceita() {
        return receita;
    }

    public void setReceita(Receita value) {
        this.receita = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Receita {

        @XmlValue
        protected String value;
        @XmlAttribute
        protected TSimNao courier;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public TSimNao getCourier() {
            return courier;
        }

        public void setCourier(TSimNao value) {
            this.courier = value;
        }
    }
}
