/*
 * Maps a row of item_form_fases_produtivas to a JPA entity that records, for one
 * ItemFormulacaoFases, a GradeCor with its quantity, dimensions, a NaturezaRequisicao, a free-text
 * note and a Short flag. Its itemFormulacaoFase field is the owning side of the
 * itensFormFasesProdutivas list in ItemFormulacaoFases, so that field, not the list, decides which
 * parent the row belongs to. Equality and hashing use only the database-generated key.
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
@Table(name = "item_form_fases_produtivas")
public class ItemFormFasesProdutivas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_form_fases_produtivas")
    private Long identificador;

    private Double altura;

    private Double comprimento;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * The parent's mappedBy list reads this join column. Adding an instance to that list without
     * setting this field leaves id_item_formulacao_fase null when saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_formulacao_fase")
    private ItemFormulacaoFases itemFormulacaoFase;

    private Double largura;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * columnDefinition "text" makes generated DDL use the database text type instead of a
     * length-limited varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Kept as a nullable Short; this class gives its values no meaning and does not check them.
     */
    private Short producaoPropria;

    private Double quantidade;

    private Double quantidadeRef;

    /**
     * JPA needs a no-argument constructor to build instances on load. Declaring the two-argument
     * constructor below removes Java's implicit default, so this one must stay.
     */
    public ItemFormFasesProdutivas() {
    }

    /**
     * Sets only the GradeCor and the quantity; every other field, the key included, stays null
     * until set or until the row is saved.
     */
    public ItemFormFasesProdutivas(GradeCor gradeCor, Double quantidade) {
        this.gradeCor = gradeCor;
        this.quantidade = quantidade;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemFormulacaoFases getItemFormulacaoFase() {
        return itemFormulacaoFase;
    }

    public void setItemFormulacaoFase(ItemFormulacaoFases itemFormulacaoFase) {
        this.itemFormulacaoFase = itemFormulacaoFase;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getProducaoPropria() {
        return producaoPropria;
    }

    public void setProducaoPropria(Short producaoPropria) {
        this.producaoPropria = producaoPropria;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        this.quantidadeRef = quantidadeRef;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance compares unequal to everything but itself, including a copy built
        // with the same constructor arguments.
        if (!(other instanceof ItemFormFasesProdutivas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemFormFasesProdutivas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null key hashes to 17 × 37 = 629; a key of 2 hashes to 631.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
