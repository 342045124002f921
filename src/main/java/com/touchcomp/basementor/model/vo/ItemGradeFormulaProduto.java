/*
 * Maps a row of item_grade_formula_produto to a JPA entity describing one line of a
 * GradeFormulaProduto. Each line holds a GradeCor with an optional substitute GradeCor, a
 * NaturezaRequisicao, quantities, dimensions, Short fields and text. Only quantidade starts with a
 * value (0.0); every other field is null on a new instance. Equality and hashing use the
 * database-generated key alone.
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
@Table(name = "item_grade_formula_produto")
public class ItemGradeFormulaProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_grade_formula_produto")
    private Long identificador;

    private Double altura;

    private String codReferencia;

    private Double comprimento;

    /**
     * Two fields point to GradeCor through distinct join columns, id_grade_cor and
     * id_grade_cor_substituto, so the same GradeCor may appear in both, or either may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor_substituto")
    private GradeCor gradeCorSubstituto;

    /**
     * This many-to-one holds the join column to the parent GradeFormulaProduto. No cascade is set,
     * so the parent must be persisted or managed when this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * A nullable Short, so values range from -32768 to 32767; this class assigns no order or
     * meaning to it.
     */
    private Short indice;

    private Double largura;

    private Short naoRequisitarAutomatico;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * The text column type lets the note exceed the default 255-character varchar that
     * codReferencia gets.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private Double percAdicional;

    private Double qtdReferencia;

    /**
     * The 0.0 start value holds only for objects built with new. When the provider loads a row,
     * the column value replaces it (a null column gives null), and setQuantidade(null) also stores
     * null.
     */
    private Double quantidade = 0.0;

    private Short tipoEstoque;

    private Double volume;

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

    public String getCodReferencia() {
        return codReferencia;
    }

    public void setCodReferencia(String codReferencia) {
        this.codReferencia = codReferencia;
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

    public GradeCor getGradeCorSubstituto() {
        return gradeCorSubstituto;
    }

    public void setGradeCorSubstituto(GradeCor gradeCorSubstituto) {
        this.gradeCorSubstituto = gradeCorSubstituto;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Short getNaoRequisitarAutomatico() {
        return naoRequisitarAutomatico;
    }

    public void setNaoRequisitarAutomatico(Short naoRequisitarAutomatico) {
        this.naoRequisitarAutomatico = naoRequisitarAutomatico;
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

    public Double getPercAdicional() {
        return percAdicional;
    }

    public void setPercAdicional(Double percAdicional) {
        this.percAdicional = percAdicional;
    }

    public Double getQtdReferencia() {
        return qtdReferencia;
    }

    public void setQtdReferencia(Double qtdReferencia) {
        this.qtdReferencia = qtdReferencia;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    /**
     * Accepts any Double, including null, negative values and NaN; nothing here enforces a
     * positive quantity.
     */
    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Short getTipoEstoque() {
        return tipoEstoque;
    }

    public void setTipoEstoque(Short tipoEstoque) {
        this.tipoEstoque = tipoEstoque;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof admits subclasses such as Hibernate proxies. A null own key makes the result
        // false, even against an identical unsaved instance.
        if (!(other instanceof ItemGradeFormulaProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemGradeFormulaProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With seed 17 and multiplier 37, a null key gives 629 and key 3 gives 632, so the value
        // changes once the insert assigns a key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
