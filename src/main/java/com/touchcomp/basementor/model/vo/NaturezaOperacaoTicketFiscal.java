/*
 * Maps natureza_operacao_ticket_fiscal, a record with a description, a series, two Short flags,
 * registration and update times, and many-to-one links to a company, a stock centre, a billing
 * note and two BusinessIntelligence entries. The two BusinessIntelligence fields target the same
 * entity type through distinct join columns, so each is set and read on its own. Display uses the
 * description, while equals and hashCode use only the generated identifier.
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
@Table(name = "natureza_operacao_ticket_fiscal")
public class NaturezaOperacaoTicketFiscal implements Serializable {

    /**
     * Null until insert under IDENTITY generation; until then the object equals only itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_natureza_operacao_ticket_fiscal")
    private Long identificador;

    private Short ativo;

    /**
     * Two separate foreign keys point at BusinessIntelligence; since both fields share a type, the
     * compiler cannot catch one setter being called in place of the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_bi_imp_ticket_fiscal")
    private BusinessIntelligence biImpTicketFiscal;

    @ManyToOne
    @JoinColumn(name = "id_bi_imp_ticket_fiscal_abertura")
    private BusinessIntelligence biImpTicketFiscalAbertura;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short mvEstoque;

    @ManyToOne
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    private String serie;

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

    public BusinessIntelligence getBiImpTicketFiscal() {
        return biImpTicketFiscal;
    }

    public void setBiImpTicketFiscal(BusinessIntelligence biImpTicketFiscal) {
        this.biImpTicketFiscal = biImpTicketFiscal;
    }

    public BusinessIntelligence getBiImpTicketFiscalAbertura() {
        return biImpTicketFiscalAbertura;
    }

    public void setBiImpTicketFiscalAbertura(BusinessIntelligence biImpTicketFiscalAbertura) {
        this.biImpTicketFiscalAbertura = biImpTicketFiscalAbertura;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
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

    public Short getMvEstoque() {
        return mvEstoque;
    }

    public void setMvEstoque(Short mvEstoque) {
        this.mvEstoque = mvEstoque;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public String toString() {
        // Shows only the description, passed to the shared helper's one-placeholder pattern.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances fail here, so two new records with the same description are still
        // unequal.
        if (!(other instanceof NaturezaOperacaoTicketFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NaturezaOperacaoTicketFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier alone, so it differs before and after the insert
        // assigns one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
