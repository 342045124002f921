/*
 * Maps a row of parametrizacao_ctf_pessoa that points to one Empresa and one NaturezaRequisicao
 * and owns a list of ParametrizacaoNaturezaRequisicaoPessoa rows, each naming a Pessoa. The child
 * rows hold the foreign key, so a link is written only when each child's parametrizacaoCtfPessoa
 * is set. Adding a child to the list alone leaves id_parametrizacao_ctf_pessoa null. Persist,
 * merge and remove cascade from here to the children in the list.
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
@Table(name = "parametrizacao_ctf_pessoa")
public class ParametrizacaoCtfPessoa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_parametrizacao_ctf_pessoa")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Cascade ALL without orphanRemoval. Removing an element from this list does not delete its
     * row, while removing this entity also removes every child still held in the list.
     */
    @OneToMany(mappedBy = "parametrizacaoCtfPessoa", cascade = CascadeType.ALL)
    private List<ParametrizacaoNaturezaRequisicaoPessoa> parametrizacaoNaturezaRequisicaoPessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public List<ParametrizacaoNaturezaRequisicaoPessoa> getParametrizacaoNaturezaRequisicaoPessoa() {
        return parametrizacaoNaturezaRequisicaoPessoa;
    }

    public void setParametrizacaoNaturezaRequisicaoPessoa(List<ParametrizacaoNaturezaRequisicaoPessoa> parametrizacaoNaturezaRequisicaoPessoa) {
        this.parametrizacaoNaturezaRequisicaoPessoa = parametrizacaoNaturezaRequisicaoPessoa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador gives false here, so equality holds only between saved rows or for
        // the same object.
        if (!(other instanceof ParametrizacaoCtfPessoa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ParametrizacaoCtfPessoa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
