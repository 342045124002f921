/*
 * Heads a supplier mapping in de_para_fornecedor: one Fornecedor, a registration timestamp and two
 * owned child lists, DeParaFornecedorItem and DeParaFornecedorCentroEstoque, each saved and
 * deleted along with this parent. The children hold the foreign key, so each one added to a list
 * must also reference this parent through its own setDeParaFornecedor.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "de_para_fornecedor")
public class DeParaFornecedor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_de_para_fornecedor")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time. Nothing here fills it, so it stays null unless
     * set.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    /**
     * mappedBy makes DeParaFornecedorItem.deParaFornecedor the owner of id_de_para_fornecedor.
     * Cascade ALL spreads persist, merge and remove to the items, and orphanRemoval deletes an
     * item from the database once it leaves this list.
     */
    @OneToMany(mappedBy = "deParaFornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DeParaFornecedorItem> itens = new ArrayList<>();

    /**
     * The same cascade and orphan rules as itens, applied to the DeParaFornecedorCentroEstoque
     * rows.
     */
    @OneToMany(mappedBy = "deParaFornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DeParaFornecedorCentroEstoque> centrosEstoque = new ArrayList<>();

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public List<DeParaFornecedorItem> getItens() {
        return itens;
    }

    public void setItens(List<DeParaFornecedorItem> itens) {
        this.itens = itens;
    }

    public List<DeParaFornecedorCentroEstoque> getCentrosEstoque() {
        return centrosEstoque;
    }

    public void setCentrosEstoque(List<DeParaFornecedorCentroEstoque> centrosEstoque) {
        this.centrosEstoque = centrosEstoque;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeParaFornecedor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DeParaFornecedor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
