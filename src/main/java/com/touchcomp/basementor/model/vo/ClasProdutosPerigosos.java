/*
 * Maps one row of clas_produtos_perigosos, holding five text fields, and ClasProdPerigDeParaItem
 * references it through id_clas_produtos_perigosos. Nothing is computed, and equals and hashCode
 * use only the identity key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "clas_produtos_perigosos")
public class ClasProdutosPerigosos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_clas_produtos_perigosos")
    private Long identificador;

    private String classRisco;

    private String grupoEmbalagem;

    /**
     * The accessors are getnOnu and setnOnu and keep the lower-case n, so renaming the field or
     * its accessors means keeping both spellings in step.
     */
    private String nOnu;

    private String nomeProduto;

    /**
     * Stored as a String, so values keep whatever text was set and compare as text, not as
     * numbers.
     */
    private String pontoFulgor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getClassRisco() {
        return classRisco;
    }

    public void setClassRisco(String classRisco) {
        this.classRisco = classRisco;
    }

    public String getGrupoEmbalagem() {
        return grupoEmbalagem;
    }

    public void setGrupoEmbalagem(String grupoEmbalagem) {
        this.grupoEmbalagem = grupoEmbalagem;
    }

    public String getnOnu() {
        return nOnu;
    }

    public void setnOnu(String nOnu) {
        this.nOnu = nOnu;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public String getPontoFulgor() {
        return pontoFulgor;
    }

    public void setPontoFulgor(String pontoFulgor) {
        this.pontoFulgor = pontoFulgor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means the row is not yet inserted, and such an instance equals only itself.
        if (!(other instanceof ClasProdutosPerigosos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ClasProdutosPerigosos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 for a null id and changes after insert, like the outcome of equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
