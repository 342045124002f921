/*
 * JPA entity for table analise_custo_cel_prod_ativo that describes one Equipamento within an
 * AnaliseCustoCelProdRateio, with valorDepreciacao, valorManutencao and vrConsumoTotal each stored
 * next to an Inicial copy. It sits in the middle of a chain. The rateio owns a cascading list of
 * these rows, and each of these owns a cascading list of AnaliseCustoCelProdAtDepr rows, so one
 * save of the rateio can reach all three levels. Each level links upward through a many-to-one
 * that holds the foreign key, and those links must be set for the cascade to produce connected
 * rows.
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
@Table(name = "analise_custo_cel_prod_ativo")
public class AnaliseCustoCelProdAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_cel_prod_ativo")
    private Long identificador;

    /**
     * Inverse side of AnaliseCustoCelProdAtDepr.analiseCustoCelProdAtivo. Cascade ALL removes
     * those rows when this one is removed. orphanRemoval is off, so dropping an element from the
     * list does not delete it.
     */
    @OneToMany(mappedBy = "analiseCustoCelProdAtivo", cascade = CascadeType.ALL)
    private List<AnaliseCustoCelProdAtDepr> analiseCustoCelProdAtDepr;

    /**
     * Owning side of the rateio's analiseCustoCelProdAtivo list. setAnaliseCustoCelProdRateio must
     * be called on each element the rateio holds, or id_analise_custo_cel_prod_rateio stays null.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_cel_prod_rateio")
    private AnaliseCustoCelProdRateio analiseCustoCelProdRateio;

    /**
     * Column id_equipamento. There is no cascade, so the Equipamento must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    /**
     * Fetched eagerly by default, like the other many-to-one links here, so loading these rows
     * also loads their equipment, consumption measure and rateio.
     */
    @ManyToOne
    @JoinColumn(name = "id_medida_consumo_ativo")
    private MedidaConsumoAtivo medidaConsumoAtivo;

    /**
     * Nullable Double. An unset value throws a NullPointerException on unboxing, so handle null
     * before combining it with valorManutencao or vrConsumoTotal.
     */
    private Double valorDepreciacao;

    /**
     * The Inicial fields are independent columns; nothing in this class keeps them equal to, or
     * derives them from, the current values.
     */
    private Double valorDepreciacaoInicial;

    private Double valorManutencao;

    private Double valorManutencaoInicial;

    private Double vrConsumoTotal;

    private Double vrConsumoTotalInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AnaliseCustoCelProdAtDepr> getAnaliseCustoCelProdAtDepr() {
        return analiseCustoCelProdAtDepr;
    }

    /**
     * Replaces the list reference. The new elements still need their back link set to this
     * instance before a flush.
     */
    public void setAnaliseCustoCelProdAtDepr(List<AnaliseCustoCelProdAtDepr> analiseCustoCelProdAtDepr) {
        this.analiseCustoCelProdAtDepr = analiseCustoCelProdAtDepr;
    }

    public void setAnaliseCustoCelProdRateio(AnaliseCustoCelProdRateio analiseCustoCelProdRateio) {
        this.analiseCustoCelProdRateio = analiseCustoCelProdRateio;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public MedidaConsumoAtivo getMedidaConsumoAtivo() {
        return medidaConsumoAtivo;
    }

    public void setMedidaConsumoAtivo(MedidaConsumoAtivo medidaConsumoAtivo) {
        this.medidaConsumoAtivo = medidaConsumoAtivo;
    }

    public Double getValorDepreciacao() {
        return valorDepreciacao;
    }

    public void setValorDepreciacao(Double valorDepreciacao) {
        this.valorDepreciacao = valorDepreciacao;
    }

    public void setValorDepreciacaoInicial(Double valorDepreciacaoInicial) {
        this.valorDepreciacaoInicial = valorDepreciacaoInicial;
    }

    public Double getValorManutencao() {
        return valorManutencao;
    }

    public void setValorManutencao(Double valorManutencao) {
        this.valorManutencao = valorManutencao;
    }

    public void setValorManutencaoInicial(Double valorManutencaoInicial) {
        this.valorManutencaoInicial = valorManutencaoInicial;
    }

    public Double getVrConsumoTotal() {
        return vrConsumoTotal;
    }

    public void setVrConsumoTotal(Double vrConsumoTotal) {
        this.vrConsumoTotal = vrConsumoTotal;
    }

    public void setVrConsumoTotalInicial(Double vrConsumoTotalInicial) {
        this.vrConsumoTotalInicial = vrConsumoTotalInicial;
    }

    /**
     * Equality needs a non-null receiver key equal to the other's key; unsaved instances differ
     * from everything but themselves.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoCelProdAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoCelProdAtivo) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only the key, so the hash is 629 before insert and 629 + key afterward.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
