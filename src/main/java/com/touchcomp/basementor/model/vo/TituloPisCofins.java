/*
 * Maps the titulo_pis_cofins table: a child row of a Titulo holding rates, bases and amounts
 * together with links to a Cfop, an IncidenciaPisCofins, a ModeloDocFiscal and an Ncm. Titulo
 * lists these rows in its tituloPisCofins collection with every operation cascaded, so they are
 * saved and deleted with their title, while this class owns the id_titulo foreign key. The class
 * only stores values; none is computed from another here.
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
@Table(name = "titulo_pis_cofins")
public class TituloPisCofins implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_titulo_pis_cofins")
    private Long identificador;

    /**
     * Rates, bases and amounts are nullable Double wrappers; no relation between a rate, its base
     * and its amount is enforced here, so whoever fills them must keep them consistent.
     */
    private Double aliquotaCofins;

    private Double aliquotaPis;

    /**
     * Plain references with no cascade: the Cfop, IncidenciaPisCofins, ModeloDocFiscal and Ncm
     * rows must already be persisted.
     */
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
     * This field, not the title's list, decides the stored id_titulo; a row added only to the
     * title's list with this left null is saved without a title.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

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

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorBCCofins() {
        return valorBCCofins;
    }

    public void setValorBCCofins(Double valorBCCofins) {
        this.valorBCCofins = valorBCCofins;
    }

    public Double getValorBCPis() {
        return valorBCPis;
    }

    public void setValorBCPis(Double valorBCPis) {
        this.valorBCPis = valorBCPis;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorIcmsST() {
        return valorIcmsST;
    }

    public void setValorIcmsST(Double valorIcmsST) {
        this.valorIcmsST = valorIcmsST;
    }

    public Double getValorIpi() {
        return valorIpi;
    }

    public void setValorIpi(Double valorIpi) {
        this.valorIpi = valorIpi;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with no identifier equals only itself; because the title cascades persist to
        // its rows, their ids appear only after that insert.
        if (!(other instanceof TituloPisCofins) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TituloPisCofins) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Keep new rows out of hash-based sets until they are inserted, since the hash moves from
        // the shared null-id value to one based on the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
