/*
 * Maps one row of table unidade_fat_forn, which ties a Fornecedor to a unit that has its own
 * descricao, Endereco, Complemento and inscricaoEstadual, plus the Short flags ativo and
 * unidadeFatPadrao. The class only holds state for the persistence layer. toString shows the
 * descricao, and equals and hashCode compare by the identificador that the database generates.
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
@Table(name = "unidade_fat_forn")
public class UnidadeFatFornecedor implements Serializable {

    /**
     * The database assigns this value on insert (IDENTITY), so it stays null on a new object until
     * the object is persisted and flushed. equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_unidade_fat_forn")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_complemento")
    private Complemento complemento;

    /**
     * ativo and unidadeFatPadrao are boxed Short flags with no default, so both are null until
     * set. This class does not check their values.
     */
    private Short ativo;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    @ManyToOne
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    private String inscricaoEstadual;

    private Short unidadeFatPadrao;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public Short getUnidadeFatPadrao() {
        return unidadeFatPadrao;
    }

    public void setUnidadeFatPadrao(Short unidadeFatPadrao) {
        this.unidadeFatPadrao = unidadeFatPadrao;
    }

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    @Override
    public String toString() {
        // Passes the descricao as the only argument of pattern "{0}" to ToolBaseMethodsVO, so the
        // display text comes from descricao alone.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * An object is equal to itself. Otherwise the other object must be a UnidadeFatFornecedor and
     * this one must have an identificador, so two unsaved objects with identical fields are still
     * unequal. Example: ids 7 and 7 are equal, 7 and 8 are not, and a null id is equal to nothing
     * but itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnidadeFatFornecedor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((UnidadeFatFornecedor) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only identificador, so the value changes when the id is assigned on insert. An object
     * put into a HashSet, or used as a HashMap key, before it is saved cannot be found there
     * afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
