/*
 * Stand-in for the maker's GNRE library (guiagnre.*), which no registry serves; written from its callers.
 */
package guiagnre.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TConfigUf")
public class TConfigUf {

    protected String ambiente;
    protected TUf uf;
    protected SituacaoConsulta situacaoConsulta;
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

    public SituacaoConsulta getSituacaoConsulta() {
        return situacaoConsulta;
    }

    public void setSituacaoConsulta(SituacaoConsulta value) {
        this.situacaoConsulta = value;
    }

    public Receita getReceita() {
        return receita;
    }

    public void setReceita(Receita value) {
        this.receita = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SituacaoConsulta {

        protected String codigo;
        protected String descricao;

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String value) {
            this.codigo = value;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String value) {
            this.descricao = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Receita {

        @XmlAttribute
        protected String codigo;
        protected TSimNao courier;

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String value) {
            this.codigo = value;
        }

        public TSimNao getCourier() {
            return courier;
        }

        public void setCourier(TSimNao value) {
            this.courier = value;
        }
    }
}
