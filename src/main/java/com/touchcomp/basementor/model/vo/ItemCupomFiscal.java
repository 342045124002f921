/*
 * Holds one product line of a CupomFiscal, as a JPA entity in table item_cupom_fiscal. It stores
 * ICMS, PIS and COFINS amounts, bases and an ICMS rate, the fiscal classification links, the stock
 * center, totals and a cancel flag. It also owns a cascaded list of GradeItemCupomFiscal rows.
 * Every value is stored as given and none is computed from another. Equality and hashing use only
 * the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_cupom_fiscal")
public class ItemCupomFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_cp_fiscal")
    private Long identificador;

    /**
     * The tax amounts, bases and rate are independent nullable Doubles. Nothing here keeps an
     * amount consistent with its base and rate, so callers must set them together.
     */
    private Double vrIcms;

    private Double bcIcms;

    private Double aliquotaIcms;

    private Double vrPis;

    private Double vrCofins;

    private Double valorFinal;

    /**
     * Tax incidence, CFOP and stock center are many-to-one links without cascade, so each must
     * already be persisted before this item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_incid_pis_cofins")
    private IncidenciaPisCofins incidPisCofins;

    @ManyToOne
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    private Double bcPis;

    private Double bcCofins;

    /**
     * Parent receipt link written to id_cupom_fiscal. The grade rows point back to this item, not
     * to the receipt.
     */
    @ManyToOne
    @JoinColumn(name = "id_cupom_fiscal")
    private CupomFiscal cupomFiscal;

    /**
     * Short cancel flag kept as given. This class never reads it, so excluding cancelled items is
     * up to the queries and callers that use it.
     */
    private Short cancelado;

    /**
     * The foreign key is owned by GradeItemCupomFiscal.itemCupomFiscal, so each element must have
     * that field set to this item, or its link is not written. CascadeType.ALL persists and
     * removes the elements together with this item, and a null list cascades nothing.
     */
    @OneToMany(mappedBy = "itemCupomFiscal", cascade = CascadeType.ALL)
    private List<GradeItemCupomFiscal> grade;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Quantity and total value are stored separately from the grade rows. Nothing here sums the
     * grade into them.
     */
    private Double quantidadeTotal;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public List<GradeItemCupomFiscal> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeItemCupomFiscal> grade) {
        // Stores the given list reference itself, so later changes to the caller's list are what
        // JPA sees at flush.
        this.grade = grade;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public CupomFiscal getCupomFiscal() {
        return cupomFiscal;
    }

    public void setCupomFiscal(CupomFiscal cupomFiscal) {
        this.cupomFiscal = cupomFiscal;
    }

    public Double getBcCofins() {
        return bcCofins;
    }

    public void setBcCofins(Double bcCofins) {
        this.bcCofins = bcCofins;
    }

    public Double getBcPis() {
        return bcPis;
    }

    public void setBcPis(Double bcPis) {
        this.bcPis = bcPis;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public IncidenciaPisCofins getIncidPisCofins() {
        return incidPisCofins;
    }

    public void setIncidPisCofins(IncidenciaPisCofins incidPisCofins) {
        this.incidPisCofins = incidPisCofins;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public Double getValorFinal() {
        return valorFinal;
    }

    public void setValorFinal(Double valorFinal) {
        this.valorFinal = valorFinal;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getBcIcms() {
        return bcIcms;
    }

    public void setBcIcms(Double bcIcms) {
        this.bcIcms = bcIcms;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes the result false for any other object, so unsaved items are distinct
        // even with equal data.
        if (!(other instanceof ItemCupomFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemCupomFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only the id: 629 while the id is null under HashCodeBuilder defaults, then
        // an id-based value after insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
