/*
 * Maps a row of inf_adicional_pessoa that attaches to one Pessoa a set of images and a set of
 * information blocks, each stored in its own table. Both child lists are inverse sides keyed by
 * the children's infAdicionalPessoa field. Cascades flow down from here, while the foreign keys
 * are written from the children. Two timestamps are kept with different mapping styles, and
 * identity rests on identificador alone.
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
@Table(name = "inf_adicional_pessoa")
public class InfAdicionalPessoa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inf_adicional_pessoa")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Removing this entity cascades to every listed image and information block. Call
     * InfAdicionalPesImg.setInfAdicionalPessoa on each new image so that its row points here.
     */
    @OneToMany(mappedBy = "infAdicionalPessoa", cascade = CascadeType.ALL)
    private List<InfAdicionalPesImg> infAdicionalPesImg;

    @OneToMany(mappedBy = "infAdicionalPessoa", cascade = CascadeType.ALL)
    private List<InfAdicionalPesInf> infAdicionalPesInf;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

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

    public List<InfAdicionalPesImg> getInfAdicionalPesImg() {
        return infAdicionalPesImg;
    }

    public void setInfAdicionalPesImg(List<InfAdicionalPesImg> infAdicionalPesImg) {
        this.infAdicionalPesImg = infAdicionalPesImg;
    }

    public List<InfAdicionalPesInf> getInfAdicionalPesInf() {
        return infAdicionalPesInf;
    }

    public void setInfAdicionalPesInf(List<InfAdicionalPesInf> infAdicionalPesInf) {
        this.infAdicionalPesInf = infAdicionalPesInf;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Identity follows only the id. Two instances with id 7 are equal even if their Pessoa
     * differs, and any instance with a null id equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfAdicionalPessoa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfAdicionalPessoa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
