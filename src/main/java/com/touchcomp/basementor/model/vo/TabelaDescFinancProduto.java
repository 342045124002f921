/*
 * Maps tabela_desc_financ_prod: a row that pairs one Produto with one ClassificacaoClientes and
 * stores a valorDesc number for that pair. Nothing in this class stops two rows from holding the
 * same pair. Equality and hashing use the generated identificador.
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
@Table(name = "tabela_desc_financ_prod")
public class TabelaDescFinancProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_desc_financ_prod")
    private Long identificador;

    /**
     * No cascade, so the Produto must be persisted before this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Also not cascaded: the ClassificacaoClientes must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    /**
     * Boxed Double with no range or null check here.
     */
    private Double valorDesc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorDesc() {
        return valorDesc;
    }

    public void setValorDesc(Double valorDesc) {
        this.valorDesc = valorDesc;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    /**
     * Returns false whenever this identificador is null, so two unsaved rows with equal fields are
     * still unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabelaDescFinancProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaDescFinancProduto) other).getIdentificador()).isEquals();
    }

    /**
     * Built from identificador only, so it changes when the row is first inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
