/*
 * Maps a record of table esoc_cadastro_equipamento_individual_epi. It ties an Empresa and a
 * Produto to the texts certificadoAprovacaoEpi and descricaoEpi, two date fields and eight Short
 * indicators. All members are plain accessors, and nothing here sets the dates or validates the
 * indicators, so callers fill them before persisting. Equality and hashing rest only on the
 * generated key.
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

@Entity
@Table(name = "esoc_cadastro_equipamento_individual_epi")
public class EsocCadastroEquipamentoIndividualEpi implements Serializable {

    /**
     * This is null before insert and is then filled from the identity column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_cadastro_equipamento_individual_epi")
    private Long identificador;

    private String certificadoAprovacaoEpi;

    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of day, not only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricaoEpi;

    /**
     * Many-to-one defaults to eager fetching in JPA, so loading this entity also loads its
     * Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * As a boxed Short, null means never set and is persisted as NULL; no allowed range is
     * enforced here.
     */
    private Short epiEficazNeutrRiscoTrab;

    private Short implemMedidasProtecaoCol;

    private Short informarDescricao;

    private Short observCondFuncionamentoEpi;

    private Short observHigienizacao;

    private Short observPeriodicidadeTroca;

    private Short observPrazoValidadeCertApro;

    private Short observUsoIninterruptoEpi;

    /**
     * This is also fetched eagerly, and nothing here enforces that the Produto belongs to the same
     * Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCertificadoAprovacaoEpi() {
        return certificadoAprovacaoEpi;
    }

    public void setCertificadoAprovacaoEpi(String certificadoAprovacaoEpi) {
        this.certificadoAprovacaoEpi = certificadoAprovacaoEpi;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * The caller's instance is kept as it is, so because Timestamp is mutable, a later change to
     * that object also changes this field.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * The passed Date is stored without copying, in the same way as the Timestamp setter.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricaoEpi() {
        return descricaoEpi;
    }

    public void setDescricaoEpi(String descricaoEpi) {
        this.descricaoEpi = descricaoEpi;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEpiEficazNeutrRiscoTrab() {
        return epiEficazNeutrRiscoTrab;
    }

    public void setEpiEficazNeutrRiscoTrab(Short epiEficazNeutrRiscoTrab) {
        this.epiEficazNeutrRiscoTrab = epiEficazNeutrRiscoTrab;
    }

    public Short getImplemMedidasProtecaoCol() {
        return implemMedidasProtecaoCol;
    }

    public void setImplemMedidasProtecaoCol(Short implemMedidasProtecaoCol) {
        this.implemMedidasProtecaoCol = implemMedidasProtecaoCol;
    }

    public Short getInformarDescricao() {
        return informarDescricao;
    }

    public void setInformarDescricao(Short informarDescricao) {
        this.informarDescricao = informarDescricao;
    }

    public Short getObservCondFuncionamentoEpi() {
        return observCondFuncionamentoEpi;
    }

    public void setObservCondFuncionamentoEpi(Short observCondFuncionamentoEpi) {
        this.observCondFuncionamentoEpi = observCondFuncionamentoEpi;
    }

    public Short getObservHigienizacao() {
        return observHigienizacao;
    }

    public void setObservHigienizacao(Short observHigienizacao) {
        this.observHigienizacao = observHigienizacao;
    }

    public Short getObservPeriodicidadeTroca() {
        return observPeriodicidadeTroca;
    }

    public void setObservPeriodicidadeTroca(Short observPeriodicidadeTroca) {
        this.observPeriodicidadeTroca = observPeriodicidadeTroca;
    }

    public Short getObservPrazoValidadeCertApro() {
        return observPrazoValidadeCertApro;
    }

    public void setObservPrazoValidadeCertApro(Short observPrazoValidadeCertApro) {
        this.observPrazoValidadeCertApro = observPrazoValidadeCertApro;
    }

    public Short getObservUsoIninterruptoEpi() {
        return observUsoIninterruptoEpi;
    }

    public void setObservUsoIninterruptoEpi(Short observUsoIninterruptoEpi) {
        this.observUsoIninterruptoEpi = observUsoIninterruptoEpi;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without a key equals only itself, even when every other field matches.
        if (!(other instanceof EsocCadastroEquipamentoIndividualEpi) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocCadastroEquipamentoIndividualEpi) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends on the key only, so it differs before and after the first insert: a
        // null key gives 629 and key 3 gives 17*37+3 = 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
