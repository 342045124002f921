/*
 * Maps one row of liberacao_nf_terceiros_qualidade, which links back to a LiberacaoNFTerceiros
 * through id_liberacao_nota and owns two child lists: ItemLiberacaoNFTerceirosQualidade and
 * ConfNFTercResAvaItens. Both lists are the inverse side of a liberacaoQualidade field on the
 * child entity. That field decides the stored foreign key, so adding a child to a list writes
 * nothing unless the child also points here. CascadeType.ALL carries persist, merge, remove,
 * refresh and detach from this record to every child in both lists. Equality and hashing use only
 * the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "liberacao_nf_terceiros_qualidade")
public class LiberacaoNFTerceirosQualidade implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_liberacao_nf_terceiros_qualidade")
    private Long identificador;

    private Short conferida;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Timestamp dataLiberacao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * orphanRemoval is not set, so taking an item out of this list does not delete its row. Only
     * removing this record cascades the delete.
     */
    @OneToMany(mappedBy = "liberacaoQualidade", cascade = CascadeType.ALL)
    private List<ItemLiberacaoNFTerceirosQualidade> itensLiberacao;

    /**
     * A merge of this record is carried on to the parent LiberacaoNFTerceiros. Persist and remove
     * are not.
     */
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "id_liberacao_nota")
    private LiberacaoNFTerceiros liberacaoNota;

    /**
     * Text column, so the note length is not held to a varchar limit.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Follows the same ownership rule as itensLiberacao: each ConfNFTercResAvaItens must have its
     * own liberacaoQualidade set to this record, or the link is not saved.
     */
    @OneToMany(mappedBy = "liberacaoQualidade", cascade = CascadeType.ALL)
    private List<ConfNFTercResAvaItens> resumoAvaItensConfTerc;

    private Short status;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getConferida() {
        return conferida;
    }

    public void setConferida(Short conferida) {
        this.conferida = conferida;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Timestamp dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the mapped list as held. It is null on a new instance until set. As a lazy
     * one-to-many, it can only be loaded while the session that read this record is open.
     */
    public List<ItemLiberacaoNFTerceirosQualidade> getItensLiberacao() {
        return itensLiberacao;
    }

    public void setItensLiberacao(List<ItemLiberacaoNFTerceirosQualidade> itensLiberacao) {
        this.itensLiberacao = itensLiberacao;
    }

    public LiberacaoNFTerceiros getLiberacaoNota() {
        return liberacaoNota;
    }

    public void setLiberacaoNota(LiberacaoNFTerceiros liberacaoNota) {
        this.liberacaoNota = liberacaoNota;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ConfNFTercResAvaItens> getResumoAvaItensConfTerc() {
        return resumoAvaItensConfTerc;
    }

    public void setResumoAvaItensConfTerc(List<ConfNFTercResAvaItens> resumoAvaItensConfTerc) {
        this.resumoAvaItensConfTerc = resumoAvaItensConfTerc;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiberacaoNFTerceirosQualidade) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LiberacaoNFTerceirosQualidade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
