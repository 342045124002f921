/*
 * Records one renegociacao of títulos: the parameters used to generate new installments (count,
 * spacing, first due date, discount, juros, multa, extra value, TipoDoc, CarteiraCobranca,
 * GrupoDeBaixa) and the Titulo rows it produced. Each generated Titulo links back through its own
 * renegociacaoTitulos field, which owns the foreign key. This side holds the inverse list and
 * cascades every operation to it. Identity, equality and hashing depend only on the
 * database-assigned id.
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
@Table(name = "renegociacao_titulos")
public class RenegociacaoTitulos implements Serializable {

    /**
     * This is null until the identity column assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_renegociacao_titulos")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the calendar day. Any time of day set on dataCompetencia,
     * dataEmissao or dataVencInicial is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataVencInicial;

    /**
     * The amounts are nullable Doubles, so null and 0.0 are different states, and code that adds
     * them up must handle null.
     */
    private Double desconto;

    private String descricao;

    /**
     * This is an Integer, so it can be null. The class neither checks it against nrParcelas nor
     * requires it to be positive.
     */
    private Integer diasEntreParcelas;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is a Short switch, and its getter sits at the end of the class after hashCode.
     */
    private Short gerarDataFixa;

    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa")
    private GrupoDeBaixa grupoDeBaixa;

    private Double juros;

    private Double jurosEmbutidos;

    private Double multa;

    private Double multaEmbutida;

    /**
     * The stored count is not tied to the size of titulosGerados. Nothing in this class keeps the
     * two in step.
     */
    private Integer nrParcelas;

    /**
     * The text column definition lifts the 255-character default that descricao and the other
     * plain String fields get.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * The code is stored as a nullable Short, and this class gives no meaning to its values.
     */
    private Short pagRec;

    @ManyToOne
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    private Short tipoGeracao;

    /**
     * This is the inverse side: the link is written from each Titulo's renegociacaoTitulos field,
     * so adding a Titulo here without setting that field stores no link. Cascade ALL persists,
     * merges and removes the listed titles together with this record.
     */
    @OneToMany(mappedBy = "renegociacaoTitulos", cascade = CascadeType.ALL)
    private List<Titulo> titulosGerados;

    private Double valorAdicional;

    private Short variarDtCompVenc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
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

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataVencInicial() {
        return dataVencInicial;
    }

    public void setDataVencInicial(Date dataVencInicial) {
        this.dataVencInicial = dataVencInicial;
    }

    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getDiasEntreParcelas() {
        return diasEntreParcelas;
    }

    public void setDiasEntreParcelas(Integer diasEntreParcelas) {
        this.diasEntreParcelas = diasEntreParcelas;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setGerarDataFixa(Short gerarDataFixa) {
        this.gerarDataFixa = gerarDataFixa;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public Double getJuros() {
        return juros;
    }

    public void setJuros(Double juros) {
        this.juros = juros;
    }

    public Double getJurosEmbutidos() {
        return jurosEmbutidos;
    }

    public void setJurosEmbutidos(Double jurosEmbutidos) {
        this.jurosEmbutidos = jurosEmbutidos;
    }

    public Double getMulta() {
        return multa;
    }

    public void setMulta(Double multa) {
        this.multa = multa;
    }

    public Double getMultaEmbutida() {
        return multaEmbutida;
    }

    public void setMultaEmbutida(Double multaEmbutida) {
        this.multaEmbutida = multaEmbutida;
    }

    public Integer getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Integer nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public Short getTipoGeracao() {
        return tipoGeracao;
    }

    public void setTipoGeracao(Short tipoGeracao) {
        this.tipoGeracao = tipoGeracao;
    }

    public List<Titulo> getTitulosGerados() {
        return titulosGerados;
    }

    /**
     * This keeps the given list reference, so the caller and this entity share one list
     * afterwards.
     */
    public void setTitulosGerados(List<Titulo> titulosGerados) {
        this.titulosGerados = titulosGerados;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Short getVariarDtCompVenc() {
        return variarDtCompVenc;
    }

    public void setVariarDtCompVenc(Short variarDtCompVenc) {
        this.variarDtCompVenc = variarDtCompVenc;
    }

    /**
     * An unsaved instance equals only itself. Saved instances compare by id alone, so two objects
     * with id 7 are equal even when every other field differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenegociacaoTitulos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RenegociacaoTitulos) other).getIdentificador()).isEquals();
    }

    /**
     * This is 629 while the id is null, and 629 plus the id's Long hash once it is set, for
     * example 636 for id 7.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Returns the stored gerarDataFixa Short unchanged, null included.
     */
    public Short getGerarDataFixa() {
        return gerarDataFixa;
    }
}
