/*
 * Maps tabela_preco_pessoa, a price table tied to a Pessoa and an Empresa and based on a
 * TabelaPrecoBase, with registration and update timestamps. It owns two child lists, product-group
 * entries and product entries. Each links back through a tabPrecoPessoa field and is cascaded on
 * every operation, so saving this entity saves its lines too. Identity comes only from the
 * generated key.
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
@Table(name = "tabela_preco_pessoa")
public class TabelaPrecoPessoa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_pessoa")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Not cascaded: the Empresa, Pessoa and TabelaPrecoBase must already be persisted when this
     * row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * mappedBy means the id_tab_preco_pessoa key is written from each child's tabPrecoPessoa
     * field. A child added to this list without setTabPrecoPessoa(this) is still persisted by the
     * cascade, but with no parent.
     */
    @OneToMany(mappedBy = "tabPrecoPessoa", cascade = CascadeType.ALL)
    private List<TabelaPrecoPessoaGrupoProdutos> tabPrecoPessoaGrupoProd;

    /**
     * The same ownership rule applies as for the group list: call setTabPrecoPessoa on each
     * product entry before saving.
     */
    @OneToMany(mappedBy = "tabPrecoPessoa", cascade = CascadeType.ALL)
    private List<TabelaPrecoPessoaProduto> tabPrecoPessoaProd;

    @ManyToOne
    @JoinColumn(name = "id_tabela_base")
    private TabelaPrecoBase tabelaBase;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<TabelaPrecoPessoaGrupoProdutos> getTabPrecoPessoaGrupoProd() {
        return tabPrecoPessoaGrupoProd;
    }

    public void setTabPrecoPessoaGrupoProd(List<TabelaPrecoPessoaGrupoProdutos> tabPrecoPessoaGrupoProd) {
        this.tabPrecoPessoaGrupoProd = tabPrecoPessoaGrupoProd;
    }

    public List<TabelaPrecoPessoaProduto> getTabPrecoPessoaProd() {
        return tabPrecoPessoaProd;
    }

    public void setTabPrecoPessoaProd(List<TabelaPrecoPessoaProduto> tabPrecoPessoaProd) {
        this.tabPrecoPessoaProd = tabPrecoPessoaProd;
    }

    public TabelaPrecoBase getTabelaBase() {
        return tabelaBase;
    }

    public void setTabelaBase(TabelaPrecoBase tabelaBase) {
        this.tabelaBase = tabelaBase;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // New tables with a null id equal only themselves.
        if (!(other instanceof TabelaPrecoPessoa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoPessoa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Unsaved instances share one hash value.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
