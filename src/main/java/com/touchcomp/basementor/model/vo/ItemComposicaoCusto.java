/*
 * Maps table item_composicao_custo to a JPA entity that records precoMedio, quantidadeRef,
 * valorInicial and valorReal against a reference date. It also holds many-to-one links to
 * CentroEstoque, Colaborador, FaseProdutiva, GradeCor, LoteFabricacao, ItemComunicadoProducao and
 * ItemComProdOutrosCustos. ItemComunicadoProducao owns a cascaded list of these rows mapped by the
 * itemComProducao field, so persisting or removing that parent does the same to them. The class
 * only holds state, and every value is set from outside.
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
@Table(name = "item_composicao_custo")
public class ItemComposicaoCusto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_composicao_custo")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Stored with DATE precision, so any time of day set on the Date is dropped when the row is
     * written and read back.
     */
    @Temporal(TemporalType.DATE)
    private Date dataReferencia;

    @ManyToOne
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * This is the owning side of ItemComunicadoProducao.itemComposicaoCusto. Adding this row to
     * that parent's list does not by itself store the link, because this field must also point at
     * the parent.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_com_producao")
    private ItemComunicadoProducao itemComProducao;

    @ManyToOne
    @JoinColumn(name = "id_item_outros_custos")
    private ItemComProdOutrosCustos itemOutrosCustos;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    private Double precoMedio;

    /**
     * Starts at 0.0 only for instances built with new. A loaded row takes whatever the column
     * holds, and that can still be null.
     */
    private Double quantidadeRef = 0.0;

    private Double valorInicial;

    private Double valorReal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataReferencia() {
        return dataReferencia;
    }

    public void setDataReferencia(Date dataReferencia) {
        this.dataReferencia = dataReferencia;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemComunicadoProducao getItemComProducao() {
        return itemComProducao;
    }

    public void setItemComProducao(ItemComunicadoProducao itemComProducao) {
        this.itemComProducao = itemComProducao;
    }

    public ItemComProdOutrosCustos getItemOutrosCustos() {
        return itemOutrosCustos;
    }

    public void setItemOutrosCustos(ItemComProdOutrosCustos itemOutrosCustos) {
        this.itemOutrosCustos = itemOutrosCustos;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getPrecoMedio() {
        return precoMedio;
    }

    public void setPrecoMedio(Double precoMedio) {
        this.precoMedio = precoMedio;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        // Accepts null, which replaces the 0.0 start value.
        this.quantidadeRef = quantidadeRef;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    public Double getValorReal() {
        return valorReal;
    }

    public void setValorReal(Double valorReal) {
        this.valorReal = valorReal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key means the row is not yet inserted, and such an instance equals only itself.
        if (!(other instanceof ItemComposicaoCusto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemComposicaoCusto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone, which matches equals, so it changes once the database
        // assigns identificador.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
