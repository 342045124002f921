/*
 * Maps one row of grade_item_nota_fiscal_propria. For each GradeCor it records the quantity,
 * valorCusto, movimentacaoFisica flag and movement date of an ItemNotaFiscalPropria. It also links
 * a CentroEstoque, an EstoqueTerceiros and a LoteFabricacao. Each association is a many-to-one
 * foreign key with no cascade, so the referenced rows must already be persisted when this one is
 * flushed. Equality and hashing depend only on the generated identificador.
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

@Entity
@Table(name = "grade_item_nota_fiscal_propria")
public class GradeItemNotaFiscalPropria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_nota_fiscal_propria")
    private Long identificador;

    /**
     * Fetched eagerly by the JPA default, like every ManyToOne here. There is no cascade, so a new
     * CentroEstoque has to be persisted separately before this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * DATE mapping keeps only the day; the time of day set here is dropped on save.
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
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * A boxed Short, null until set; this class enforces no range on it.
     */
    private Short movimentacaoFisica;

    /**
     * 0.0 on new instances, while valorCusto starts null, so arithmetic on valorCusto must check
     * for null first.
     */
    private Double quantidade = 0.0;

    private Double valorCusto;

    public GradeItemNotaFiscalPropria() {
    }

    /**
     * Only the grade is set; all three links, the date, movimentacaoFisica and valorCusto stay
     * null.
     */
    public GradeItemNotaFiscalPropria(GradeCor gradeCor) {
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

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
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

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador means not equal, even to another unsaved instance of this class.
        if (!(other instanceof GradeItemNotaFiscalPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemNotaFiscalPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only identificador feeds the hash; id 2 gives 17*37+2 = 631, and the value changes when
        // the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
