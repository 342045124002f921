/*
 * Stores a described period in periodo_producao owned by one Empresa. It holds an ativo flag, a
 * registration timestamp and two date ranges: dataInicial to dataFinal, and dataInicialPesqPed to
 * dataFinalPesqPed. A tipoPesquisaDataPed code is stored as a Short. toString shows the
 * description, and equality and hashing use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
@Table(name = "periodo_producao")
public class PeriodoProducao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_periodo_producao")
    private Long identificador;

    private Short ativo;

    /**
     * TIMESTAMP keeps both date and time, unlike the four DATE fields below, which keep only the
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * Part of a second range, stored apart from dataInicial and dataFinal. This class does nothing
     * to keep the two ranges consistent with each other.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalPesqPed;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataInicialPesqPed;

    private String descricao;

    /**
     * Plain many-to-one with no cascade, so the Empresa must be persisted before this period is
     * flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A Short code whose meaning callers set, not this class.
     */
    private Short tipoPesquisaDataPed;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataFinalPesqPed() {
        return dataFinalPesqPed;
    }

    public void setDataFinalPesqPed(Date dataFinalPesqPed) {
        this.dataFinalPesqPed = dataFinalPesqPed;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataInicialPesqPed() {
        return dataInicialPesqPed;
    }

    public void setDataInicialPesqPed(Date dataInicialPesqPed) {
        this.dataInicialPesqPed = dataInicialPesqPed;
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

    public Short getTipoPesquisaDataPed() {
        return tipoPesquisaDataPed;
    }

    public void setTipoPesquisaDataPed(Short tipoPesquisaDataPed) {
        this.tipoPesquisaDataPed = tipoPesquisaDataPed;
    }

    @Override
    public String toString() {
        // Shows only the description, passed to the helper with a single-placeholder pattern.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved period (null id) equals only itself. Saved periods compare by id alone,
        // whatever their descriptions or dates.
        if (!(other instanceof PeriodoProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PeriodoProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Follows the id alone, so the hash changes when the database assigns the key on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
