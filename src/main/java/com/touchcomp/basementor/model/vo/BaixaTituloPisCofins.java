/*
 * Maps one PIS/COFINS row of a BaixaTitulo to baixa_titulo_pis_cofins. It holds rates, bases and
 * values for PIS and COFINS, product, IPI and ICMS ST amounts, and links to Cfop, Ncm,
 * IncidenciaPisCofins, ModeloDocFiscal and TituloPisCofins. It is the owning side of
 * BaixaTitulo.baixaTituloPisCofins, so setBaixaTitulo decides which write-off the row belongs to
 * in the database. Apart from the key, fields are written through setters only, and nothing here
 * derives one amount from another.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "baixa_titulo_pis_cofins")
public class BaixaTituloPisCofins implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_baixa_titulo_pis_cofins")
    private Long identificador;

    /**
     * Rates and amounts are nullable Double values, and this class checks neither their ranges nor
     * any relation between base, rate and value.
     */
    private Double aliquotaCofins;

    private Double aliquotaPis;

    /**
     * This join column is what the parent's mappedBy list reads back, and the parent cascades
     * persist and remove down to this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_baixa_titulo")
    private BaixaTitulo baixaTitulo;

    @ManyToOne
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    /**
     * Not cascaded, so the TituloPisCofins must already be persisted; the same holds for Cfop,
     * Ncm, IncidenciaPisCofins and ModeloDocFiscal.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo_pis_cofins")
    private TituloPisCofins tituloPisCofins;

    private Double valorBCCofins;

    private Double valorBCPis;

    private Double valorCofins;

    private Double valorIcmsST;

    private Double valorIpi;

    private Double valorPis;

    private Double valorProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    /**
     * Must be set to the BaixaTitulo whose list holds this row, because adding the row to that
     * list alone leaves id_baixa_titulo empty.
     */
    public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public void setTituloPisCofins(TituloPisCofins tituloPisCofins) {
        this.tituloPisCofins = tituloPisCofins;
    }

    public void setValorBCCofins(Double valorBCCofins) {
        this.valorBCCofins = valorBCCofins;
    }

    public void setValorBCPis(Double valorBCPis) {
        this.valorBCPis = valorBCPis;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public void setValorIcmsST(Double valorIcmsST) {
        this.valorIcmsST = valorIcmsST;
    }

    public void setValorIpi(Double valorIpi) {
        this.valorIpi = valorIpi;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own key returns false at once, so rows not yet saved never equal one another.
        if (!(other instanceof BaixaTituloPisCofins) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BaixaTituloPisCofins) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 for a null key and 17*37+id afterwards, so it shifts at the first save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
