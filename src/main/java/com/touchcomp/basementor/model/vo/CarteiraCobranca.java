/*
 * Maps table carteira_cobranca. Each row holds a description and a name, two Short flags, a day
 * count and a timestamp, plus many-to-one links to SituacaoCobranca, BusinessIntelligence,
 * ContaValores and Empresa. Each link is written through its own join column, so calling a setter
 * changes which row that column points at on the next flush. The description alone drives
 * toString, and equality rests on the generated identificador.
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
@Table(name = "carteira_cobranca")
public class CarteiraCobranca implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_carteira_cobranca")
    private Long identificador;

    private String descricao;

    /**
     * A many-to-one with no fetch setting uses the JPA default of eager loading, so loading this
     * entity also loads the linked SituacaoCobranca. The same applies to the other three links.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_cobranca")
    private SituacaoCobranca situacaoCobranca;

    /**
     * The annotation maps this field to a column name that does not follow the field name.
     * Renaming either one must keep the annotation value matching the table.
     */
    @Column(name = "dias_conpensacao")
    private Integer diasCompensacao;

    /**
     * Points at a BusinessIntelligence row through id_bi_vinc_cart_cob_envio_massa. It is an
     * ordinary nullable link, so a null value leaves the column empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_bi_vinc_cart_cob_envio_massa")
    private BusinessIntelligence biVincCartCobEnvioMassa;

    /**
     * Stored as a Short, not a boolean. Nothing in this class limits it to particular values, so
     * callers decide what each number means.
     */
    private Short ativo;

    @ManyToOne
    @JoinColumn(name = "id_conta_valor")
    private ContaValores contaValor;

    /**
     * Persisted with both date and time through TemporalType.TIMESTAMP. The setter stores the
     * given Date reference and the getter returns that same object.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastroVencContrato;

    private String nome;

    /**
     * A Short like ativo, with no constraint on its value applied in this class.
     */
    private Short pagamentoCnab;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getPagamentoCnab() {
        return pagamentoCnab;
    }

    public void setPagamentoCnab(Short pagamentoCnab) {
        this.pagamentoCnab = pagamentoCnab;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public Date getDataCadastroVencContrato() {
        return dataCadastroVencContrato;
    }

    public void setDataCadastroVencContrato(Date dataCadastroVencContrato) {
        this.dataCadastroVencContrato = dataCadastroVencContrato;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public BusinessIntelligence getBiVincCartCobEnvioMassa() {
        return biVincCartCobEnvioMassa;
    }

    public void setBiVincCartCobEnvioMassa(BusinessIntelligence biVincCartCobEnvioMassa) {
        this.biVincCartCobEnvioMassa = biVincCartCobEnvioMassa;
    }

    public Integer getDiasCompensacao() {
        return diasCompensacao;
    }

    public void setDiasCompensacao(Integer diasCompensacao) {
        this.diasCompensacao = diasCompensacao;
    }

    public SituacaoCobranca getSituacaoCobranca() {
        return situacaoCobranca;
    }

    public void setSituacaoCobranca(SituacaoCobranca situacaoCobranca) {
        this.situacaoCobranca = situacaoCobranca;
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

    /**
     * Formats through ToolBaseMethodsVO with the "{0}" pattern and the description as its only
     * argument, so nome and the id play no part in the text shown.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Compares by identificador only. If this instance has no id yet, the result is false unless
     * other is the same reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CarteiraCobranca) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CarteiraCobranca) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
