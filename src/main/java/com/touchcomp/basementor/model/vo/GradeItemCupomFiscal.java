/*
 * Maps one row of grade_item_cupom_fiscal, which holds the per-GradeCor part of an
 * ItemCupomFiscal. That part consists of a quantity, a cost value, a conversion factor, a movement
 * date, three Short flags and a LoteFabricacao link. Every value is stored as given; nothing here
 * derives one field from another. Identity is the database-generated identificador, which both
 * equals and hashCode use.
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
@Table(name = "grade_item_cupom_fiscal")
public class GradeItemCupomFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_cupom_fiscal")
    private Long identificador;

    /**
     * Like movimentacaoFisica and entradaSaida, this is a boxed Short with no range check in this
     * class, so it is null until set.
     */
    private Short provisao;

    private Double valorCusto;

    private Short movimentacaoFisica;

    /**
     * Stored as given; nothing in this class applies it to quantidade or valorCusto.
     */
    private Double fatorConversao;

    private Short entradaSaida;

    /**
     * Only the day is kept in the column; the time of day of the Date passed in is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_cupom_fiscal")
    private ItemCupomFiscal itemCupomFiscal;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Has no default, so it stays null until set, unlike the 0.0 start some sibling grade items
     * use.
     */
    private Double quantidade;

    public GradeItemCupomFiscal() {
    }

    /**
     * An item of the grade, as the grade searches build it (select new GradeItemCupomFiscal(g)).
     */
    public GradeItemCupomFiscal(GradeCor gradeCor) {
        // Every other field is left null.
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemCupomFiscal getItemCupomFiscal() {
        return itemCupomFiscal;
    }

    public void setItemCupomFiscal(ItemCupomFiscal itemCupomFiscal) {
        this.itemCupomFiscal = itemCupomFiscal;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Short getProvisao() {
        return provisao;
    }

    public void setProvisao(Short provisao) {
        this.provisao = provisao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador yields false even when the other object is also unsaved; only the
        // same reference counts as equal then.
        if (!(other instanceof GradeItemCupomFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemCupomFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses only identificador; id 1 gives 17*37+1 = 630, and every unsaved instance shares
        // 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
