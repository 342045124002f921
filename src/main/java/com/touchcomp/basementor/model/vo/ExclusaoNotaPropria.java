/*
 * Maps a standalone entity to exclusao_nota_propria with a generated identifier. It records a
 * number range from numeroInicial to numeroFinal for a serie, together with a ModeloDocFiscal, a
 * VersaoNFe, a PeriodoEmissaoNFe, an Empresa, a reason and a period date. It links to one
 * InutilizacaoNumeracaoNFe, which is the only reference that cascades. Equality and hashing use
 * only the identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.CascadeType;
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
@Table(name = "exclusao_nota_propria")
public class ExclusaoNotaPropria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_exclusao_nota_propria")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * CascadeType.ALL on this many-to-one sends persist, merge, remove and refresh to the
     * referenced InutilizacaoNumeracaoNFe. Saving this row saves a new one with it, and removing
     * this row also removes that record.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_inutilizacao_num_nfe")
    private InutilizacaoNumeracaoNFe inutilizacaoNumNfe;

    /**
     * ModeloDocFiscal, PeriodoEmissaoNFe, VersaoNFe and Empresa have no cascade, so they must
     * already be persisted when this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    private String motivo;

    /**
     * No check here keeps numeroInicial at or below numeroFinal, or requires either to be
     * non-null. Callers that need a valid range must enforce that themselves.
     */
    private Long numeroFinal;

    private Long numeroInicial;

    /**
     * DATE stores only the calendar day of periodo and drops any time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    @ManyToOne
    @JoinColumn(name = "id_periodo_emissao_n_fe")
    private PeriodoEmissaoNFe periodoEmissaoNFe;

    /**
     * Held as text, so values such as "001" and "1" are stored and compared as different series.
     */
    private String serie;

    @ManyToOne
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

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

    public InutilizacaoNumeracaoNFe getInutilizacaoNumNfe() {
        return inutilizacaoNumNfe;
    }

    public void setInutilizacaoNumNfe(InutilizacaoNumeracaoNFe inutilizacaoNumNfe) {
        this.inutilizacaoNumNfe = inutilizacaoNumNfe;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Long getNumeroFinal() {
        return numeroFinal;
    }

    public void setNumeroFinal(Long numeroFinal) {
        this.numeroFinal = numeroFinal;
    }

    public Long getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Long numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public PeriodoEmissaoNFe getPeriodoEmissaoNFe() {
        return periodoEmissaoNFe;
    }

    public void setPeriodoEmissaoNFe(PeriodoEmissaoNFe periodoEmissaoNFe) {
        this.periodoEmissaoNFe = periodoEmissaoNFe;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    /**
     * Equal only for the same reference or a matching non-null identifier. Equal number ranges or
     * series do not make two records equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExclusaoNotaPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ExclusaoNotaPropria) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the identifier alone, so it agrees with equals and shifts once the insert assigns
     * the identifier.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
