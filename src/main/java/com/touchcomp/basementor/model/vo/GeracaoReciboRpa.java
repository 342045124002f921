/*
 * JPA entity for table geracao_recibo_rpa that records, for one Colaborador and one Empresa,
 * Double amounts such as aliqInss, bcIrrf, vlrInss, sestSenac, liquido and valorRpa, along with
 * dates, a service description, Short flags and links to an ItemMovimentoFolha, a
 * TipoCalculoEvento and a Titulo. The class only stores these values and derives no field from
 * another, so the code that fills it must set every amount itself. Of all its references, only the
 * Titulo carries a cascade, through a Hibernate-specific annotation. Equality and hashing use only
 * the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "geracao_recibo_rpa")
public class GeracaoReciboRpa implements Serializable {

    /**
     * IDENTITY leaves this null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_geracao_recibo_rpa")
    private Long identificador;

    /**
     * Each Double amount may be null, which differs from 0.0 and throws NullPointerException on
     * unboxing. Nothing in this class keeps these amounts consistent with one another.
     */
    private Double aliqInss;

    private Double aliqIrrf;

    private Double bcInss;

    private Double bcIrrf;

    /**
     * A many-to-one without cascade, fetched eagerly by JPA default. The Colaborador must already
     * be persisted, as must empresa, itemFolhaAutonomo and tipoCalculoEvento.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * With the DATE type, only the calendar date is stored, for this field and for periodoFolha.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    private String descricaoServico;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * gerarTitulo, informarImpostoManual and lancado are Short wrappers that may be null. Unboxing
     * a null throws NullPointerException.
     */
    private Short gerarTitulo;

    private Short informarImpostoManual;

    @ManyToOne
    @JoinColumn(name = "id_item_folha_autonomo")
    private ItemMovimentoFolha itemFolhaAutonomo;

    private Short lancado;

    private Double liquido;

    /**
     * As a Short, this holds at most 32767 and may be null.
     */
    private Short nrDependentes;

    @Temporal(TemporalType.DATE)
    private Date periodoFolha;

    private Double sestSenac;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * With the Hibernate SAVE_UPDATE cascade, saving or updating this entity through a Hibernate
     * session also saves a new or changed Titulo. Deletion is not cascaded, so removing this row
     * leaves the Titulo in place.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private Titulo titulo;

    private Double valorDescontos;

    private Double valorProventos;

    private Double valorRpa;

    private Double vlrInss;

    private Double vlrIrrf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliqInss() {
        return aliqInss;
    }

    public void setAliqInss(Double aliqInss) {
        this.aliqInss = aliqInss;
    }

    public Double getAliqIrrf() {
        return aliqIrrf;
    }

    public void setAliqIrrf(Double aliqIrrf) {
        this.aliqIrrf = aliqIrrf;
    }

    public Double getBcInss() {
        return bcInss;
    }

    public void setBcInss(Double bcInss) {
        this.bcInss = bcInss;
    }

    public Double getBcIrrf() {
        return bcIrrf;
    }

    public void setBcIrrf(Double bcIrrf) {
        this.bcIrrf = bcIrrf;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarTitulo() {
        return gerarTitulo;
    }

    public void setGerarTitulo(Short gerarTitulo) {
        this.gerarTitulo = gerarTitulo;
    }

    public Short getInformarImpostoManual() {
        return informarImpostoManual;
    }

    public void setInformarImpostoManual(Short informarImpostoManual) {
        this.informarImpostoManual = informarImpostoManual;
    }

    public ItemMovimentoFolha getItemFolhaAutonomo() {
        return itemFolhaAutonomo;
    }

    public void setItemFolhaAutonomo(ItemMovimentoFolha itemFolhaAutonomo) {
        this.itemFolhaAutonomo = itemFolhaAutonomo;
    }

    public Short getLancado() {
        return lancado;
    }

    public void setLancado(Short lancado) {
        this.lancado = lancado;
    }

    public Double getLiquido() {
        return liquido;
    }

    public void setLiquido(Double liquido) {
        this.liquido = liquido;
    }

    public Short getNrDependentes() {
        return nrDependentes;
    }

    public void setNrDependentes(Short nrDependentes) {
        this.nrDependentes = nrDependentes;
    }

    public Date getPeriodoFolha() {
        return periodoFolha;
    }

    public void setPeriodoFolha(Date periodoFolha) {
        this.periodoFolha = periodoFolha;
    }

    public Double getSestSenac() {
        return sestSenac;
    }

    public void setSestSenac(Double sestSenac) {
        this.sestSenac = sestSenac;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorDescontos() {
        return valorDescontos;
    }

    public void setValorDescontos(Double valorDescontos) {
        this.valorDescontos = valorDescontos;
    }

    public Double getValorProventos() {
        return valorProventos;
    }

    public void setValorProventos(Double valorProventos) {
        this.valorProventos = valorProventos;
    }

    public Double getValorRpa() {
        return valorRpa;
    }

    public void setValorRpa(Double valorRpa) {
        this.valorRpa = valorRpa;
    }

    public Double getVlrInss() {
        return vlrInss;
    }

    public void setVlrInss(Double vlrInss) {
        this.vlrInss = vlrInss;
    }

    public Double getVlrIrrf() {
        return vlrIrrf;
    }

    public void setVlrIrrf(Double vlrIrrf) {
        this.vlrIrrf = vlrIrrf;
    }

    /**
     * An unsaved instance equals only itself. Two instances loaded with id 100 are equal whatever
     * their amounts hold.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeracaoReciboRpa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeracaoReciboRpa) other).getIdentificador()).isEquals();
    }

    /**
     * Id 100 gives 17*37+100 = 729, and a null id gives 629, so the hash changes once the database
     * assigns the id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
