/*
 * JPA entity for table geracao_faturamento that holds, for one Empresa, a date range, the dates
 * dataEmissao and dataCalcVencimento, references to BorderoTitulos, CarteiraCobranca,
 * ClassificacaoClientes and TipoDoc, a text observacao and a list of
 * TipoOperacaoGeracaoFaturamento children. The children own the link through their
 * geracaoFaturamento field and follow this entity through every persistence operation by cascade.
 * Equality and hashing rest only on the generated identifier.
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
@Table(name = "geracao_faturamento")
public class GeracaoFaturamento implements Serializable {

    /**
     * The database fills this on insert, so it is null before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_geracao_faturamento")
    private Long identificador;

    /**
     * None of the five many-to-one references (borderoTitulo, carteiraCobranca,
     * classificacaoClientes, empresa, tipoDoc) cascades, so each must be persisted before this row
     * is saved. Each is fetched eagerly by JPA default.
     */
    @ManyToOne
    @JoinColumn(name = "id_bordero_titulo")
    private BorderoTitulos borderoTitulo;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * With the DATE temporal type, only the calendar date is stored, for this field and the three
     * date fields after it.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCalcVencimento;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Short wrapper that may be null, so unboxing it without a check throws NullPointerException.
     */
    private Short gerarBorderoCnab;

    /**
     * columnDefinition text makes generated DDL use a text column instead of the default length of
     * 255 characters. The definition is passed to the database as written.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    /**
     * This is the inverse side, so each TipoOperacaoGeracaoFaturamento must have its
     * geracaoFaturamento set to this entity, or its foreign key stays empty even though it sits in
     * this list. CascadeType.ALL saves, merges and deletes the children along with this entity.
     * Taking a child out of the list does not delete its row, because orphan removal is not
     * enabled.
     */
    @OneToMany(mappedBy = "geracaoFaturamento", cascade = CascadeType.ALL)
    private List<TipoOperacaoGeracaoFaturamento> tipoOperacaoGeracaoFatur;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BorderoTitulos getBorderoTitulo() {
        return borderoTitulo;
    }

    public void setBorderoTitulo(BorderoTitulos borderoTitulo) {
        this.borderoTitulo = borderoTitulo;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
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

    public Date getDataCalcVencimento() {
        return dataCalcVencimento;
    }

    public void setDataCalcVencimento(Date dataCalcVencimento) {
        this.dataCalcVencimento = dataCalcVencimento;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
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

    public Short getGerarBorderoCnab() {
        return gerarBorderoCnab;
    }

    public void setGerarBorderoCnab(Short gerarBorderoCnab) {
        this.gerarBorderoCnab = gerarBorderoCnab;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    /**
     * Returns the live list, not a copy. A child added here also needs its back-reference set.
     */
    public List<TipoOperacaoGeracaoFaturamento> getTipoOperacaoGeracaoFatur() {
        return tipoOperacaoGeracaoFatur;
    }

    public void setTipoOperacaoGeracaoFatur(List<TipoOperacaoGeracaoFaturamento> tipoOperacaoGeracaoFatur) {
        this.tipoOperacaoGeracaoFatur = tipoOperacaoGeracaoFatur;
    }

    /**
     * An unsaved instance equals only itself. Two instances loaded with id 12 are equal even if
     * their dates differ.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeracaoFaturamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeracaoFaturamento) other).getIdentificador()).isEquals();
    }

    /**
     * Id 12 gives 629+12 = 641, while every instance hashes to 629 before insert, so the hash
     * changes when the entity is saved.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
