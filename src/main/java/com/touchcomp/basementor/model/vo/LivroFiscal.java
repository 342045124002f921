/*
 * Maps one row of livro_fiscal via JPA. Each row is a dated entry linked many-to-one to a Cfop,
 * Cidade, Empresa, UnidadeFederativa, PlanoConta and four incidence records, with thirty Double
 * fields, two Short codes and a list of ObservacaoLivroFiscal children cascaded with it. The class
 * only stores values, and no method computes one amount from another, so totals and bases agree
 * only as far as the code that fills them makes them agree. Equality and hashing use the database
 * id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "livro_fiscal")
public class LivroFiscal implements Serializable {

    /**
     * The database fills this id on insert through an identity column, so a new entry has a null
     * id until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_livro_fiscal")
    private Long identificador;

    /**
     * valorSestSenat and valorFreteIcmsST map like the other amounts: each is a nullable Double
     * whose column name comes from the provider's default naming of the field.
     */
    private Double valorSestSenat;

    private Double valorFreteIcmsST;

    /**
     * Rates and amounts all use Double with no scale. Binary floating point holds a value such as
     * 0.1 only approximately, and any rounding to cents happens outside this class.
     */
    private Double aliquotaIcms;

    /**
     * The field keeps the spelling aliqutoaIcmsProduto, and its default column name follows that
     * spelling, so renaming the field changes the mapped column.
     */
    private Double aliqutoaIcmsProduto;

    /**
     * cancelado is a nullable Short with no values fixed here, so code that tests it must handle
     * null before comparing it as a primitive.
     */
    private Short cancelado;

    /**
     * None of the many-to-one links declares a cascade, so each referenced Cfop, Cidade, Empresa
     * and other entity must already be persisted before this entry is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @ManyToOne
    @JoinColumn(name = "id_cidade")
    private Cidade cidade;

    /**
     * DATE drops the time of day, so entries written at different hours of the same day carry
     * equal dataLivro values.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLivro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short entradaSaidaNaturezaOp;

    /**
     * incidenciaCofins and incidenciaPis both reference IncidenciaPisCofins, but through separate
     * foreign keys, id_incidencia_cofins and id_incidencia_pis. One entry can therefore point to
     * two different records of that type, or to the same record twice.
     */
    @ManyToOne
    @JoinColumn(name = "id_incidencia_cofins")
    private IncidenciaPisCofins incidenciaCofins;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis")
    private IncidenciaPisCofins incidenciaPis;

    /**
     * The observation's livroFiscal field owns the foreign key, so an observation added here must
     * also reference this entry. Cascade ALL persists, merges and removes the observations along
     * with it.
     */
    @OneToMany(mappedBy = "livroFiscal", cascade = CascadeType.ALL)
    private List<ObservacaoLivroFiscal> obsLivroFiscal;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne
    @JoinColumn(name = "id_uf")
    private UnidadeFederativa uf;

    /**
     * Each amount below is an independent column. For example, setting valorIcms to 18.0 changes
     * neither valorIcmsTributado nor valorTotal.
     */
    private Double valorBCIcmsSt;

    private Double valorCofins;

    private Double valorContSocial;

    private Double valorDifAliquota;

    private Double valorFunrural;

    private Double valorIcms;

    private Double valorIcmsIsento;

    private Double valorIcmsOutros;

    private Double valorIcmsSemAprov;

    private Double valorIcmsSt;

    private Double valorIcmsTributado;

    private Double valorInss;

    private Double valorIpiComercio;

    private Double valorIpiIndustria;

    private Double valorIpiIsento;

    private Double valorIpiObservacao;

    private Double valorIpiOutros;

    private Double valorIpiTributado;

    private Double valorIrrf;

    private Double valorIss;

    /**
     * The column name is fixed here as valor_lei_10833 rather than left to the provider's default
     * naming for valorLei10833.
     */
    @Column(name = "valor_lei_10833")
    private Double valorLei10833;

    private Double valorOutros;

    private Double valorPis;

    private Double valorTotal;

    /**
     * vrBCCofins and vrBCPis use a shorter prefix than the other amounts, and their columns come
     * from these field names, so renaming them to match changes the mapping.
     */
    private Double vrBCCofins;

    private Double vrBCPis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Setters store the value exactly as passed, null included, with no range check, so a negative
     * or null amount is kept as it is.
     */
    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public void setAliqutoaIcmsProduto(Double aliqutoaIcmsProduto) {
        this.aliqutoaIcmsProduto = aliqutoaIcmsProduto;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public void setDataLivro(Date dataLivro) {
        this.dataLivro = dataLivro;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Any Short is accepted here, and no check limits entradaSaidaNaturezaOp to particular codes.
     */
    public void setEntradaSaidaNaturezaOp(Short entradaSaidaNaturezaOp) {
        this.entradaSaidaNaturezaOp = entradaSaidaNaturezaOp;
    }

    public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
        this.incidenciaCofins = incidenciaCofins;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public void setIncidenciaPis(IncidenciaPisCofins incidenciaPis) {
        this.incidenciaPis = incidenciaPis;
    }

    /**
     * The getter returns the entity's own List instance, so adding to or removing from it changes
     * what is cascaded on the next flush.
     */
    public List<ObservacaoLivroFiscal> getObsLivroFiscal() {
        return obsLivroFiscal;
    }

    public void setObsLivroFiscal(List<ObservacaoLivroFiscal> obsLivroFiscal) {
        this.obsLivroFiscal = obsLivroFiscal;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public void setValorBCIcmsSt(Double valorBCIcmsSt) {
        this.valorBCIcmsSt = valorBCIcmsSt;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public void setValorContSocial(Double valorContSocial) {
        this.valorContSocial = valorContSocial;
    }

    public void setValorDifAliquota(Double valorDifAliquota) {
        this.valorDifAliquota = valorDifAliquota;
    }

    public void setValorFunrural(Double valorFunrural) {
        this.valorFunrural = valorFunrural;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public void setValorIcmsIsento(Double valorIcmsIsento) {
        this.valorIcmsIsento = valorIcmsIsento;
    }

    public void setValorIcmsOutros(Double valorIcmsOutros) {
        this.valorIcmsOutros = valorIcmsOutros;
    }

    public void setValorIcmsSemAprov(Double valorIcmsSemAprov) {
        this.valorIcmsSemAprov = valorIcmsSemAprov;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public void setValorIcmsTributado(Double valorIcmsTributado) {
        this.valorIcmsTributado = valorIcmsTributado;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public void setValorIpiComercio(Double valorIpiComercio) {
        this.valorIpiComercio = valorIpiComercio;
    }

    public void setValorIpiIndustria(Double valorIpiIndustria) {
        this.valorIpiIndustria = valorIpiIndustria;
    }

    public void setValorIpiIsento(Double valorIpiIsento) {
        this.valorIpiIsento = valorIpiIsento;
    }

    public void setValorIpiObservacao(Double valorIpiObservacao) {
        this.valorIpiObservacao = valorIpiObservacao;
    }

    public void setValorIpiOutros(Double valorIpiOutros) {
        this.valorIpiOutros = valorIpiOutros;
    }

    public void setValorIpiTributado(Double valorIpiTributado) {
        this.valorIpiTributado = valorIpiTributado;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public void setValorLei10833(Double valorLei10833) {
        this.valorLei10833 = valorLei10833;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public void setVrBCCofins(Double vrBCCofins) {
        this.vrBCCofins = vrBCCofins;
    }

    public void setVrBCPis(Double vrBCPis) {
        this.vrBCPis = vrBCPis;
    }

    public Double getValorFreteIcmsST() {
        return valorFreteIcmsST;
    }

    public void setValorFreteIcmsST(Double valorFreteIcmsST) {
        this.valorFreteIcmsST = valorFreteIcmsST;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other type, null, or an unsaved receiver yields false. Otherwise the two ids are
        // compared by value, so two separately loaded copies of one row are equal.
        if (!(other instanceof LivroFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LivroFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashing only the id keeps it in line with equals. Every unsaved entry shares one hash
        // until its id arrives on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * This getter and those below return the stored field as is, so any amount never set, or
     * loaded as null, comes back null rather than zero.
     */
    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public Double getValorBCIcmsSt() {
        return valorBCIcmsSt;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public Double getValorContSocial() {
        return valorContSocial;
    }

    public Double getValorDifAliquota() {
        return valorDifAliquota;
    }

    public Double getValorFunrural() {
        return valorFunrural;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public Double getValorIcmsIsento() {
        return valorIcmsIsento;
    }

    public Double getValorIcmsOutros() {
        return valorIcmsOutros;
    }

    public Double getValorIcmsSemAprov() {
        return valorIcmsSemAprov;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public Double getValorIcmsTributado() {
        return valorIcmsTributado;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public Double getValorIpiComercio() {
        return valorIpiComercio;
    }

    public Double getValorIpiIndustria() {
        return valorIpiIndustria;
    }

    public Double getValorIpiIsento() {
        return valorIpiIsento;
    }

    public Double getValorIpiObservacao() {
        return valorIpiObservacao;
    }

    public Double getValorIpiOutros() {
        return valorIpiOutros;
    }

    public Double getValorIpiTributado() {
        return valorIpiTributado;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public Double getValorLei10833() {
        return valorLei10833;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public Double getVrBCCofins() {
        return vrBCCofins;
    }

    public Double getVrBCPis() {
        return vrBCPis;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public Date getDataLivro() {
        return dataLivro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public Short getEntradaSaidaNaturezaOp() {
        return entradaSaidaNaturezaOp;
    }

    public IncidenciaPisCofins getIncidenciaPis() {
        return incidenciaPis;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }
}
