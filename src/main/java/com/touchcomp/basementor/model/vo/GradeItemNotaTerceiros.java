/*
 * Maps one row of grade_item_nota_terceiros. For each GradeCor it holds the quantity, valorCusto,
 * movimentacaoFisica flag and date of an ItemNotaTerceiros, plus an EstoqueTerceiros and a
 * LoteFabricacao. Unlike its siblings, the lot link carries a Hibernate SAVE_UPDATE cascade, so
 * saving this row through a Hibernate session can also store a new lot. Equality and hashing
 * depend only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "grade_item_nota_terceiros")
public class GradeItemNotaTerceiros implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_nota_terceiros")
    private Long identificador;

    /**
     * Only the day is stored, so after a reload getDataEntradaSaida returns a value with no time
     * of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    @ManyToOne
    @JoinColumn(name = "id_estoque_terceiros")
    private EstoqueTerceiros estoqueTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    /**
     * The SAVE_UPDATE cascade propagates Hibernate's save, update and saveOrUpdate to the lot, so
     * a LoteFabricacao that is not yet stored is inserted along with this row. Deletes are not
     * cascaded.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private LoteFabricacao loteFabricacao;

    private Short movimentacaoFisica;

    /**
     * Has no default, so getQuantidade returns null until a value is set or loaded.
     */
    private Double quantidade;

    private Double valorCusto;

    public GradeItemNotaTerceiros() {
    }

    public GradeItemNotaTerceiros(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public EstoqueTerceiros getEstoqueTerceiros() {
        return estoqueTerceiros;
    }

    public void setEstoqueTerceiros(EstoqueTerceiros estoqueTerceiros) {
        this.estoqueTerceiros = estoqueTerceiros;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved rows, which have a null id, are equal only to themselves.
        if (!(other instanceof GradeItemNotaTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemNotaTerceiros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only identificador is hashed; id 100 gives 17*37+100 = 729.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
