/*
 * Maps one entrada item row of a LeituraProdutosAtivos header in table
 * leitura_produtos_ativos_item_entrada. The row holds a CentroEstoque, a GradeCor and a
 * LoteFabricacao, plus six quantity fields and valorCustoUnitario. No constructor sets the numeric
 * fields, so each starts as null and only the values a caller sets are stored. The row links to
 * its header through its own many-to-one, which owns the join column the header's list is mapped
 * by, and equality follows the generated id.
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
@Table(name = "leitura_produtos_ativos_item_entrada")
public class LeituraProdutosAtivosItemEntrada implements Serializable {

    /**
     * Null before the first insert, when the identity column supplies it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_leitura_produtos_ativos_item_entrada")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Owning side of the header's entrada list, so set it before saving, or
     * id_leitura_produtos_ativos is written as null even for a row that sits in the header's list.
     */
    @ManyToOne
    @JoinColumn(name = "id_leitura_produtos_ativos")
    private LeituraProdutosAtivos leituraProdutosAtivos;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * All seven numeric fields are boxed Double with no initial value, so a fresh row or a
     * database null reads back as null rather than 0.0, and unboxing one in arithmetic throws
     * NullPointerException.
     */
    private Double quantidadeConsumida;

    private Double quantidadeEstoque;

    private Double quantidadeEstoqueAtivo;

    private Double quantidadeInformada;

    private Double quantidadeMaxima;

    private Double quantidadeSugerida;

    /**
     * Mapped with default column naming like the quantities, and set only through its setter.
     */
    private Double valorCustoUnitario;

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

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public void setLeituraProdutosAtivos(LeituraProdutosAtivos leituraProdutosAtivos) {
        this.leituraProdutosAtivos = leituraProdutosAtivos;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidadeConsumida() {
        return quantidadeConsumida;
    }

    public void setQuantidadeConsumida(Double quantidadeConsumida) {
        this.quantidadeConsumida = quantidadeConsumida;
    }

    public Double getQuantidadeEstoque() {
        return quantidadeEstoque;
    }

    public void setQuantidadeEstoque(Double quantidadeEstoque) {
        this.quantidadeEstoque = quantidadeEstoque;
    }

    public Double getQuantidadeEstoqueAtivo() {
        return quantidadeEstoqueAtivo;
    }

    public void setQuantidadeEstoqueAtivo(Double quantidadeEstoqueAtivo) {
        this.quantidadeEstoqueAtivo = quantidadeEstoqueAtivo;
    }

    public Double getQuantidadeInformada() {
        return quantidadeInformada;
    }

    public void setQuantidadeInformada(Double quantidadeInformada) {
        this.quantidadeInformada = quantidadeInformada;
    }

    public Double getQuantidadeMaxima() {
        return quantidadeMaxima;
    }

    public void setQuantidadeMaxima(Double quantidadeMaxima) {
        this.quantidadeMaxima = quantidadeMaxima;
    }

    public Double getQuantidadeSugerida() {
        return quantidadeSugerida;
    }

    public void setQuantidadeSugerida(Double quantidadeSugerida) {
        this.quantidadeSugerida = quantidadeSugerida;
    }

    public void setValorCustoUnitario(Double valorCustoUnitario) {
        this.valorCustoUnitario = valorCustoUnitario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved row, one whose id is null, equals only itself, and instanceof also rejects
        // null.
        if (!(other instanceof LeituraProdutosAtivosItemEntrada) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LeituraProdutosAtivosItemEntrada) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 17*37 plus the id's hash, for example 629+8 = 637 for id 8, and just 629
        // while the id is null.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
