/*
 * Maps a row of evento_cooperado holding a description, the Short codes debCred and repasse, and
 * creation and update timestamps. It also links a company, a standard history, an additional
 * accounting entry, an accounting account plan, a managerial account plan and a document type.
 * Identity is the generated identifier, and toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "evento_cooperado")
public class EventoCooperado implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_cooperado")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * debCred and repasse are Short wrappers, so an unset value is null, and no allowed range is
     * enforced here.
     */
    private Short debCred;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @ManyToOne
    @JoinColumn(name = "id_lanc_cont_adic_doc_financeiro")
    private LancContAdicDocFinanceiro lancContAdicDocFinanceiro;

    /**
     * The accounting and managerial plans are independent links, so either may be null without
     * affecting the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_contabil")
    private PlanoConta planoContaContabil;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    private Short repasse;

    @ManyToOne
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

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

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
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

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public LancContAdicDocFinanceiro getLancContAdicDocFinanceiro() {
        return lancContAdicDocFinanceiro;
    }

    public void setLancContAdicDocFinanceiro(LancContAdicDocFinanceiro lancContAdicDocFinanceiro) {
        this.lancContAdicDocFinanceiro = lancContAdicDocFinanceiro;
    }

    public PlanoConta getPlanoContaContabil() {
        return planoContaContabil;
    }

    public void setPlanoContaContabil(PlanoConta planoContaContabil) {
        this.planoContaContabil = planoContaContabil;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Short getRepasse() {
        return repasse;
    }

    public void setRepasse(Short repasse) {
        this.repasse = repasse;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    @Override
    public String toString() {
        // Shows only the description, so two events with equal descriptions print alike even when
        // their identifiers differ.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares identifiers only. Two instances loaded with identifier 3 are equal even if one
        // has a changed description in memory, and an unsaved instance equals only itself.
        if (!(other instanceof EventoCooperado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoCooperado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Under commons-lang defaults the hash is 17 * 37 plus the identifier's hash, so
        // identifier 3 gives 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
