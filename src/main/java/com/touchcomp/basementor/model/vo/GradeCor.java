/*
 * Maps grade_cor, which ties one Cor to one ProdutoGrade and stores a Double index, a bar code
 * string and two Short flags. Its text form shows only the linked Cor, and equality and hashing
 * use only the identifier the database assigns.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "grade_cor")
public class GradeCor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_cor")
    private Long identificador;

    /**
     * A nullable Double wrapper, so readers must check for null before comparing or sorting by it.
     */
    private Double indice;

    private Short ativo;

    private String codigoBarras;

    /**
     * Neither many-to-one link cascades, so the Cor and the ProdutoGrade must already be
     * persisted; only their keys are written to id_cor and id_produto_grade.
     */
    @ManyToOne
    @JoinColumn(name = "id_cor")
    private Cor cor;

    private Short gradePrincipal;

    @ManyToOne
    @JoinColumn(name = "id_produto_grade")
    private ProdutoGrade produtoGrade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Cor getCor() {
        return cor;
    }

    public void setCor(Cor cor) {
        this.cor = cor;
    }

    public Short getGradePrincipal() {
        return gradePrincipal;
    }

    public void setGradePrincipal(Short gradePrincipal) {
        this.gradePrincipal = gradePrincipal;
    }

    public ProdutoGrade getProdutoGrade() {
        return produtoGrade;
    }

    public void setProdutoGrade(ProdutoGrade produtoGrade) {
        this.produtoGrade = produtoGrade;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    /**
     * Passes the pattern {0} and the linked Cor as the only argument to
     * ToolBaseMethodsVO.toString. The text therefore depends on how Cor renders itself and on how
     * that helper handles a null cor.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCor()});
    }

    /**
     * Two GradeCor objects match only as the same instance or with the same non-null identifier.
     * An unsaved one, whose id is null, differs from every other object even when its cor and
     * produtoGrade are the same.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GradeCor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeCor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
