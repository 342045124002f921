/*
 * Maps one row of table unidade_fat_transporte: a unit of a PessoaTransporte with descricao, fone,
 * inscricaoEstadual, a Short ativo flag and an Endereco. Only the Endereco is cascaded, through
 * Hibernate, so saving this entity also saves its address. equals and hashCode go by the generated
 * identificador.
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "unidade_fat_transporte")
public class UnidadeFatTransporte implements Serializable {

    /**
     * Generated by the database on insert and null before that. equals and hashCode read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_unidade_fat_transporte")
    private Long identificador;

    private Short ativo;

    private String descricao;

    /**
     * SAVE_UPDATE makes saving or updating this unit also save or update the Endereco in the same
     * session, so a new address does not have to be persisted first. EVICT detaches the address
     * whenever this unit is evicted. Deletion is not cascaded.
     */
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.EVICT})
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    private String fone;

    private String inscricaoEstadual;

    /**
     * Foreign key id_pessoa_transporte with no cascade, so the PessoaTransporte must already be
     * persistent before this unit is flushed, or Hibernate rejects the transient reference.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa_transporte")
    private PessoaTransporte pessoaTransporte;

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

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public PessoaTransporte getPessoaTransporte() {
        return pessoaTransporte;
    }

    public void setPessoaTransporte(PessoaTransporte pessoaTransporte) {
        this.pessoaTransporte = pessoaTransporte;
    }

    @Override
    public String toString() {
        // Reads the descricao field directly and passes it as the sole argument of pattern "{0}".
        return ToolBaseMethodsVO.toString("{0}", new Object[]{descricao});
    }

    /**
     * Same reference is equal. Otherwise the other object must be a UnidadeFatTransporte and both
     * must hold the same identificador, with a null id on this side always giving false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnidadeFatTransporte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((UnidadeFatTransporte) other).getIdentificador()).isEquals();
    }

    /**
     * Uses identificador only, so all unsaved instances share one hash, and an instance's hash
     * changes once its id is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
