/*
 * Persists a pre price table header for an Empresa, with a description, percentage bounds, several
 * dates and an optional link to a TabelaPrecoBase, and owns a list of PreTabelaPrecoBaseProduto
 * rows. The rows hold the foreign key, so each row's back reference has to match the list before
 * saving. Cascade ALL then persists, merges and removes the rows together with the header.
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
@Table(name = "pre_tabela_preco_base")
public class PreTabelaPrecoBase implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_tabela_preco_base")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dataEstimada and dataVinculacao are DATE columns, so any time of day set on them is not
     * kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEstimada;

    @Temporal(TemporalType.DATE)
    private Date dataVinculacao;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Nothing in this class relates percValorMin to percValorMax; a minimum larger than the
     * maximum is stored as given.
     */
    private Double percValorMax;

    private Double percValorMin;

    /**
     * mappedBy makes PreTabelaPrecoBaseProduto.preTabelaPrecoBase the owner of the foreign key. A
     * row added only to this list is saved by the cascade with a null id_pre_tabela_preco_base
     * unless setPreTabelaPrecoBase(this) is also called on it.
     */
    @OneToMany(mappedBy = "preTabelaPrecoBase", cascade = CascadeType.ALL)
    private List<PreTabelaPrecoBaseProduto> produtos;

    @ManyToOne
    @JoinColumn(name = "id_tabela_vinculada")
    private TabelaPrecoBase tabelaVinculada;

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

    public Date getDataEstimada() {
        return dataEstimada;
    }

    public void setDataEstimada(Date dataEstimada) {
        this.dataEstimada = dataEstimada;
    }

    public Date getDataVinculacao() {
        return dataVinculacao;
    }

    public void setDataVinculacao(Date dataVinculacao) {
        this.dataVinculacao = dataVinculacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getPercValorMax() {
        return percValorMax;
    }

    public void setPercValorMax(Double percValorMax) {
        this.percValorMax = percValorMax;
    }

    public Double getPercValorMin() {
        return percValorMin;
    }

    public void setPercValorMin(Double percValorMin) {
        this.percValorMin = percValorMin;
    }

    public List<PreTabelaPrecoBaseProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<PreTabelaPrecoBaseProduto> produtos) {
        this.produtos = produtos;
    }

    public TabelaPrecoBase getTabelaVinculada() {
        return tabelaVinculada;
    }

    public void setTabelaVinculada(TabelaPrecoBase tabelaVinculada) {
        this.tabelaVinculada = tabelaVinculada;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id returns false here, so two unsaved tables with the same description are still
        // distinct objects in sets and maps.
        if (!(other instanceof PreTabelaPrecoBase) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreTabelaPrecoBase) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
