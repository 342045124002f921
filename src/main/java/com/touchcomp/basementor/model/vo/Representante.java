/*
 * Maps a representante: the Pessoa it stands for, a ClassificacaoRepresentantes, a PlanoConta, a
 * registration timestamp and four commission values. The class only stores these values and
 * computes nothing from them. Its text form comes from the linked Pessoa, while equality and
 * hashing come only from the database-generated id.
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
@Table(name = "representante")
public class Representante implements Serializable {

    /**
     * This is null until the identity column assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_representante")
    private Long identificador;

    /**
     * The three comissao fields and percentualComissao are independent nullable Doubles. No method
     * here combines them or checks their range, so null, 0.0 and values above 100 are all stored
     * as given.
     */
    private Double comissaoFaturamento;

    private Double comissaoPagamento;

    private Double comissaoVencimento;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_representantes")
    private ClassificacaoRepresentantes classificacaoRepresentantes;

    /**
     * TIMESTAMP keeps both date and time for this java.util.Date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Double percentualComissao;

    /**
     * This is the person behind the representante, and toString prints it.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoRepresentantes getClassificacaoRepresentantes() {
        return classificacaoRepresentantes;
    }

    public void setClassificacaoRepresentantes(ClassificacaoRepresentantes classificacaoRepresentantes) {
        this.classificacaoRepresentantes = classificacaoRepresentantes;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Double getPercentualComissao() {
        return percentualComissao;
    }

    public void setPercentualComissao(Double percentualComissao) {
        this.percentualComissao = percentualComissao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Double getComissaoFaturamento() {
        return comissaoFaturamento;
    }

    public void setComissaoFaturamento(Double comissaoFaturamento) {
        this.comissaoFaturamento = comissaoFaturamento;
    }

    public Double getComissaoPagamento() {
        return comissaoPagamento;
    }

    public void setComissaoPagamento(Double comissaoPagamento) {
        this.comissaoPagamento = comissaoPagamento;
    }

    public Double getComissaoVencimento() {
        return comissaoVencimento;
    }

    public void setComissaoVencimento(Double comissaoVencimento) {
        this.comissaoVencimento = comissaoVencimento;
    }

    /**
     * This formats the linked Pessoa through ToolBaseMethodsVO with a one-placeholder pattern, so
     * the text depends on the Pessoa and on no field of this class, the id included.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    /**
     * An unsaved instance equals only itself. Saved instances are equal when their ids match,
     * whatever Pessoa each one holds.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Representante) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Representante) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder's defaults give 629 for a null id and 629 + 3 = 632 for id 3.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
