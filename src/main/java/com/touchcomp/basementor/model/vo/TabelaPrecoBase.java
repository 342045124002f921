/*
 * Maps a base price table (tabela_preco_base) as a JPA entity: header values such as validity
 * dates, currency, profit margin, commission and value percentage limits, and price tolerances,
 * plus four child collections. The children are per-state entries (TabelaPrecoBaseUF),
 * product-group rows, per-product rows and TabelaPrecoBasePadAnaPr links. Each child maps back
 * through its own tabelaPrecoBase field and is cascaded with every operation on this header. Only
 * the generated id drives equals and hashCode, while toString renders the description alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "tabela_preco_base")
public class TabelaPrecoBase implements Serializable {

    /**
     * Generated by the database on insert, so it stays null for a table built in memory and not
     * yet saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_base")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored with DATE precision, as is dataFinal further down, so both bounds lose any time of
     * day when saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Many-to-one links default to eager fetching in JPA, so loading a table also loads its
     * Empresa and, below, its Moeda.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Double margemLucro;

    @ManyToOne
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    private Short nrCasasDec;

    /**
     * mappedBy means TabelaPrecoBasePadAnaPr.tabelaPrecoBase owns the foreign key, so each element
     * must reference this table or it is saved unlinked. CascadeType.ALL persists, merges and
     * removes the elements along with the table.
     */
    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL)
    private List<TabelaPrecoBasePadAnaPr> padroesAnaPreco;

    private Double percComissaoMax;

    private Double percComissaoMin;

    private Double percComissaoPad;

    private Double percValorMax;

    private Double percValorMin;

    private Integer tabelaPrincipal;

    private Double toleranciaPrecoAbaixo;

    private Double toleranciaPrecoAcima;

    /**
     * The same ownership rule applies as for the other collections: set
     * TabelaPrecoBaseUF.tabelaPrecoBase on each entry before saving, because only that field
     * writes the link.
     */
    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL)
    private List<TabelaPrecoBaseUF> ufs;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    private String descricao;

    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL)
    private List<TabelaPrecoBaseGrupoProdutos> grupoProdutos;

    /**
     * Deleting the table cascades the removal to every TabelaPrecoBaseProduto row. Through that
     * entity's own cascade, it also removes their commission rows.
     */
    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL)
    private List<TabelaPrecoBaseProduto> produtos;

    private Short tabelaUsoInterno;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<TabelaPrecoBaseGrupoProdutos> getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(List<TabelaPrecoBaseGrupoProdutos> grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public List<TabelaPrecoBaseProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<TabelaPrecoBaseProduto> produtos) {
        this.produtos = produtos;
    }

    public Short getTabelaUsoInterno() {
        return tabelaUsoInterno;
    }

    public void setTabelaUsoInterno(Short tabelaUsoInterno) {
        this.tabelaUsoInterno = tabelaUsoInterno;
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

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Short getNrCasasDec() {
        return nrCasasDec;
    }

    public void setNrCasasDec(Short nrCasasDec) {
        this.nrCasasDec = nrCasasDec;
    }

    public List<TabelaPrecoBasePadAnaPr> getPadroesAnaPreco() {
        return padroesAnaPreco;
    }

    public void setPadroesAnaPreco(List<TabelaPrecoBasePadAnaPr> padroesAnaPreco) {
        this.padroesAnaPreco = padroesAnaPreco;
    }

    public Double getPercComissaoMax() {
        return percComissaoMax;
    }

    public void setPercComissaoMax(Double percComissaoMax) {
        this.percComissaoMax = percComissaoMax;
    }

    public Double getPercComissaoMin() {
        return percComissaoMin;
    }

    public void setPercComissaoMin(Double percComissaoMin) {
        this.percComissaoMin = percComissaoMin;
    }

    public Double getPercComissaoPad() {
        return percComissaoPad;
    }

    public void setPercComissaoPad(Double percComissaoPad) {
        this.percComissaoPad = percComissaoPad;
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

    public Integer getTabelaPrincipal() {
        return tabelaPrincipal;
    }

    public void setTabelaPrincipal(Integer tabelaPrincipal) {
        this.tabelaPrincipal = tabelaPrincipal;
    }

    public Double getToleranciaPrecoAbaixo() {
        return toleranciaPrecoAbaixo;
    }

    public void setToleranciaPrecoAbaixo(Double toleranciaPrecoAbaixo) {
        this.toleranciaPrecoAbaixo = toleranciaPrecoAbaixo;
    }

    public Double getToleranciaPrecoAcima() {
        return toleranciaPrecoAcima;
    }

    public void setToleranciaPrecoAcima(Double toleranciaPrecoAcima) {
        this.toleranciaPrecoAcima = toleranciaPrecoAcima;
    }

    public List<TabelaPrecoBaseUF> getUfs() {
        return ufs;
    }

    public void setUfs(List<TabelaPrecoBaseUF> ufs) {
        this.ufs = ufs;
    }

    @Override
    public String toString() {
        // Renders only the description through the shared pattern helper with one placeholder. The
        // id and dates do not appear, so two tables with the same description print alike.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also accepts subclasses, and a null id on this side short-circuits to false,
        // so an unsaved table equals only itself.
        if (!(other instanceof TabelaPrecoBase) || getIdentificador() == null) {
            return false;
        }
        // Two saved tables are equal when their ids match. For example, ids 5 and 5 give true,
        // while 5 and 6, or 5 and null, give false.
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoBase) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, which matches equals. A transient table hashes to a constant and
        // gets a new hash once the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
