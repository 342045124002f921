/*
 * Maps a row of inf_adicional_produto that attaches extra data to one Produto: a list of images
 * and a list of information blocks, each in its own table. Both lists are inverse sides of the
 * children's infAdicionalProduto field. Cascaded persist, merge and remove flow down from here,
 * while each child writes its own foreign key. An update timestamp is stored, and identity rests
 * on identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "inf_adicional_produto")
public class InfAdicionalProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inf_adicional_produto")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * Neither list is initialized, so both getters return null on a new instance until set or
     * loaded. New children need setInfAdicionalProduto pointing here, or their rows stay unlinked.
     */
    @OneToMany(mappedBy = "infAdicionalProduto", cascade = CascadeType.ALL)
    private List<InfAdicionalProdImg> infAdicionalProdImg;

    @OneToMany(mappedBy = "infAdicionalProduto", cascade = CascadeType.ALL)
    private List<InfAdicionalProdInf> infAdicionalProdInf;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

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

    public List<InfAdicionalProdImg> getInfAdicionalProdImg() {
        return infAdicionalProdImg;
    }

    public void setInfAdicionalProdImg(List<InfAdicionalProdImg> infAdicionalProdImg) {
        this.infAdicionalProdImg = infAdicionalProdImg;
    }

    public List<InfAdicionalProdInf> getInfAdicionalProdInf() {
        return infAdicionalProdInf;
    }

    public void setInfAdicionalProdInf(List<InfAdicionalProdInf> infAdicionalProdInf) {
        this.infAdicionalProdInf = infAdicionalProdInf;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * A saved row with id 10 equals any other InfAdicionalProduto carrying id 10, whatever its
     * Produto or lists hold.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfAdicionalProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfAdicionalProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
