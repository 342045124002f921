/*
 * Maps analise_pr_venda_prod_cel_mat_enc rows to one material line under an
 * AnalisePrVendaProdCelEnc entry. The line links a GradeCor and also holds the text columns
 * codAuxiliarGrade, descricaoGrade and unidMedidaGrade, plus quantity, unit value, value and a
 * note. The parent reaches these rows through its cascading itemMatCelulas list, and this class
 * writes the foreign key. No method here computes the value from quantity and unit value.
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
@Table(name = "analise_pr_venda_prod_cel_mat_enc")
public class AnalisePrVendaProdCelMatEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_pr_venda_prod_cel_mat_enc")
    private Long identificador;

    /**
     * The parent's itemMatCelulas is mapped by this field, so a line whose reference is never set
     * is saved with a null id_analise_pr_venda_prod_cel_pcp_enc.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_pr_venda_prod_cel_pcp_enc")
    private AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc;

    /**
     * These three text columns are stored independently of gradeCor, so changing the linked
     * GradeCor leaves them as they were.
     */
    private String codAuxiliarGrade;

    private String descricaoGrade;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * The text column type lets the note exceed the provider's default varchar length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * The three numbers start at 0.0 on new objects. Because access is by field, a loaded null
     * column still comes back as null, and unboxing it throws.
     */
    private Double quantidade = 0.0;

    /**
     * A Short with no default, so a new line persists null unless the setter runs.
     */
    private Short tipoGradeInf;

    private String unidMedidaGrade;

    private Double valor = 0.0;

    private Double valorUnitario = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAnalisePrVendaProdCelPCPEnc(AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc) {
        this.analisePrVendaProdCelPCPEnc = analisePrVendaProdCelPCPEnc;
    }

    public String getCodAuxiliarGrade() {
        return codAuxiliarGrade;
    }

    public void setCodAuxiliarGrade(String codAuxiliarGrade) {
        this.codAuxiliarGrade = codAuxiliarGrade;
    }

    public String getDescricaoGrade() {
        return descricaoGrade;
    }

    public void setDescricaoGrade(String descricaoGrade) {
        this.descricaoGrade = descricaoGrade;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public void setTipoGradeInf(Short tipoGradeInf) {
        this.tipoGradeInf = tipoGradeInf;
    }

    public String getUnidMedidaGrade() {
        return unidMedidaGrade;
    }

    public void setUnidMedidaGrade(String unidMedidaGrade) {
        this.unidMedidaGrade = unidMedidaGrade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalisePrVendaProdCelMatEnc) || getIdentificador() == null) {
            return false;
        }
        // Equality needs a saved key on this object and the same key value on the other object.
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrVendaProdCelMatEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
