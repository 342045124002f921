/*
 * Maps a row of parametrizacao_ctb_requisicao linking one NaturezaRequisicao to a PlanoConta and a
 * PlanoContaGerencial. The three references are independent, nullable many-to-one columns, and
 * instances compare and hash by the generated identificador only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "parametrizacao_ctb_requisicao")
public class ParametrizacaoCtbRequisicao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_parametrizacao_ctb_requisicao")
    private Long identificador;

    /**
     * A many-to-one with no unique constraint, so several rows may name the same
     * NaturezaRequisicao. This class does not choose between them.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * The field is planoCtbGerencial while the type is PlanoContaGerencial. With field access,
     * JPQL queries must use the field name planoCtbGerencial, and the column stays
     * id_plano_ctb_gerencial.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_ctb_gerencial")
    private PlanoContaGerencial planoCtbGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoCtbGerencial() {
        return planoCtbGerencial;
    }

    public void setPlanoCtbGerencial(PlanoContaGerencial planoCtbGerencial) {
        this.planoCtbGerencial = planoCtbGerencial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for a null identificador on this side, so two unsaved instances differ
        // unless they are the same object.
        if (!(other instanceof ParametrizacaoCtbRequisicao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ParametrizacaoCtbRequisicao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
